/*
 * Home-key listener whose press and long-press handlers both do nothing.
 */
package com.norretia.video.laikan.ui

import shared.app.core.core.watcher.HomeWatcher

class MainActivityInitDataListener : HomeWatcher.OnHomePressedListener {
    override fun onHomePressed() {
    }

    override fun onHomeLongPressed() {
    }
}
