/*
 * Bus event that tells listeners, through the public isSuccess field, whether DP initialization
 * succeeded.
 */
package com.norretia.video.laikan.util.bus.event;

import com.norretia.video.laikan.util.bus.BusEvent;

/**
 * DP 初始化完成
 */
public class DPInitEvent extends BusEvent{
    public boolean isSuccess;

    public DPInitEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
