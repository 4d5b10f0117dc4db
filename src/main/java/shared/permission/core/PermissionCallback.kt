package shared.permission.core

import androidx.fragment.app.FragmentActivity
import app.permission.request.PermissionRequester

/**
 * 权限检查与申请：check 判断是否都已授予；with(activity).permission(...).request(callback) 申请并回调结果
 */
class PermissionCallback private constructor(private val activity: FragmentActivity) {
    private val permissions = ArrayList<String>()

    fun permission(group: Array<String>): PermissionCallback {
        permissions.addAll(group)
        return this
    }

    fun request(callback: app.permissions.callback.PermissionCallback) {
        PermissionRequester.request(activity, activity.supportFragmentManager, permissions.toTypedArray()) { results ->
            val granted = results.filter { it.granted }.map { it.name }.toMutableList()
            val denied = results.filter { !it.granted }
            if (granted.isNotEmpty()) {
                callback.onGranted(granted, denied.isEmpty())
            }
            if (denied.isNotEmpty()) {
                callback.onDenied(denied.map { it.name }.toMutableList(), denied.any { !it.shouldShowRationale })
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: FragmentActivity): PermissionCallback = PermissionCallback(activity)

        @JvmStatic
        fun check(activity: FragmentActivity, group: Array<String>): Boolean =
            group.all { PermissionRequester.isGranted(activity, it) }
    }
}
