package com.norretia.video.laikan.ui.mine

import com.dorvonix.base.XCM
import com.norretia.video.laikan.dialog.CkBZDialogWm

import sdk.permission.request.core.callback.ConstructorMarker
import sdk.permission.request.core.model.PermissionEntry

/**
 * Holds the activity for its own lifetime, so it is only valid while the permission request
 * started from the wallpaper row is in progress.
 */
class WmProtectPermissionCallback(private val activity: WmProtectActivity) :
    ConstructorMarker {
    override fun onAllPermissionOk(allPermissions: Array<PermissionEntry>?) {
        XCM.showWallWgX1(activity, false)
    }

    /**
     * A denial shows a dialog instead of retrying the request.
     */
    override fun onPermissionDenied(permissions: Array<PermissionEntry>?) {
        CkBZDialogWm(activity).show()
    }
}
