/*
 * Receives the wallpaper row's storage-permission result: a grant calls XCM.showWallWgX1 with the
 * activity and false, and a denial shows a CkBZDialogWm dialog.
 */
package com.norretia.video.laikan.ui.mine

import com.dorvonix.base.XCM
import com.norretia.video.laikan.dialog.CkBZDialogWm

import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener
import com.qw.soul.permission.bean.Permission

class WmProtectPermissionCallback(private val activity: WmProtectActivity) :
    CheckRequestPermissionsListener {
    override fun onAllPermissionOk(allPermissions: Array<Permission>?) {
        XCM.showWallWgX1(activity, false)
    }

    override fun onPermissionDenied(permissions: Array<Permission>?) {
        CkBZDialogWm(activity).show()
    }
}
