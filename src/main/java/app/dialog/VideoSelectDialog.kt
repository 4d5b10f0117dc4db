/*
 * Shows a bottom-anchored episode picker, with a horizontal row of group titles above a
 * three-column grid of episodes. Both lists come from the fragment arguments that Launcher.show
 * packs into a Bundle. Tapping a title leaves only that title selected and reports its index to
 * the registered OnSelectListener. Tapping an episode may post a JumpPlayIndexEvent on the default
 * EventBus, then closes the dialog. updateContentList can replace the grid's data once the view
 * exists.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norretia.video.laikan.R
import com.norretia.video.laikan.adapter.SelectVideoItemAdapter
import com.norretia.video.laikan.adapter.VideoDetailTitleAdapter
import com.norretia.video.laikan.bean.JumpPlayIndexEvent
import com.norretia.video.laikan.bean.video.VideoDetailIndexBean
import com.norretia.video.laikan.bean.video.VideoGatherBean
import com.norretia.video.laikan.util.ScreenUtils

import org.greenrobot.eventbus.EventBus

/**
 * 视频选集
 */
class VideoSelectDialog : DialogFragment() {

    /**
     * Both lists start empty and are replaced in onViewCreated by the lists read from the
     * arguments.
     */
    private var titleList: MutableList<VideoGatherBean> = ArrayList()
    private var contentList: MutableList<VideoDetailIndexBean> = ArrayList()
    private var titleAdapter: VideoDetailTitleAdapter? = null
    private var contentAdapter: SelectVideoItemAdapter? = null
    private var selectListener: OnSelectListener? = null

    interface OnSelectListener {
        /**
         * 切换第几集
         */
        fun select(position: Int)
    }

    /**
     * Dialog whose window is a full-width panel pinned to the bottom edge, 488dp tall, with a
     * transparent background and the content behind it dimmed to half.
     */
    class BottomDialog(context: Context) : AppCompatDialog(context, R.style.BottomDialogTheme) {
        init {
            // The no-title feature is requested in init because window features must be requested
            // before any content is set.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val window = window
            setCanceledOnTouchOutside(true)
            // If the dialog has no window, none of the bottom-panel attributes are applied.
            if (null != window) {
                window.setWindowAnimations(R.style.BottomDialogAnimation)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                val lp = window.attributes
                lp.gravity = Gravity.BOTTOM
                lp.alpha = 1.0f
                lp.dimAmount = 0.5f
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                // dp2px returns a Float, and toInt truncates it to whole pixels.
                lp.height = ScreenUtils.dp2px(488f).toInt()
                window.setAttributes(lp)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogFragment places the view returned by onCreateView inside this BottomDialog.
        return BottomDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_video_select, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion throws if the fragment was created without arguments, so the
        // fragment is meant to be opened through Launcher.show.
        titleList = arguments!!.getSerializable("titleList") as ArrayList<VideoGatherBean>
        contentList =
            arguments!!.getSerializable("contentList") as ArrayList<VideoDetailIndexBean>
        // The safe call leaves the title text null when no titleName is stored.
        requireView().findViewById<TextView>(R.id.tv_title_name).text = arguments?.getString("titleName")


        val recyTitle = requireView().findViewById<RecyclerView>(R.id.recy_title)
        recyTitle.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        titleAdapter = VideoDetailTitleAdapter(titleList)
        recyTitle.adapter = titleAdapter
        // Every flag is cleared before the tapped one is set, so exactly one title stays selected.
        // For example, tapping index 2 of four titles leaves only item 2 marked.
        // notifyDataSetChanged then redraws all rows.
        titleAdapter?.setOnItemClickListener { _, _, position ->
            for(item in titleList){
                item.isSelect = false
            }
            titleList[position].isSelect = true
            selectListener?.let {
                it.select(position)
            }

            titleAdapter?.notifyDataSetChanged()
        }

        val recyContent = requireView().findViewById<RecyclerView>(R.id.recy_content)
        recyContent.layoutManager = GridLayoutManager(context, 3)
        contentAdapter = SelectVideoItemAdapter(contentList)
        recyContent.adapter = contentAdapter
        // An event is posted for a locked episode, or for an unlocked one that is not currently
        // playing. An unlocked episode that is already playing posts nothing. The dialog is
        // dismissed in every case.
        contentAdapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as VideoDetailIndexBean
            if (bean.isUnlock) {
                if (!bean.isPlay) {
                    EventBus.getDefault().post(JumpPlayIndexEvent(bean.current, bean))
                }
            } else {
                EventBus.getDefault().post(JumpPlayIndexEvent(bean.current, bean))
            }
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.iv_drop_down).setOnClickListener { dismiss() }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateContentList(data: MutableList<VideoDetailIndexBean>){
        // Before onViewCreated, contentAdapter is null, so only the field changes. onViewCreated
        // then overwrites that field with the arguments list.
        contentList = data
        contentAdapter?.setList(contentList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The listener is read only when a title is tapped, so it can be set at any point before the
     * first tap.
     */
    fun setOnSelectListener(listener: OnSelectListener) {
        selectListener = listener
    }

    /**
     * 启动器
     */
    companion object Launcher {

        /**
         * 显示选集弹窗
         *
         * @param mContext 用于显示弹窗的 Activity
         * @return [VideoSelectDialog]
         */
        fun show(
            mContext: Context,
            titleName: String,
            videoTitleDataList: ArrayList<VideoGatherBean>,
            videContentDataList: ArrayList<VideoDetailIndexBean>
        ): VideoSelectDialog {
            val dialogFragment = VideoSelectDialog()
            val bundle = Bundle()
            bundle.putString("titleName", titleName)
            bundle.putSerializable("titleList", videoTitleDataList)
            bundle.putSerializable("contentList", videContentDataList)
            dialogFragment.arguments = bundle
            // AppCompatActivity is a subclass of FragmentActivity, so both branches show the
            // dialog the same way. Any other context shows nothing.
            if (mContext is AppCompatActivity) {
                val appCompatActivity: AppCompatActivity = mContext
                // The dialog is shown with a null tag, so it cannot be found again by tag.
                dialogFragment.show(appCompatActivity.supportFragmentManager, null)
            } else if (mContext is FragmentActivity) {
                val fragmentActivity: FragmentActivity = mContext
                dialogFragment.show(fragmentActivity.supportFragmentManager, null)
            }
            // The instance is returned even when nothing was shown, so the caller can attach a
            // listener or update the episode list.
            return dialogFragment
        }
    }
}
