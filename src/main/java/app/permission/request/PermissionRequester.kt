package app.permission.request

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable

/** 一项权限的申请结果 */
class Permission(
    @JvmField val name: String,
    @JvmField val granted: Boolean,
    @JvmField val shouldShowRationale: Boolean
)

/**
 * 运行时权限申请：requestEach 逐项发出每个权限的结果
 */
class PermissionRequester private constructor(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager
) {
    constructor(activity: FragmentActivity) : this(activity, activity.supportFragmentManager)

    constructor(fragment: Fragment) : this(fragment.requireActivity(), fragment.childFragmentManager)

    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        request(activity, fragmentManager, arrayOf(*permissions)) { results ->
            results.forEach { emitter.onNext(it) }
            emitter.onComplete()
        }
    }

    fun requestPermissions(vararg permissions: String): Observable<Permission> = requestEach(*permissions)

    /** 无界面的 Fragment，替宿主发起系统权限申请并接收结果 */
    class RequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var onResult: ((List<Permission>) -> Unit)? = null
        private var launched = false

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            val results = permissions.map { name ->
                val granted = map[name] ?: isGranted(requireActivity(), name)
                Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name))
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            onResult?.invoke(results)
        }

        override fun onStart() {
            super.onStart()
            if (!launched && onResult != null) {
                launched = true
                launcher.launch(permissions)
            }
        }
    }

    companion object {
        @JvmStatic
        fun isGranted(activity: FragmentActivity, name: String): Boolean =
            ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED

        /** 已全部授予时直接回调，否则经 RequestFragment 向系统申请 */
        @JvmStatic
        fun request(
            activity: FragmentActivity,
            fragmentManager: FragmentManager,
            permissions: Array<String>,
            onResult: (List<Permission>) -> Unit
        ) {
            if (permissions.all { isGranted(activity, it) }) {
                onResult(permissions.map { Permission(it, true, false) })
                return
            }
            val fragment = RequestFragment()
            fragment.permissions = permissions
            fragment.onResult = onResult
            fragmentManager.beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss()
        }
    }
}
