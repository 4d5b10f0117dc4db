package app.eventtrack

import app.eventtrack.upload.client.core.uploader.http.HttpEventUploader
import app.eventtrack.upload.client.core.uploader.logsdk.LogSdkUploader
import app.sdk.core.info.SdkInfo
import app.sdk.core.log.TrackLogger
import app.sdk.core.main.EventTrack
import app.sdk.core.track.EventInfo
import app.sdk.track.TrackConfig
import app.sdk.core.track.TrackParamsProvider
import app.sdk.core.track.data.db.entity.EventEntity
import app.sdk.core.track.data.db.entity.EventParamEntity
import app.sdk.core.track.data.remote.request.body.AppInfo
import app.sdk.core.track.data.remote.request.body.ClientInfo
import app.sdk.core.track.data.remote.request.body.EventItem
import app.sdk.core.track.data.remote.request.body.EventTag
import app.sdk.core.track.data.remote.request.body.RequestHeader
import app.sdk.core.track.data.remote.request.body.UploadRequest
import app.sdk.core.util.NetworkUtils
import app.sdk.core.util.TimeUtils
import com.cyroza.modules.lib_eventtrack.core.db.EventTrackDatabase
import com.google.gson.Gson
import com.sdk.engine.log.LogApi
import com.sdk.engine.log.components.SDKLogConfiguration
import com.sdk.engine.log.data.TrackLog
import java.util.UUID

class UploadManager {
    @JvmField
    var uploader: Uploader? = null

    @JvmField
    var config: TrackConfig? = null

    @JvmField
    var paramsProvider: TrackParamsProvider? = null

    fun upload(eventInfo: EventInfo, trackConfig: TrackConfig?) {
        // Work runs on the shared executor, so this call returns before the event is stored,
        // cached or sent.
        UploadExecutor.executor.execute { handleEvent(eventInfo, trackConfig) }
    }

