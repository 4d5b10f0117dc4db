package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/** Stand-in for a content SDK widget: a Fragment the app puts on screen. */
public interface IDPWidget {
    Fragment getFragment();

    /** The episode (or feed position) playing now. */
    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);
}
