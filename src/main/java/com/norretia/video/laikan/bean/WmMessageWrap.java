/*
 * Immutable wrapper around one String; the private constructor leaves getInstance as the only way
 * in, and it returns a new object each call.
 */
package com.norretia.video.laikan.bean;

public class WmMessageWrap {

    public final String message;

    private WmMessageWrap(String message) {
        this.message = message;
    }

    public static WmMessageWrap getInstance(String message) {
        return new WmMessageWrap(message);
    }

}
