package shared.app.core.core.ext

import android.app.Activity
import app.drama.util.AdUtils

/**
 * 插屏广告(广告位 VstYnoGzakFqVks5GHLFlg==)，由 AdUtils.showSplashAdOnce 按开关与防连点展示
 */
fun showInterstitialAd(activity: Activity) {
    AdUtils.showSplashAdOnce(activity)
}
