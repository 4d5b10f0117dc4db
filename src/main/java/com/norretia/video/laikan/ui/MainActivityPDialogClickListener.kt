/*
 * Click handler that only dismisses the dialog it is given, and does nothing when that dialog is
 * null.
 */
package com.norretia.video.laikan.ui

import android.app.Dialog
import android.view.View
import io.github.ChinaVolvocars.common.dialogs.DialogxOnClickListener

class MainActivityPDialogClickListener : DialogxOnClickListener {
    override fun onClick(v: View?, dialog: Dialog?) {
        dialog?.dismiss()
    }
}
