package com.tencent.mm.opensdk.modelmsg;

/** Stand-in for a WeChat share message: its media object and thumbnail bytes. */
public class WXMediaMessage {
    public IMediaObject mediaObject;
    public byte[] thumbData;

    public interface IMediaObject {
    }
}
