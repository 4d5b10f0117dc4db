package com.norretia.video.laikan.bean.video;

import java.util.ArrayList;
import java.util.List;

import app.db.converter.VideoBean;

/**
 * 观看历史按日期分组：time 为日期文字，下面是这一天看过的剧
 */
public class VideoHistoryItemBean {
    private String time;
    private List<VideoBean> videoRecordHistoryBeanList = new ArrayList<>();

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public List<VideoBean> getVideoRecordHistoryBeanList() { return videoRecordHistoryBeanList; }
    public void setVideoRecordHistoryBeanList(List<VideoBean> list) { this.videoRecordHistoryBeanList = list; }
}
