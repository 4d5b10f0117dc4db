package com.norretia.video.laikan.ui

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.norretia.video.laikan.util.MmkvUtil
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.permission.core.PermissionCallback
import shared.permission.core.Permissions

@RunWith(RobolectricTestRunner::class)
class StoragePermissionTest {
    @Test
    fun aPermanentStorageDenialIsRemembered() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MMKV.initialize(activity.application)
        assertFalse(PermissionCallback.check(activity, Permissions.Group.STORAGE))

        // MainActivity.xxpermissions(): ask for storage, its callback stores a "never ask again" denial
        PermissionCallback.with(activity).permission(Permissions.Group.STORAGE).request(MainActivityXXPermissionsCallback())
        shadowOf(activity.mainLooper).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.toList().containsAll(Permissions.Group.STORAGE.toList()))
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        shadowOf(activity.mainLooper).idle()

        assertTrue(MmkvUtil.getBoolean("write_external_storage_denied"))
    }
}
