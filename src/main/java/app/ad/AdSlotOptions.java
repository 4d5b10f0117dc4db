/*
 * Builds preset option builders for two ad networks' slot requests. Each call returns a new
 * builder with the fixed defaults already applied, so a caller can chain further setters before
 * using it.
 */
package app.ad;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

/**
 * 广告请求参数统一设置
 */
public class AdSlotOptions {

    /**
     * 创建百度请求参数
     * @return 百度请求参数构造器
     */
    public static GMAdSlotBaiduOption.Builder createBaiduBuilder(){
        //百度优化广告请求参数
        return new GMAdSlotBaiduOption.Builder()
                .setShowDialogOnSkip(false)//激励视频设置下载类广告时，点击下载进度区域是否显示dialog二次确认弹窗
                .setDownloadAppConfirmPolicy(2)//下载类广告确认弹窗策略
                .setUseRewardCountdown(false)
                .setCacheVideoOnlyWifi(true)//是否在只有wifi网络的条件下才进行，视频类广告预下载
        ;
    }

    /**
     * 创建优量汇请求参数
     * @return 优量汇请求参数构造器
     */
    public static GMAdSlotGDTOption.Builder createGdtBuilder(){
        // Video starts muted both in the feed and on the detail page. The zero second duration
        // limits and the numeric policy values are passed to the SDK unchanged.
        return new GMAdSlotGDTOption.Builder()
                .setGDTAutoPlayMuted(true)//播放视频广告时，初始化静音的值
                .setGDTDetailPageMuted(true)//广告详情页视频原生自渲染广告播放时，初始化静音的值
                .setGDTEnableDetailPage(true)//广告详情页视频原生广告，点击区域是否可以进入广告详情页
                .setGDTEnableUserControl(true)//广告详情页视频原生广告，进入详情页后进度条是否可以拖动
                .setGDTMaxVideoDuration(0)//容许的最大视频广告时长值，单位：秒
                .setGDTMinVideoDuration(0)//容许的最小视频广告时长值，单位：秒
                .setAutoPlayPolicy(1)//设置视频播放策略值
                .setDownAPPConfirmPolicy(0)//APP下载类广告的确认策略
                ;
    }
}
