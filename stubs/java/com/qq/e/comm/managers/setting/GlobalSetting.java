package com.qq.e.comm.managers.setting;

/** Stand-in for GDT's global settings; no GDT ads are served, so the personalised state has no use. */
public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setPersonalizedState(int state) {
    }
}
