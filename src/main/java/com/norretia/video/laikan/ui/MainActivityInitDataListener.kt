package com.norretia.video.laikan.ui

import app.drama.core.common.home.HomeWatcher

/**
 * Both home-key callbacks do nothing.
 */
class MainActivityInitDataListener : HomeWatcher.OnHomePressedListener {
    override fun onHomePressed() {
    }

    override fun onHomeLongPressed() {
    }
}
