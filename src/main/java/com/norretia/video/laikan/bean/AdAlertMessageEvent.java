/*
 * Serializable holder for one Boolean flag that may be null; unboxing a null getWatch result
 * throws NullPointerException.
 */
package com.norretia.video.laikan.bean;

import java.io.Serializable;

public class AdAlertMessageEvent implements Serializable {

    private Boolean isWatch;

    public AdAlertMessageEvent(Boolean isWatch) {
        this.isWatch = isWatch;
    }

    public Boolean getWatch() {
        return isWatch;
    }

    public void setWatch(Boolean watch) {
        isWatch = watch;
    }
}
