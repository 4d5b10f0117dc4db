package com.dorvonix.base.wall.bean;

/**
 * Posted on EventBus when the wallpaper screen closes: 222 when it was opened from the home
 * screen, 111 when opened from a settings row.
 */
public class WallMsg {
    private final int code;

    public WallMsg(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
