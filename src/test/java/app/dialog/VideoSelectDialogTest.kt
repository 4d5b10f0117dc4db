package app.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.JumpPlayIndexEvent
import com.norretia.video.laikan.bean.video.VideoDetailIndexBean
import com.norretia.video.laikan.util.VideoGatherUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoSelectDialogTest {
    private val jumps = ArrayList<Int>()

    @Subscribe
    fun onJump(event: JumpPlayIndexEvent) {
        jumps.add(event.index)
    }

    @Test
    fun episodePickerGroupsByThirtyAndJumpsToThePickedEpisode() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // 65 episodes, episode 35 playing: groups 1-30, 31-60, 61-65, the second selected
        val titles = VideoGatherUtils.splitTotalIndex(35, 65, 30)
        assertEquals(listOf("1-30", "31-60", "61-65"), titles.map { it.indexName })
        assertEquals(listOf(false, true, false), titles.map { it.isSelect })
        val episodes = ArrayList((titles[1].minIndex..titles[1].maxIndex).map { index ->
            VideoDetailIndexBean().apply {
                current = index
                isPlay = index == 35
                isUnlock = index <= 35
            }
        })

        EventBus.getDefault().register(this)
        try {
            val dialog = VideoSelectDialog.show(activity, "剧名", titles, episodes)
            shadowOf(Looper.getMainLooper()).idle()
            val grid = dialog.requireView().findViewById<RecyclerView>(R.id.recy_content)
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
            // episode 33 (unlocked, not playing)
            grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(33), jumps)
            assertFalse(dialog.isAdded)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
