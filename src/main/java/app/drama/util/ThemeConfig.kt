package app.drama.util

import com.norretia.video.laikan.R
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/*
 * 主题配置相关的顶层声明
 * 提供获取主题ID的功能，以及一个懒加载的Gson实例
 */

object ThemeConfig {

// 懒加载的Gson实例，首次访问时才创建
@JvmField
val gsonLazy: Lazy<Gson> = lazy { Gson() }

/**
 * 获取当前保存的主题ID
 *
 * @return 主题ID，未保存时返回默认主题资源
 */
fun getThemeId(): Int = MMKV.defaultMMKV().getInt("theme", R.style.AppTheme)
}
