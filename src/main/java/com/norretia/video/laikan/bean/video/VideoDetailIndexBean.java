package com.norretia.video.laikan.bean.video;

import java.io.Serializable;

/**
 * 选集中的一集：第 current 集，是否正在播放、是否已解锁
 */
public class VideoDetailIndexBean implements Serializable {
    private String title;
    private String coverImage;
    private int current;
    private boolean isPlay;
    private boolean isUnlock;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCoverImage() { return coverImage; }
    public void setCoverImage(String coverImage) { this.coverImage = coverImage; }
    public int getCurrent() { return current; }
    public void setCurrent(int current) { this.current = current; }
    public boolean isPlay() { return isPlay; }
    public void setPlay(boolean play) { isPlay = play; }
    public boolean isUnlock() { return isUnlock; }
    public void setUnlock(boolean unlock) { isUnlock = unlock; }
}
