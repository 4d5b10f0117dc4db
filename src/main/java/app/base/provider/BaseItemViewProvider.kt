package app.base.provider

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The views an episode item shows, supplied by a subclass for its own layout (as BaseLoadMoreView
 * does for the load-more row).
 */
abstract class BaseItemViewProvider {
    abstract fun onCreateView(parent: ViewGroup): View

    abstract fun getPlayView(holder: BaseViewHolder): View

    abstract fun getWatchView(holder: BaseViewHolder): View

    abstract fun getUnlockView(holder: BaseViewHolder): View

    abstract fun getCountView(holder: BaseViewHolder): View
}
