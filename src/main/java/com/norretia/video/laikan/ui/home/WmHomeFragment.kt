/*
 * Gates a home-screen action behind storage and camera permissions. checkAndRequestPermission asks
 * for the entries in ss and records the caller's position. On a grant, it may start an XV request
 * when the XCM checks and showAd all allow it. On a denial, it shows one shared tip dialog whose
 * confirm button either retries the request or opens system settings, depending on whether a
 * rationale may still be shown. onResume separately clears a stored preference flag.
 */
package com.norretia.video.laikan.ui.home

import android.Manifest
import android.annotation.SuppressLint
import com.dorvonix.base.XCM
import com.dorvonix.gd.listener.XCallBack
import com.dorvonix.gd.video.XV
import com.norretia.video.laikan.R
import com.norretia.video.laikan.app.CkMyApplication
import com.norretia.video.laikan.dialog.CkPermissionsTipDialogWm
import com.norretia.video.laikan.ui.base.BaseFragment
import com.norretia.video.laikan.util.PermissionUtil
import app.util.device.SpUtils
import app.permission.request.PermissionRequester

class WmHomeFragment : BaseFragment() {

    var isOnclick = false

    var isPlay = false
    override fun setLayoutResId(): Int {
        return R.layout.fragment_wm_home
    }

    private var tyy = 0
    private var wmPermissionsDialog: CkPermissionsTipDialogWm? = null
    private var pos = 1
    private var fragemntHidden = true
    override fun initView() {

    }

    override fun initData() {

    }

    @SuppressLint("CheckResult")
    fun checkAndRequestPermission(
        int: Int, showAd: Boolean
    ) {
        // isOnclick is set before the request is made and is never reset in this class, so it
        // stays true after any call.
        isOnclick = true
        PermissionRequester(this)
            .requestPermissions(*ss)

            .subscribe {
                // pos is updated whether or not permission was granted; for example, a call with
                // int = 3 leaves pos at 3 even after a denial.
                pos = int
                if (it.granted) {
                    // All three conditions must hold, so when showAd is false a grant leads to no
                    // further action.
                    if (XCM.getIsShow() && XCM.isTagApp() && showAd) {
                        val playerPosition = XCM.getPositionDetailBean(
                            XCM.decode("FkAr7HtmW+iBD+q0cVx/EQ==")
                        )
                        XV(activity!!, playerPosition, true, object : XCallBack {
                            override fun onPlaying() {
                                // isPlay becomes true only from onPlaying and is not cleared
                                // anywhere in this class.
                                isPlay = true
                                (context?.applicationContext as? CkMyApplication)?.playVideo()
                            }

                            override fun onClose() {
                            }

                            override fun onRewardVerify(message: String?) {

                            }
                        }).request()

                    }

                } else {
                    // When shouldShowRationale is true the user can still be asked, so action 1
                    // retries the request; when it is false, action 2 sends the user to the
                    // settings screen.
                    if (it.shouldShowRationale) {
                        /*申请的权限被拒绝了*/
                        showPermissionDialog(1, int, showAd)
                    } else {
                        /*点了不再提*/
                        showPermissionDialog(2, int, showAd)
                    }

                }
            }
    }

    /**
     * action:1申请权限，2设置授权
     * */
    private fun showPermissionDialog(action: Int, int: Int, showAd: Boolean) {

        // The dialog is created once and reused, and each call replaces its listener so that the
        // newest action, int and showAd values are the ones captured.
        if (wmPermissionsDialog == null) wmPermissionsDialog =
            CkPermissionsTipDialogWm(requireContext())

        wmPermissionsDialog!!.setOnSelectButtonListener(object :
            CkPermissionsTipDialogWm.OnSelectQuitListener {
            override fun sure() {
                if (action == 1) {
                    // A retry goes back through the full request, so repeated denials can bring
                    // the user back to this dialog again.
                    checkAndRequestPermission(int, showAd)
                } else {
                    PermissionUtil.GoToSetting(activity)
                }
            }
        })
        wmPermissionsDialog!!.show()
    }


    private fun showXV() {

        val playerPosition = XCM.getPositionDetailBean(
            XCM.decode("VstYnoGzakFqVks5GHLFlg==")
        )
        XV(activity, playerPosition, true, object : XCallBack {
            override fun onClose() {
            }

            override fun onError() {
            }
        }).request()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        fragemntHidden = hidden
    }

    override fun onResume() {
        super.onResume()
        // Reset the stored "is_show_xv" flag once ads are enabled for this app
        if (SpUtils.getDefault().getBoolean("is_show_xv", false) && XCM.getIsShow() && XCM.isTagApp()) {
            SpUtils.getDefault().putBoolean3("is_show_xv", false)

        }
    }


    /**
     * localSs is requested only by the private no-argument overload of checkAndRequestPermission.
     */
    val localSs =
        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * These entries are spread into requestPermissions with *, which passes them as separate
     * vararg arguments.
     */
    val ss = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        PermissionRequester(this)
            .requestPermissions(*localSs)
            .subscribe {
                if (it.granted) {


                }
            }
    }

}
