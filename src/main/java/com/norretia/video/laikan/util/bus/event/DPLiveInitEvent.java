/*
 * Bus event that tells listeners, through the public isSuccess field, whether DP live
 * initialization succeeded.
 */
package com.norretia.video.laikan.util.bus.event;

import com.norretia.video.laikan.util.bus.BusEvent;

/**
 * DP 直播初始化完成
 */
public class DPLiveInitEvent extends BusEvent{
    public boolean isSuccess;

    public DPLiveInitEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
