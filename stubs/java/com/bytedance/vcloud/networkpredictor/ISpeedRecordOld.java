package com.bytedance.vcloud.networkpredictor;

/**
 * Stand-in for the speed-sample type of ByteDance's video network predictor
 * (com.bytedance.vcloud.networkpredictor), which is not served here. It declares the members that
 * predictor.SpeedRecord implements: the byte count, the time, the delay, the URL and the status of
 * one sample.
 */
public interface ISpeedRecordOld {
    void 籲蠶鱅矡(long bytes);

    void 竈爩(long delay);

    void 糴蠶竈颱癵籲鼕癵簾(long time);

    long 蠶鱅鼕();

    long 鬚鬚鷙貜籲();

    void 貜齇蠶癵鼕蠶籲龘(String url);

    void 龘鱅籲糴貜鱅(int status);
}
