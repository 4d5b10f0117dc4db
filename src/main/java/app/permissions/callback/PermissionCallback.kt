package app.permissions.callback

/**
 * 权限申请结果：granted 中 all 表示全部授予；denied 中 never 表示有权限被永久拒绝(不再询问)
 */
interface PermissionCallback {
    fun onGranted(permissions: MutableList<String>, all: Boolean)

    fun onDenied(permissions: MutableList<String>, never: Boolean)
}
