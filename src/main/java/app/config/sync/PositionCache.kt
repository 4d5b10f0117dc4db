/*
 * Caches three ad position lists in memory, backed by Gson JSON strings stored through XMmkvUtils.
 * Each getter returns the in-memory list if it is non-empty, otherwise parses the stored string,
 * and for detail and config lists falls back to PositionRepository. Setters skip empty input and
 * write storage before memory. Lookups by apName go through the getters, so the first lookup may
 * trigger the parse or repository load.
 */
package app.config.sync

import android.text.TextUtils
import app.util.device.AdTracker
import app.util.device.PositionRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvonix.base.bean.QuickappWakeBean
import com.dorvonix.base.bean.XBean
import com.dorvonix.base.bean.XConfigBean
import com.dorvonix.base.utils.XMmkvUtils

/**
 * 广告位置配置缓存
 * 负责 detailList / configList / quickWakeList 的内存缓存 + MMKV 持久化
 */
object PositionCache {

    @JvmField var positionDetailList: List<XBean> = ArrayList()
    @JvmField var positionConfigList: List<XConfigBean> = ArrayList()
    @JvmField var quickWakeList: List<QuickappWakeBean> = ArrayList()

    /** 获取广告详情列表（优先内存，其次缓存，否则从 PositionRepository 获取） */
    fun getPositionDetailList(): List<XBean> {
        // An empty list counts as not loaded, so an empty cache repeats the storage read on every
        // call.
        if (positionDetailList.isNotEmpty()) return positionDetailList
        val detailCache = XMmkvUtils.getString(
            "position_detail_list"
        )
        if (!TextUtils.isEmpty(detailCache)) {
            positionDetailList = Gson().fromJson(
                detailCache,
                object : TypeToken<List<XBean?>?>() {}.type
            )
            return positionDetailList
        }
        // The repository result fills memory only and is not written to storage.
        return loadPositionDetailList()
    }

    /** 获取广告配置列表（优先内存，其次缓存，否则从 PositionRepository 获取并持久化） */
    fun getPositionConfigList(): List<XConfigBean> {
        if (positionConfigList.isNotEmpty()) return positionConfigList
        val configCache = XMmkvUtils.getString(
            "position_config_list"
        )
        if (!TextUtils.isEmpty(configCache)) {
            positionConfigList = Gson().fromJson(
                configCache,
                object : TypeToken<List<XConfigBean?>?>() {}.type
            )
            return positionConfigList
        }
        // A null repository result becomes an empty list and is still stored as "[]"; that text is
        // non-empty, so later calls with empty memory parse it and return an empty list instead of
        // asking the repository.
        val configs = PositionRepository.getConfigList() ?: ArrayList()
        positionConfigList = configs
        XMmkvUtils.set(
            "position_config_list",
            Gson().toJson(positionConfigList)
        )
        return configs
    }

    /** 获取快应用唤醒列表 */
    fun getQuickWakeList(): List<QuickappWakeBean> {
        if (quickWakeList.isNotEmpty()) return quickWakeList
        val quickCache = XMmkvUtils.getString(
            "position_quick_list"
        )
        if (!TextUtils.isEmpty(quickCache)) {
            quickWakeList = Gson().fromJson(
                quickCache,
                object : TypeToken<List<QuickappWakeBean?>?>() {}.type
            )
            return quickWakeList
        }
        // There is no repository fallback; with nothing stored, the empty in-memory list is
        // returned.
        return quickWakeList
    }

    /** 根据 apName 获取广告详情的 JSON 字符串 */
    fun getPositionDetailJson(apName: String): String? {
        val detailList = getPositionDetailList()
        val configList = getPositionConfigList()
        // Two-step lookup: apName selects a config, then its apId, as a string, must equal a
        // detail's positionId, e.g. apId 1001 matches positionId "1001".
        for (config in configList) {
            if (config.apName == apName) {
                for (m in detailList) {
                    if (config.apId.toString() == m.positionId) {
                        return Gson().toJson(m)
                    }
                }
                // Only the first config with a matching apName is tried; if it has no detail, the
                // result is null without checking later configs.
                break
            }
        }
        return null
    }

    /** 根据 scene 查找快应用唤醒配置 */
    fun findQuickWakeByScene(apName: String): QuickappWakeBean? {
        for (bean in getQuickWakeList()) {
            if (bean.scene == apName) {
                return bean
            }
        }
        return null
    }

    /** 设置广告详情列表（内存 + MMKV） */
    fun setPositionDetailList(xList: List<XBean>) {
        // Empty input is ignored, leaving the earlier memory and stored values in place.
        if (xList.size <= 0) return
        val json = Gson().toJson(xList)
        XMmkvUtils.set(
            "position_detail_list",
            json
        )
        positionDetailList = xList
    }

    /** 根据 apName 获取广告详情 bean */
    fun findPositionDetail(apName: String): XBean? {
        val positionDetail = getPositionDetailList()
        AdTracker.log("getPositionDetailbean=$apName")
        for (h in positionDetail) {
            // This is a substring match, so "splash" matches positionId "home_splash"; the first
            // match in list order wins.
            if (h.positionId.contains(apName)) {
                return h
            }
        }
        return null
    }

    /** 设置快应用唤醒列表（内存 + MMKV） */
    fun setQuickWakeList(xList: List<QuickappWakeBean>) {
        if (xList.size <= 0) return
        val json = Gson().toJson(xList)
        XMmkvUtils.set(
            "position_quick_list",
            json
        )
        quickWakeList = xList
    }

    /** 从 PositionRepository 获取广告详情列表（只写入内存，不持久化） */
    fun loadPositionDetailList(): List<XBean> {
        // A null result becomes an empty list, so the next getter call tries storage and the
        // repository again.
        val positionDetails = PositionRepository.getXBeanList() ?: ArrayList()
        positionDetailList = positionDetails
        return positionDetails
    }
}
