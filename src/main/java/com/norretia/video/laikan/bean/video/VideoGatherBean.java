package com.norretia.video.laikan.bean.video;

import java.io.Serializable;

/**
 * 选集分段：第 index 段，覆盖 minIndex..maxIndex 集，indexName 为标签文字
 */
public class VideoGatherBean implements Serializable {
    private int index;
    private int minIndex;
    private int maxIndex;
    private String indexName;
    private boolean isSelect;

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public int getMinIndex() { return minIndex; }
    public void setMinIndex(int minIndex) { this.minIndex = minIndex; }
    public int getMaxIndex() { return maxIndex; }
    public void setMaxIndex(int maxIndex) { this.maxIndex = maxIndex; }
    public String getIndexName() { return indexName; }
    public void setIndexName(String indexName) { this.indexName = indexName; }
    public boolean isSelect() { return isSelect; }
    public void setSelect(boolean select) { isSelect = select; }
}
