/*
 * Loading dialog that shows a text message and guards against being shown twice. show stores the
 * message and cancelability, then, under DIALOG_LOCK, removes any earlier instance and adds itself
 * with a fixed tag. dismiss clears isShown under the same lock. onViewCreated reads messageResId,
 * so show must set it before the view is created.
 */
package com.norretia.video.laikan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norretia.video.laikan.R

/**
 *  Desc: loading弹框
 */
class CkProgressDialogFragment : DialogFragment() {
    private val DIALOG_LOCK = Any()
    /**
     * True after a successful add in show until the next dismiss; while it is true, show returns
     * without doing anything.
     */
    private var isShown: Boolean = false
    /**
     * Null until show sets it; while null, onViewCreated falls back to R.string.loading.
     */
    private var messageResId: Int? = null

    companion object {
        fun newInstance(): CkProgressDialogFragment {
            return CkProgressDialogFragment()
        }
    }

    /**
     * The state-loss variant avoids a crash when dismissed after onSaveInstanceState; if it still
     * throws, isShown is cleared, so later show calls can display the dialog again.
     */
    override fun dismiss() {
        synchronized(DIALOG_LOCK) {
            isShown = try {
                super.dismissAllowingStateLoss()
                false
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tv = requireView().findViewById<TextView>(R.id.tvMessage)
        tv.text = getString(messageResId ?: R.string.loading)
    }

    /**
     * @param message 设置loading中的文字
     * @param pro2    不关闭的情况下点击屏幕不消失,否则点击空白处消失dialog
     */
    fun show(manager: FragmentManager, @StringRes message: Int, pro2: Boolean = false) {
        messageResId = message
        // When true, back or a tap outside closes the dialog; the default false keeps it open.
        isCancelable = pro2
        synchronized(DIALOG_LOCK) {
            if (isShown) return
            // The earlier instance is removed first, allowing state loss so this commit does not
            // throw after the host has saved its state.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()

            try {
                // If the fragment is still added, dismiss runs, and the add below happens only if
                // isAdded has become false.
                if (isAdded) dismiss()
                if (!isAdded) {
                    manager.beginTransaction().apply {
                        add(this@CkProgressDialogFragment, "progressDialogFragment")
                        commitAllowingStateLoss()
                    }
                    isShown = true
                }
            } catch (e: Exception) {
                // Any exception leaves isShown false, so a later show can try again.
                isShown = false
            }
        }
    }
}
