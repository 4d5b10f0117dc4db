package com.norretia.video.laikan.bean;

/**
 * EventBus 消息：event 为事件名(如 "event_wx_login_success")，code 为附带的值(如微信授权码)
 */
public class MessageEvent {
    private final String event;
    private final String code;

    public MessageEvent(String event, String code) {
        this.event = event;
        this.code = code;
    }

    public String getEvent() {
        return event;
    }

    public String getCode() {
        return code;
    }
}
