package io.github.ChinaVolvocars.common.dialogs;

import android.app.Dialog;
import android.view.View;

/** Stand-in for the dialog library's button listener: gets the tapped button and its dialog. */
public interface DialogxOnClickListener {
    void onClick(View view, Dialog dialog);
}
