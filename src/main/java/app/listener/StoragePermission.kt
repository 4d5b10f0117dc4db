package app.listener

import android.Manifest
import com.blankj.utilcode.util.PermissionUtils

/**
 * Whether the app holds both external-storage permissions.
 */
fun hasStoragePermission(): Boolean = PermissionUtils.isGranted(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)