    /**
     * Steps run in a fixed order: block list, persistence, log SDK, cache decision, then network
     * checks and upload; an early return skips every later step.
     */
    private fun handleEvent(eventInfo: EventInfo, trackConfig: TrackConfig?) {
        val config = this.config
        if (config != null) {
            config.validate()
            throw NullPointerException()
        }
        // Without an uploader the event is dropped before any storage or sending.
        val uploader = this.uploader ?: return
        val provider = paramsProvider
        // The shared static fields are replaced on every event, so the config and provider passed
        // with the latest call apply to all later steps.
        Uploader.config = trackConfig
        Uploader.paramsProvider = provider
        Uploader.eventUploader = HttpEventUploader(trackConfig, provider)
        Uploader.logUploader = LogSdkUploader(provider)

        // Events named in the configured block list are dropped
        var allowed = true
        val blockedEvents = Uploader.config?.blockedEvents
        if (blockedEvents != null && blockedEvents.isNotEmpty()) {
            // Only the first element is type-checked; a list whose first item is not a String
            // skips blocking entirely, and equality against eventId then works for any element
            // type.
            if (Uploader.config?.blockedEvents!![0] is String) {
                for (item in Uploader.config?.blockedEvents as List<*>) {
                    if (eventInfo.eventId == item) {
                        TrackLogger.log(
                            "TrkLog_UploadManager",
                            "event[" + eventInfo.eventId + "] is blocked by configuration"
                        )
                        allowed = false
                        break
                    }
                }
            }
        }
        if (!allowed) {
            TrackLogger.log("TrkLog_UploadManager", "current event[" + eventInfo.eventId + "] is blocked!")
            return
        }

        // Persistence failures are logged and swallowed, so the event still moves on to the log
        // SDK and upload steps.
        if (Uploader.config?.persistEnabled == true) {
            var providerInUse = false
            try {
                run persist@{
                    val database = EventTrackDatabase.getInstance(EventTrack.getInstance().context)
                    val entity = EventEntity(
                        eventInfo.eventId!!,
                        eventInfo.timestamp,
                        eventInfo.type,
                        eventInfo.label,
                        eventInfo.category,
                        eventInfo.action
                    )
                    Uploader.paramsProvider?.let {
                        it.productKey()
                        providerInUse = true
                        return@persist
                    }
                    entity.productKey = ""
                    Uploader.paramsProvider?.let {
                        it.userId()
                        providerInUse = true
                        return@persist
                    }
                    entity.userId = ""
                    database.eventDao().insert(entity)
                    // Parameters are stored only after the event row is inserted, since each one
                    // refers to the event's id.
                    if (eventInfo.params != null) {
                        val params = eventInfo.params!!
                        if (params.isNotEmpty()) {
                            val paramEntities = ArrayList<EventParamEntity>()
                            for ((key, value) in eventInfo.params!!) {
                                val param = EventParamEntity(entity.id, key, value)
                                // The unique key is built after the event id and key are set in
                                // the constructor, so it depends on the id the event entity holds
                                // at this point.
                                param.uniqueKey = param.buildUniqueKey()
                                Uploader.paramsProvider?.let {
                                    it.productKey()
                                    providerInUse = true
                                    return@persist
                                }
                                param.productKey = ""
                                Uploader.paramsProvider?.let {
                                    it.userId()
                                    providerInUse = true
                                    return@persist
                                }
                                param.userId = ""
                                paramEntities.add(param)
                            }
                            database.eventParamDao().insertAll(paramEntities)
                        }
                    }
                }
            } catch (e: Exception) {
                TrackLogger.log("TrkLog_UploadManager", "persistent event info failed\uff01")
            }
            // A set params provider ends here with a NullPointerException outside the catch
            if (providerInUse) throw NullPointerException()
        }

        if (Uploader.config?.logSdkEnabled == true) {
            val channelConfig = Uploader.config
            // The channel check runs on the stored static config, while initialisation below reads
            // the config passed with this call.
            if (channelConfig?.channel != null && channelConfig?.channel != "") {
                if (Uploader.logUploader != null) {
                    val httpCallback = LogUploadCallback()
                    // Logging is initialised only with a non-empty channel on the passed config;
                    // the channel is also copied into the log configuration parameters.
                    if (trackConfig?.channel != null && trackConfig.channel != "") {
                        val application = EventTrack.getInstance().application
                        val params = trackConfig.logConfParams
                        params?.setChannel(trackConfig.channel)
                        LogApi.init(
                            SDKLogConfiguration.Builder.createDefaultBuilder(application, params).build(),
                            httpCallback
                        )
                    } else {
                        TrackLogger.log("TrkLog_TrkUploader", "channel-->null")
                    }
                }
                val logUploader = Uploader.logUploader
                if (logUploader != null) {
                    val events = ArrayList<EventInfo>()
                    // The list holds exactly the current event, so each log record describes one
                    // event.
                    events.clear()
                    events.add(eventInfo)
                    val eventId = eventInfo.eventId
                    val gson = Gson()
                    val deviceIdentity = DeviceIdentity
                    val deviceId = deviceIdentity.deviceId()
                    val installId = deviceIdentity.installId()
                    val brand = deviceIdentity.brand()
                    val model = deviceIdentity.model()
                    logUploader.paramsProvider?.let { it.productKey(); throw NullPointerException() }
                    logUploader.paramsProvider?.let { it.userId(); throw NullPointerException() }
                    logUploader.paramsProvider?.let { it.channel(); throw NullPointerException() }
                    val header = RequestHeader(deviceId, installId, brand, model, "", "", "")
                    val packageName = deviceIdentity.packageName()
                    val versionName = deviceIdentity.versionName()
                    logUploader.paramsProvider?.let { it.appName(); throw NullPointerException() }
                    val sdkVersion = SdkInfo.sdkVersion()
                    logUploader.paramsProvider?.let { it.versionCode(); throw NullPointerException() }
                    val appInfo = AppInfo(
                        appName = null,
                        versionName = versionName,
                        versionCode = null,
                        sdkVersion = sdkVersion,
                        packageName = packageName
                    )
                    logUploader.paramsProvider?.let { it.osName(); throw NullPointerException() }
                    logUploader.paramsProvider?.let { it.osVersion(); throw NullPointerException() }
                    logUploader.paramsProvider?.let { it.deviceModel(); throw NullPointerException() }
                    logUploader.paramsProvider?.let { it.deviceBrand(); throw NullPointerException() }
                    logUploader.paramsProvider?.let { it.screenSize(); throw NullPointerException() }
                    logUploader.paramsProvider?.let { it.language(); throw NullPointerException() }
                    logUploader.paramsProvider?.let { it.timeZone(); throw NullPointerException() }
                    logUploader.paramsProvider?.let { it.networkType(); throw NullPointerException() }
                    logUploader.paramsProvider?.let { it.carrier(); throw NullPointerException() }
                    logUploader.paramsProvider?.let { it.country(); throw NullPointerException() }
                    logUploader.paramsProvider?.let { it.province(); throw NullPointerException() }
                    val clientInfo = ClientInfo(
                        null, null, appInfo, null, null, null, null, null, null, null, null, null
                    )
                    val items = ArrayList<EventItem>()
                    for (item in events) {
                        // A tag is sent only if at least one of label, category or action is
                        // non-empty; otherwise the tag is null.
                        val tag = if (item.label.isEmpty() && item.category.isEmpty() && item.action.isEmpty()) {
                            null
                        } else {
                            EventTag(item.action, item.category, item.label)
                        }
                        // Parameters are copied into a new map, so later changes to the event's
                        // map do not alter the serialized body; an empty map is sent as null.
                        val params = if (item.params != null && item.params!!.isNotEmpty()) {
                            val copy = HashMap<String, String>()
                            for ((key, value) in item.params!!) {
                                copy[key] = value
                            }
                            copy
                        } else {
                            null
                        }
                        items.add(EventItem(item.type, item.eventId!!, params, tag = tag, timestamp = item.timestamp))
                    }
                    // Each request body carries a fresh random id, so two sends of the same event
                    // are still told apart.
                    val requestId = UUID.randomUUID().toString()
                    val body = gson.toJson(UploadRequest(header, clientInfo, items, true, requestId))
                    // The serialized request is handed to the log SDK under the event id instead
                    // of being posted here.
                    LogApi.onEvent(TrackLog(eventId, body))
                }
            }
        }

        // Events stay in the cache until it is full or its oldest entry has timed out
        var useCache = false
        val cacheConfig = Uploader.config
        if (cacheConfig != null && cacheConfig.cacheSize != 0) {
            val cacheLimit = Uploader.config?.cacheSize ?: 0
            // Negative sizes also disable caching, since only a positive limit reaches the
            // database.
            if (cacheLimit > 0) {
                var providerInUse = false
                try {
                    useCache = run cache@{
                        val eventDao = EventTrackDatabase.getInstance(EventTrack.getInstance().context).eventDao()
                        Uploader.paramsProvider?.let {
                            it.productKey()
                            providerInUse = true
                            return@cache false
                        }
                        Uploader.paramsProvider?.let {
                            it.userId()
                            providerInUse = true
                            return@cache false
                        }
                        val count = eventDao.count("", "")
                        TrackLogger.log("TrkLog_UploadManager", "current cache size: $count")
                        // Reaching the limit sends the event straight on instead of caching it;
                        // with a limit of 50 and 50 stored events, the count check ends caching.
                        if (count >= cacheLimit) {
                            return@cache false
                        }
                        TrackLogger.log("TrkLog_UploadManager", "cache time out : " + Uploader.config?.cacheTimeout)
                        val cacheTimeout = Uploader.config?.cacheTimeout
                        // A timeout of zero turns the age check off, so only the size limit
                        // decides; a null timeout is not equal to 0f and still enters this branch,
                        // where it compares as 0f.
                        if (cacheTimeout != 0f) {
                            val dao = EventTrackDatabase.getInstance(EventTrack.getInstance().context).eventDao()
                            Uploader.paramsProvider?.let {
                                it.productKey()
                                providerInUse = true
                                return@cache false
                            }
                            Uploader.paramsProvider?.let {
                                it.userId()
                                providerInUse = true
                                return@cache false
                            }
                            val oldest = dao.oldestTimestamp("", "")
                            TrackLogger.log("TrkLog_UploadManager", "oldest time stamp: $oldest")
                            val timeUtils = TimeUtils
                            TrackLogger.log("TrkLog_UploadManager", "current time stamp: " + timeUtils.currentTimeMillis())
                            val elapsed = (timeUtils.currentTimeMillis() - oldest).toFloat()
                            // Elapsed time and the timeout are compared as floats in the same unit
                            // as the stored timestamps; with an oldest entry at 1000 and a current
                            // time of 61000, elapsed is 60000, so a timeout of 30000 forces an
                            // immediate upload while 90000 keeps caching.
                            if (elapsed > (Uploader.config?.cacheTimeout ?: 0f)) {
                                TrackLogger.log("TrkLog_UploadManager", "cache event time stamp is out of setting!")
                                return@cache false
                            }
                        }
                        true
                    }
                } catch (e: Exception) {
                    TrackLogger.log("TrkLog_UploadManager", "e: $e")
                }
                if (providerInUse) throw NullPointerException()
            }
        }

        // A cached event is neither checked against the network nor sent; it waits in the database
        // for a later pass.
        if (useCache) {
            TrackLogger.log("TrkLog_UploadManager", "use cache, uploader later")
        } else if (!uploader.isNetworkAvailable()) {
            TrackLogger.log("TrkLog_UploadManager", "network is not available")
        } else {
            // Only the configured network types may upload
            var networkPermitted = true
            val networkTypes = Uploader.config?.networkTypes
            if (networkTypes != null && networkTypes.isNotEmpty()) {
                // As with the block list, only the first element's type is checked; a later
                // non-String element makes the cast below throw.
                if (Uploader.config?.networkTypes!![0] is String) {
                    val networkType = NetworkUtils.getNetworkType(EventTrack.getInstance().context)
                    // Once a non-empty list of types is configured, the current network must match
                    // one entry exactly, otherwise nothing is sent.
                    networkPermitted = false
                    for (item in Uploader.config?.networkTypes!!) {
                        if (networkType == item as String) {
                            networkPermitted = true
                            break
                        }
                    }
                }
            }
            if (!networkPermitted) {
                TrackLogger.log("TrkLog_UploadManager", "current network type is not permitted")
            } else {
                // Pending log-SDK records are flushed only after the network checks pass, so they
                // follow the same network rules as database events.
                if (Uploader.config?.logSdkEnabled == true && Uploader.logUploader != null) {
                    LogApi.sendLog()
                }
                val events = ArrayList<EventInfo>()
                var providerInUse = false
                try {
                    try {
                        run rebuild@{
                            val database = EventTrackDatabase.getInstance(EventTrack.getInstance().context)
                            val eventDao = database.eventDao()
                            Uploader.paramsProvider?.let {
                                it.productKey()
                                providerInUse = true
                                return@rebuild
                            }
                            Uploader.paramsProvider?.let {
                                it.userId()
                                providerInUse = true
                                return@rebuild
                            }
                            // Every stored event is read back, not only the one passed in, so
                            // events cached earlier go out in the same pass.
                            for (entity in eventDao.queryAll("", "")) {
                                val params = HashMap<String, String>()
                                val paramDao = database.eventParamDao()
                                val id = entity.id
                                Uploader.paramsProvider?.let {
                                    it.productKey()
                                    providerInUse = true
                                    return@rebuild
                                }
                                Uploader.paramsProvider?.let {
                                    it.userId()
                                    providerInUse = true
                                    return@rebuild
                                }
                                // Parameters are keyed by the event's database id, so they must
                                // have been saved with the id set on the entity at insert time.
                                val paramEntities = paramDao.queryByEvent(id, "", "")
                                if (paramEntities.isNotEmpty()) {
                                    for (param in paramEntities) {
                                        params[param.key] = param.value
                                    }
                                }
                                // Events without stored parameters are rebuilt without calling
                                // params, leaving that field at the builder's default rather than
                                // an empty map.
                                val rebuilt = if (params.isNotEmpty()) {
                                    val builder = EventInfo.builder()
                                    builder.id(entity.id)
                                    builder.eventId(entity.eventId)
                                    builder.timestamp(entity.timestamp)
                                    builder.type(entity.type)
                                    builder.label(entity.label)
                                    builder.category(entity.category)
                                    builder.action(entity.action)
                                    builder.params(params)
                                    builder.build()
                                } else {
                                    val builder = EventInfo.builder()
                                    builder.id(entity.id)
                                    builder.eventId(entity.eventId)
                                    builder.timestamp(entity.timestamp)
                                    builder.type(entity.type)
                                    builder.label(entity.label)
                                    builder.category(entity.category)
                                    builder.action(entity.action)
                                    builder.build()
                                }
                                events.add(rebuilt)
                            }
                        }
                    } catch (e: Exception) {
                        TrackLogger.log("TrkLog_UploadManager", "rebuild event info failed, e: $e")
                    }
                } catch (e: Throwable) {
                    // Ignored; the events rebuilt so far are still handled below
                }
                if (providerInUse) throw NullPointerException()
                // An empty list covers both an empty table and a failed rebuild, which the catch
                // blocks above only log.
                if (events.isEmpty()) {
                    TrackLogger.log("TrkLog_UploadManager", "list is empty, maybe build failed")
                } else if (Uploader.config?.persistEnabled == true) {
                    for (event in events) {
                        // Each event gets its own callback so that a result can be matched to that
                        // event.
                        Uploader.eventUploader?.upload(event, EventUploadCallback(event))
                    }
                }
            }
        }
    }
}
