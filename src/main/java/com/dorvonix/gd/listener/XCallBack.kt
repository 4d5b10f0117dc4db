/*
 * Declares the callbacks an ad request reports to, for success, error, reward verification, close
 * and playback start.
 */
package com.dorvonix.gd.listener

/**
 * Every member except onClose has an empty default body, so an implementer only has to supply
 * onClose.
 */
interface XCallBack {
    fun onSuccess(rewardInfo: String?) = Unit

    fun onError() = Unit

    /**
     * 用于补充激励视频回调延迟问题
     * 播放命名已经播放视频
     * back()里面需要发起本地请求通知服务端播放完成并发放激励
     */
    fun onRewardVerify(rewardInfo: String?) = Unit

    /**
     * 用于补充激励视频回调延迟问题
     * 激励视频关闭，单不带有任何发放激励参数
     */
    fun onClose()

    /**
     * 播放开始回调
     */
    fun onPlaying() = Unit
}
