package com.norretia.video.laikan.util.bus;

/**
 * 进程内事件总线 Bus 上传递的事件的基类
 */
public class BusEvent {
}
