/*
 * Declares the callback through which subscribers receive a BusEvent.
 */
package com.norretia.video.laikan.util.bus;

/**
 * 事件接收者或订阅者接口, 任何需要接收事件的类都必须实现此接口
 */
public interface IBusListener {
    void onBusEvent(BusEvent eventObject);
}
