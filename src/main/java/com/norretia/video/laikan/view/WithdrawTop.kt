package com.norretia.video.laikan.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import app.drama.util.AdUtils
import com.norretia.video.laikan.R

class WithdrawTop @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Found views are cached by id; ids that resolve to null are looked up again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        // Set up the view
        inflate(context, R.layout.common_withdraw_top, this)
        setupViews()
    }

    fun setupViews() {

        // Fills in the fixed strings "1000" and "100" as soon as the layout is inflated, before
        // any real values are applied.
        AdUtils.setTotalGold(context, "1000", findCachedView<TextView>(R.id.tv_my_total_gold_part)!!)
        AdUtils.setGoldToRmb(context, "100", findCachedView<TextView>(R.id.about_rmb_part)!!)
        // Called only after both text views are filled in; the views used here must exist in the
        // layout or the non-null assertions throw.
        onSetupDone()
    }

    // Runs after the views are set up; does nothing for now
    fun onSetupDone() {
    }

    /**
     * Find the view by ID and if found then add to the cache or just return
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(@IdRes id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }
}
