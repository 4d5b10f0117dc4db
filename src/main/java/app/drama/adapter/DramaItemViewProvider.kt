/*
 * Gives the shared base item provider its row layout and its child views for one list row. It
 * inflates item_more and finds the play, watch, unlock and count views in the holder by their ids.
 */
package app.drama.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.util.getItemView
import app.base.provider.BaseItemViewProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norretia.video.laikan.R

class DramaItemViewProvider : BaseItemViewProvider() {

    /**
     * The base provider calls this to build each row; the getters below only look up views inside
     * this layout.
     */
    override fun onCreateView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.item_more)
    }

    override fun getPlayView(holder: BaseViewHolder): View {
        return holder.getView(R.id.image_play)
    }

    override fun getWatchView(holder: BaseViewHolder): View {
        return holder.getView(R.id.image_watch)
    }

    override fun getUnlockView(holder: BaseViewHolder): View {
        return holder.getView(R.id.image_unlock)
    }

    override fun getCountView(holder: BaseViewHolder): View {
        return holder.getView(R.id.current)
    }
}
