/*
 * Describes one picture either by an Integer resourceUrl or by a String url, plus a selection flag
 * that starts false.
 */
package com.norretia.video.laikan.bean;

public class WmTemplatePicBean {
    private Integer     resourceUrl;
    private String      url;
    private Boolean     isSelect = false;   //是否已经是点击状态

    /**
     * Only resourceUrl is set here and url stays null; the other constructor does the reverse and
     * leaves resourceUrl null.
     */
    public WmTemplatePicBean(Integer resourseUrl) {
        this.resourceUrl = resourseUrl;
    }

    public WmTemplatePicBean(String url) {
        this.url = url;
    }

    public Integer getResourceUrl() {
        return resourceUrl;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public String getUrl() {
        return url;
    }

    public void setResourceUrl(Integer resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
