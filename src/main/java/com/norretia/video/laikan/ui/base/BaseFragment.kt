package com.norretia.video.laikan.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.norretia.video.laikan.util.StatusBarUtil
import app.drama.util.AdUtils
import com.norretia.video.laikan.ui.CkProgressDialogFragment

/**
 * Base for lazily loaded fragments: initView and initData run once per view, the first time it is
 * resumed and not hidden.
 */
abstract class BaseFragment : Fragment() {
    private var isLoaded: Boolean = false
    private var wmProgressDialogFragment: CkProgressDialogFragment? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(setLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Hidden fragments also resume, so the isHidden check defers setup until the fragment is
        // actually shown; isLoaded stops it repeating on later resumes.
        if (!isLoaded && !isHidden) {
            onFragmentFirstVisible()
            isLoaded = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isLoaded && !hidden && isResumed) {
            onFragmentFirstVisible()
            isLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so a recreated view runs initView and initData again instead of keeping references
        // to the destroyed one.
        isLoaded = false
    }

    abstract fun setLayoutResId(): Int

    abstract fun initData()

    abstract fun initView()

    open fun onFragmentFirstVisible() {
        initView()
        initData()
    }

    fun setTitleCardMarginTop(view: View) {
        AdUtils.setTopMargin(StatusBarUtil.getStatusBarHeight(requireActivity()), view)
    }

    fun showProgressDialog(@StringRes messageId: Int) {
        if (wmProgressDialogFragment == null) wmProgressDialogFragment =
                CkProgressDialogFragment.newInstance()
        // Skips show while the dialog is already added, so repeated calls do not add it twice.
        if (wmProgressDialogFragment?.isAdded == false) {
            // Does nothing when the fragment is detached and has no activity.
            activity?.supportFragmentManager?.let {
                wmProgressDialogFragment?.show(it, messageId, false)
            }
        }
    }

    fun dismissProgressDialog() {
        if (wmProgressDialogFragment != null) {
            // Only dismissed once shown or while its show is pending; the instance is kept for reuse,
            // and state loss is allowed so this can run after onSaveInstanceState.
            if (wmProgressDialogFragment?.fragmentManager != null) wmProgressDialogFragment?.dismissAllowingStateLoss()
        }
    }
}
