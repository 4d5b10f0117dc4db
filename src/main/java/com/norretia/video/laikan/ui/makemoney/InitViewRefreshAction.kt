/*
 * No-argument callback that calls the given fragment's onRefresh each time it is invoked.
 */
package com.norretia.video.laikan.ui.makemoney

class InitViewRefreshAction(private val fragment: MakeMoneyFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.onRefresh()
    }
}
