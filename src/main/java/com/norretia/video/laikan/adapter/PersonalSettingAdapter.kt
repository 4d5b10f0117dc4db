/*
 * Binds each PersonalSettingBean to a settings row that shows its icon and name. The right side of
 * the row is then styled from rightUIStyle, either as a clickable arrow or as the app version
 * text. Arrow clicks are routed by itemType, either to a message dialog built in this adapter or
 * to WmWebHelper pages for the privacy and user agreements. The Activity is used only to build
 * that dialog.
 */
package com.norretia.video.laikan.adapter

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.MessageDialog2
import com.chad.library.adapter.base.BaseQuickAdapter
import app.drama.util.AdUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.hgBean.PersonalSettingBean
import com.norretia.video.laikan.ui.web.WmWebHelper

class PersonalSettingAdapter(private val activity: Activity, private val settingMsg: MutableList<PersonalSettingBean>) :
    BaseQuickAdapter<PersonalSettingBean, BaseViewHolder>(R.layout.dk_item_personal_setting, settingMsg) {

    /**
     * Holds the most recently built dialog, and each call to showCopyDialog replaces it with a new
     * instance.
     */
    var mCopyDialog: MessageDialog2? = null

    override fun convert(holder: BaseViewHolder, item: PersonalSettingBean) {
        val settingIcon = holder.getView<ImageView>(R.id.dk_item_personal_setting_icon)
        settingIcon.setImageDrawable(item.iconDrawable)

        val tvSettingName = holder.getView<TextView>(R.id.dk_item_personal_setting_name)
        tvSettingName.text = item.settingName

        // Only these two styles change visibility, so any other value leaves the arrow and version
        // views as the layout or an earlier binding left them.
        when (item.rightUIStyle) {
            "right_arrow" -> {
                val ivArrowRight = holder.getView<ImageView>(R.id.dk_item_personal_setting_arrow_right)
                ivArrowRight.visibility = View.VISIBLE
                // An item type other than 2001, 2002 or 2003 gets a visible arrow but no listener
                // attached here.
                when (item.itemType) {
                    2001 -> {
                        AdUtils.setOnClickBlock(ivArrowRight) { showCopyDialog() }
                    }

                    2002 -> {
                        AdUtils.setOnClickBlock(ivArrowRight) {
                            WmWebHelper.showWeb1(
                                ivArrowRight.context,
                                "privacy_agreement",
                                "隐私协议",
                                1
                            )
                        }
                    }

                    2003 -> {
                        AdUtils.setOnClickBlock(ivArrowRight) {
                            WmWebHelper.showWeb1(
                                ivArrowRight.context,
                                "user_agreement",
                                "用户协议",
                                1
                            )
                        }
                    }
                }

                // Hiding the version text keeps a holder that was earlier bound as a version row
                // from still showing it.
                val tvSettingVersion = holder.getView<TextView>(R.id.dk_item_personal_setting_version)
                tvSettingVersion.visibility = View.GONE
            }

            "version" -> {
                // The versionName read from the app's own package info is formatted into the
                // app_version string through AdUtils.formatText, and the arrow is hidden for this
                // row.
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val versionName = packageInfo.versionName
                Log.e("wey", "versionName: $versionName")
                val tvSettingVersion = holder.getView<TextView>(R.id.dk_item_personal_setting_version)
                tvSettingVersion.visibility = View.VISIBLE
                val appVersionLabel2 = tvSettingVersion.context.resources.getString(R.string.app_version)
                tvSettingVersion.setText(AdUtils.formatText(appVersionLabel2,versionName))
                val ivArrowRight = holder.getView<ImageView>(R.id.dk_item_personal_setting_arrow_right)
                ivArrowRight.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a dialog from the Activity with the bind-success title and tip strings, stores it in
     * mCopyDialog and shows it unless it is already showing. Taps outside the dialog do not
     * dismiss it.
     */
    private fun showCopyDialog() {
        val builder = MessageDialog2.Builder(activity)
        builder.setTitle(context.resources.getString(R.string.cr_bind_success))
        builder.setMessage(context.resources.getString(R.string.cr_bind_success_tip))
        mCopyDialog = builder.createDialog(true)

        mCopyDialog?.setCanceledOnTouchOutside(false)
        if (!mCopyDialog!!.isShowing) {
            mCopyDialog!!.show()
        }
    }
}
