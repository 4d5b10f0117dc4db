/*
 * Mutable settings holder for the event-tracking component: app identity, the log endpoint and
 * local path, cache limit, sampling rate, enable flag, exclusion and tag lists, engine parameters
 * and a debug flag, all set through public fields.
 */
package app.sdk.track;

import com.sdk.engine.log.data.LogConfParams;

import java.util.List;

public final class EventTrackConfig {

    //产品版本
    public String version;
    //产品渠道号
    public String channel;
    //产品包名
    public String appName;
    public String appKey;
    public String appSecret;

    //设置日志组件的端点地址
    public String endpoint;
    //设置日志组件的路径
    public String logPath;
    //控制日志在本地的最大值
    public int maxCacheSize;
    //日志组件采样率
    public float sampleRate;

    public boolean enabled;

    public List<?> excludes;
    public List<?> tags;

    public final void start() {
        throw null;
    }

    public final void stop() {
        throw null;
    }

    public LogConfParams params;
    public boolean debugMode;
}
