package cn.jpush.android.service;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for JPush's pass-through wake-up activity: it closes as soon as it opens. */
public class DActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
