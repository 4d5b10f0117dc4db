/*
 * Serializable pairing of an int index with a VideoDetailIndexBean, both given at construction and
 * replaceable later through setters.
 */
package com.norretia.video.laikan.bean;

import com.norretia.video.laikan.bean.video.VideoDetailIndexBean;

import java.io.Serializable;

public class JumpPlayIndexEvent implements Serializable {

    private int index;
    private VideoDetailIndexBean videoDetailIndexBean;

    /**
     * Neither argument is checked, so a negative or out-of-range index or a null bean is stored as
     * given.
     */
    public JumpPlayIndexEvent(int index,VideoDetailIndexBean videoDetailIndexBean) {
        this.index = index;
        this.videoDetailIndexBean = videoDetailIndexBean;
    }

    public int getIndex() {
        return index;
    }

    public VideoDetailIndexBean getVideoDetailIndexBean() {
        return videoDetailIndexBean;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setVideoDetailIndexBean(VideoDetailIndexBean videoDetailIndexBean) {
        this.videoDetailIndexBean = videoDetailIndexBean;
    }
}
