/*
 * Permission result callback that logs grants and denials. On a denial it also stores the never
 * flag in MMKV.
 */
package com.norretia.video.laikan.ui

import android.util.Log
import app.permissions.callback.PermissionCallback
import com.norretia.video.laikan.util.MmkvUtil

class MainActivityXXPermissionsCallback : PermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        Log.e("####","onGranted")
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        Log.e("####","onDenied")
        // Each denial overwrites this key, so it holds only the most recent flag.
        MmkvUtil.set("write_external_storage_denied", never)
    }

}
