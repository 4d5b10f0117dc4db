/*
 * Displays red-packet check-in cells, choosing for each item between a looping Lottie animation
 * and a static icon with a border image. convert maps dayIndex to one of four asset groups, where
 * days 1, 3, 5 and 6 share one group. From isOpened and isCurrentDay it then calls setLottie for
 * today's unopened packet and setRedItem for every other state. The adapter keeps its own
 * reference to the list the base class displays, so the add, remove and set helpers edit that same
 * list.
 */
package com.norretia.video.laikan.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import app.drama.util.AdUtils
import com.airbnb.lottie.LottieAnimationView
import com.norretia.video.laikan.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norretia.video.laikan.vm.MakeMoneyViewModel

class RedPackageAdapter(private var redData: MutableList<RedPackageBean>,
                        private val moneyViewModel: MakeMoneyViewModel) : BaseQuickAdapter<RedPackageBean, BaseViewHolder>(R.layout.dk_item_red_item, redData) {


    /**
     * Changes the list the base class displays, and no notify call is made here.
     */
    fun addRedPackageData(redBean:RedPackageBean){
        redData.add(redBean)
    }
    fun removeRedPackageData(redBean:RedPackageBean){
        redData.remove(redBean)
    }

    /**
     * Rebinds the local field and hands the same list to the base class, so display follows the
     * new list.
     */
    fun setAllRedPackageBean( redPackageBeanList: MutableList<RedPackageBean>) {
        this.redData = redPackageBeanList
        setNewInstance(redPackageBeanList)
    }


    /**
     * Replaces the element at pos in place. An index outside 0 until size throws
     * IndexOutOfBoundsException from the list.
     */
    fun setRedPackageData(pos:Int,redBean:RedPackageBean){
        redData.set(pos,redBean)
    }

    override fun convert(holder: BaseViewHolder, item: RedPackageBean) {
        // Keeps each holder out of the recycle pool, so a looping Lottie view set up for one day
        // is never rebound to another row.
        holder.setIsRecyclable(false)
        Log.e("wey","item dayIndex: "+item.dayIndex)

        // A dayIndex outside 1 to 7 matches no branch, and the row keeps what its layout defines.
        // For example, dayIndex 5 uses the 1356 Lottie assets when unopened and current,
        // dk_box2_1356 when unopened and not current, and dk_box2_1356_bgselect when opened.
        when (item.dayIndex) {
            //红包border
            1,3,5,6 -> {
                // isOpened == false is false for null, so a null isOpened falls into the opened
                // style. isCurrentDay is read only when isOpened is false, and the !! throws
                // NullPointerException if it is null there.
                if (item.isOpened==false) {

                   if (item.isCurrentDay!!){
                       Log.e("wey","item dayIndex:------ "+item.isCurrentDay!!)
                       setLottie(holder,"lottie_1356_red/data.json","lottie_1356_red/images",R.drawable.ic_red_icon_current,false,item.dayIndex)
                    }else{
                       setRedItem(holder,R.drawable.ic_red_icon,R.mipmap.dk_box2_1356,false,item.dayIndex)
                    }

                }else{
                    setRedItem(holder,R.drawable.ic_red_icon,R.mipmap.dk_box2_1356_bgselect,true,item.dayIndex)
                }
            }

            2 -> {
                if (item.isOpened==false) {
                    if (item.isCurrentDay!!){
                        setLottie(holder,"lottie_2_red/data.json","lottie_2_red/images",R.drawable.ic_red_icon_current,false,item.dayIndex)
                    }else{
                        setRedItem(holder,R.drawable.ic_red_icon,R.mipmap.dk_box2_2,false,item.dayIndex)
                    }
                }else{
                    setRedItem(holder,R.drawable.ic_red_icon,R.mipmap.dk_box2_2_bgselect,true,item.dayIndex)
                }
            }

            4 -> {
                if (item.isOpened==false) {
                    if (item.isCurrentDay!!){
                        setLottie(holder,"lottie_4_red/data.json","lottie_4_red/images",R.drawable.ic_red_icon_current,false,item.dayIndex)
                    }else{
                        setRedItem(holder,R.drawable.ic_red_icon,R.mipmap.dk_box2_4,false,item.dayIndex)
                    }
                }else{
                    setRedItem(holder,R.drawable.ic_red_icon,R.mipmap.dk_box2_4_bgselect,true,item.dayIndex)
                }
            }

            7 -> {
                if (item.isOpened==false) {
                    if (item.isCurrentDay!!){
                        setLottie(holder,"lottie_7_red/data.json","lottie_7_red/images",R.drawable.ic_red_icon_current,false,item.dayIndex)
                    }else{
                        setRedItem(holder,R.drawable.ic_red_icon,R.mipmap.dk_box2_7,false,item.dayIndex)
                    }
                }else{
                    setRedItem(holder,R.drawable.ic_red_icon,R.mipmap.dk_box2_7_bgselect,true,item.dayIndex)
                }
            }
        }
    }


    /**
     * Hides the static border, shows the Lottie view and loops the given animation, then sets the
     * icon and label. Every call in convert passes false for statusOpened, so the label is always
     * the day_index string formatted with dayIndex in white. For example, dayIndex 2 puts "2" into
     * that string.
     */
    private fun setLottie(  holder: BaseViewHolder, jsonname:String,  imagesName:String, resId: Int, statusOpened: Boolean?, dayIndex:Int){

        Log.e("wey","当前位置 "+holder.layoutPosition)
        val vg_red = holder.getView<ImageView>(R.id.red_Item_bg)
        vg_red.visibility = View.GONE

        val lottie  = holder.getView<LottieAnimationView>(R.id.lottie)
        lottie.visibility = View.VISIBLE

        lottie.setAnimation(jsonname)
        lottie.setImageAssetsFolder(imagesName) // 设置文件夹，注意图片文件和.json文件要放在不同的文件夹下面
        lottie.repeatCount = -1 // 无限循环  如果想指定循环次数，就setRepeatCount(int)
        lottie.playAnimation()

        val iv = holder.getView<ImageView>(R.id.red_icon)
        iv.setImageDrawable(  ContextCompat.getDrawable(iv.context, resId))

        val tv = holder.getView<TextView>(R.id.red_text)
        if (statusOpened == true) {
            tv.text =  tv.context.resources.getString(R.string.signin)
            tv.setTextColor(ContextCompat.getColor(tv.context,  R.color.c_ABA9C8))

        }else{
            Log.e("wey"," adapter index: ${dayIndex}")
            tv.text = AdUtils.formatText(tv.context.resources.getString(R.string.day_index),dayIndex.toString())

            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.white))
        }
    }


    /**
     * Hides the Lottie view and shows the static background, then sets resId1 as the icon and
     * resId2 as the border. Opened items get the signin text in c_ABA9C8, while the others get the
     * day_index label in c_dc5c5c rather than the white used in the Lottie state.
     */
    private fun setRedItem(
        holder: BaseViewHolder,
        resId1: Int,
        resId2: Int,
        isOpen: Boolean?,
        dayIndex:Int
    ) {
        Log.e("wey","当前位置 "+holder.layoutPosition)

        val lottie  = holder.getView<LottieAnimationView>(R.id.lottie)
        lottie.visibility = View.GONE

        val vg_red = holder.getView<ImageView>(R.id.red_Item_bg)
        vg_red.visibility = View.VISIBLE

        // 设置 ImageView 的资源
        val iv = holder.getView<ImageView>(R.id.red_icon)
        iv.setImageDrawable(  ContextCompat.getDrawable(iv.context, resId1))


        // 设置日期文本
        val tv = holder.getView<TextView>(R.id.red_text)
        // 根据项的状态来设置不同的文本和文字颜色
        if (isOpen == true) {
            tv.text =  tv.context.resources.getString(R.string.signin)
            tv.setTextColor(ContextCompat.getColor(tv.context,  R.color.c_ABA9C8))

        }else{
            Log.e("wey"," adapter index: ${dayIndex}")
            tv.text = AdUtils.formatText(tv.context.resources.getString(R.string.day_index),dayIndex.toString())
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.c_dc5c5c))

            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.c_dc5c5c))


        }

        // This is the same red_Item_bg view made visible above, and its border drawable is applied
        // last.
        val itemborder = holder.getView<ImageView>(R.id.red_Item_bg)
        itemborder.setImageDrawable( ContextCompat.getDrawable(itemborder.context, resId2))

    }

}
