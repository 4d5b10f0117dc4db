/*
 * Takes one tracked event off the caller's thread and runs it through a fixed sequence: a
 * block-list check, optional storage in the local event database, optional forwarding through the
 * log SDK as a JSON upload request, a decision whether to keep it cached, and finally network
 * checks and re-sending every stored event. The Uploader fields set at the start of each call are
 * shared state that every later step reads, so the per-call trackConfig, not this.config, drives
 * all decisions. Storage runs before the final stage, so the current event is part of the batch
 * read back from the database and sent.
 */
package app.eventtrack

import app.cache.event.EventBasicInfo
import app.cache.event.EventExtraInfo
import app.eventtrack.upload.client.core.uploader.http.HttpEventUploader
import app.eventtrack.upload.client.core.uploader.logsdk.LogSdkUploader
import app.sdk.core.AppContext
import app.sdk.core.info.SdkInfo
import app.sdk.core.log.TrackLogger
import app.sdk.track.EventTracker
import app.sdk.track.TrackConfig
import app.sdk.core.track.TrackParamsProvider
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
import com.sdk.engine.log.components.LogConfiguration
import com.sdk.engine.log.data.TrackLog
import java.util.UUID

class UploadManager {
    /**
     * Needed only for the network check at the end; while it is null, handleEvent returns at once
     * and the event is neither stored nor sent.
     */
    @JvmField
    var uploader: Uploader? = null

    /**
     * Only validate() is called on this; blocking, caching, storage and network rules all come
     * from the trackConfig passed to upload.
     */
    @JvmField
    var config: TrackConfig? = null

    /**
     * Copied into Uploader.paramsProvider on each event; its productKey() and userId() become the
     * appId and sdkVersion stored on rows and used as the filter for counting and reading them
     * back.
     */
    @JvmField
    var paramsProvider: TrackParamsProvider? = null

    /**
     * Returns at once; handleEvent runs later on EventExecutor.executor, so the caller gets no
     * result and sees no exception from it.
     */
    fun upload(eventInfo: EventTracker, trackConfig: TrackConfig?) {
        EventExecutor.executor.execute { handleEvent(eventInfo, trackConfig) }
    }

    private fun handleEvent(eventInfo: EventTracker, trackConfig: TrackConfig?) {
        // A null config skips validation without stopping the event.
        this.config?.validate()
        val uploader = this.uploader ?: return
        val provider = paramsProvider
        // These fields are overwritten on every event before any step reads them, so each event is
        // handled with the config and provider of its own call.
        Uploader.config = trackConfig
        Uploader.paramsProvider = provider
        // An eventListener in the config replaces the HTTP uploader for the final send stage.
        Uploader.eventUploader = trackConfig?.eventListener ?: HttpEventUploader(trackConfig, provider)
        Uploader.logUploader = LogSdkUploader(provider)

        // Events named in the configured block list are dropped
        var allowed = true
        val blockedEvents = Uploader.config?.blockedEvents
        if (blockedEvents != null && blockedEvents.isNotEmpty()) {
            // The list is only honoured when its first element is a String; otherwise no event is
            // blocked. Example: blockedEvents ["login"] drops an event whose eventID is "login".
            if (Uploader.config?.blockedEvents!![0] is String) {
                for (item in Uploader.config?.blockedEvents as List<*>) {
                    if (eventInfo.eventID == item) {
                        TrackLogger.log(
                            "TrkLog_UploadManager",
                            "event[" + eventInfo.eventID + "] is blocked by configuration"
                        )
                        allowed = false
                        break
                    }
                }
            }
        }
        if (!allowed) {
            TrackLogger.log("TrkLog_UploadManager", "current event[" + eventInfo.eventID + "] is blocked!")
            return
        }

        // Storage is needed for the final stage, which sends only what it reads back from the
        // database.
        if (Uploader.config?.persistEnabled == true) {
            try {
                run persist@{
                    val database = EventTrackDatabase.getInstance(AppContext.lazyInstance.value.context)
                    val entity = EventBasicInfo(
                        eventInfo.eventID!!,
                        eventInfo.duration,
                        eventInfo.sequence,
                        eventInfo.pageID,
                        eventInfo.componentID,
                        eventInfo.actionID
                    )
                    // The start time is the row id, the key EventUploadCallback deletes by.
                    if (eventInfo.startTime != 0L) entity.id = eventInfo.startTime
                    // The column named sdkVersion receives userId(); the same productKey/userId
                    // pair filters every later count and read, so rows stored under one user are
                    // only sent under that user.
                    entity.appId = Uploader.paramsProvider?.productKey() ?: ""
                    entity.sdkVersion = Uploader.paramsProvider?.userId() ?: ""
                    database.getEventBasicInfoDao().insertEvent(entity)
                    if (eventInfo.extraInfo != null) {
                        val params = eventInfo.extraInfo!!
                        if (params.isNotEmpty()) {
                            val paramEntities = ArrayList<EventExtraInfo>()
                            for ((key, value) in eventInfo.extraInfo!!) {
                                val param = EventExtraInfo(entity.id, key, value)
                                // The row id is built from the event's id and the key, so each
                                // parameter of each event has its own row.
                                param.id = entity.id * 31 + key.hashCode()
                                param.appId = entity.appId
                                param.sdkVersion = entity.sdkVersion
                                paramEntities.add(param)
                            }
                            database.getEventExtraInfoDao().insertAll(paramEntities)
                        }
                    }
                }
            } catch (e: Exception) {
                TrackLogger.log("TrkLog_UploadManager", "persistent event info failed\uff01")
            }
        }

        if (Uploader.config?.logSdkEnabled == true) {
            val channelConfig = Uploader.config
            // Uploader.config is the same trackConfig set above, so this check and the one inside
            // repeat each other.
            if (channelConfig?.channel != null && channelConfig?.channel != "") {
                if (Uploader.logUploader != null) {
                    val httpCallback = UploadCallback()
                    if (trackConfig?.channel != null && trackConfig.channel != "") {
                        val application = AppContext.lazyInstance.value.application
                        val params = trackConfig.logConfParams
                        params?.setChannel(trackConfig.channel)
                        // The log SDK is initialised again on every event that reaches this point,
                        // with the config's logConfParams given the config's channel when they are
                        // not null.
                        LogApi.init(
                            LogConfiguration.Builder.createDefaultBuilder(application, params).build(),
                            httpCallback
                        )
                    } else {
                        TrackLogger.log("TrkLog_TrkUploader", "channel-->null")
                    }
                }
                val logUploader = Uploader.logUploader
                if (logUploader != null) {
                    // The list holds only the current event, so the loop below builds exactly one
                    // EventItem.
                    val events = ArrayList<EventTracker>()
                    events.clear()
                    events.add(eventInfo)
                    val eventId = eventInfo.eventID
                    val gson = Gson()
                    val deviceIdentity = DeviceIdentity
                    val deviceId = deviceIdentity.deviceId()
                    val installId = deviceIdentity.installId()
                    val brand = deviceIdentity.brand()
                    val model = deviceIdentity.model()
                    val provider = logUploader.paramsProvider
                    // The header combines device identity with the provider's product key, user id
                    // and channel, with "" in place of any value the provider lacks.
                    val header = RequestHeader(
                        deviceId, installId, brand, model,
                        provider?.productKey() ?: "", provider?.userId() ?: "", provider?.channel() ?: ""
                    )
                    val packageName = deviceIdentity.packageName()
                    val versionName = deviceIdentity.versionName()
                    val sdkVersion = SdkInfo.sdkVersion()
                    val appInfo = AppInfo(
                        appName = provider?.appName(),
                        versionName = versionName,
                        versionCode = provider?.versionCode(),
                        sdkVersion = sdkVersion,
                        packageName = packageName
                    )
                    val clientInfo = ClientInfo(
                        provider?.osName(), provider?.osVersion(), appInfo, provider?.deviceModel(),
                        provider?.deviceBrand(), provider?.screenSize(), provider?.language(),
                        provider?.timeZone(), provider?.networkType(), provider?.carrier(),
                        provider?.country(), provider?.province()
                    )
                    val items = ArrayList<EventItem>()
                    for (item in events) {
                        // A tag is only left out when page, component and action IDs are all
                        // empty; one non-empty ID is enough to send all three.
                        val tag = if (item.pageID.isEmpty() && item.componentID.isEmpty() && item.actionID.isEmpty()) {
                            null
                        } else {
                            EventTag(item.actionID, item.componentID, item.pageID)
                        }
                        // The extra info is copied into a new map, and an empty or null map is
                        // sent as null rather than as an empty object.
                        val params = if (item.extraInfo != null && item.extraInfo!!.isNotEmpty()) {
                            val copy = HashMap<String, String>()
                            for ((key, value) in item.extraInfo!!) {
                                copy[key] = value
                            }
                            copy
                        } else {
                            null
                        }
                        // The event's duration is sent in the timestamp field.
                        items.add(EventItem(item.sequence, item.eventID!!, params, tag = tag, timestamp = item.duration))
                    }
                    // Each JSON body gets a fresh random request id.
                    val requestId = UUID.randomUUID().toString()
                    val body = gson.toJson(UploadRequest(header, clientInfo, items, true, requestId))
                    // The body is handed to the log SDK under the event's ID; it is flushed by
                    // sendLog() in the send stage.
                    LogApi.onEvent(TrackLog(eventId, body))
                }
            }
        }

        // Events stay in the cache until it is full or its oldest entry has timed out
        var useCache = false
        val cacheConfig = Uploader.config
        // A cacheSize of zero or below disables caching, so every event goes straight to the send
        // stage.
        if (cacheConfig != null && cacheConfig.cacheSize != 0) {
            val cacheLimit = Uploader.config?.cacheSize ?: 0
            if (cacheLimit > 0) {
                val appId = Uploader.paramsProvider?.productKey() ?: ""
                val sdkVersion = Uploader.paramsProvider?.userId() ?: ""
                try {
                    useCache = run cache@{
                        val eventDao = EventTrackDatabase.getInstance(AppContext.lazyInstance.value.context).getEventBasicInfoDao()
                        // The count is taken after this event was stored, so with storage on it
                        // includes the current event.
                        val count = eventDao.countEvents(appId, sdkVersion)
                        TrackLogger.log("TrkLog_UploadManager", "current cache size: $count")
                        // Example: cacheSize 20 with 20 stored rows means the cache is full and
                        // the event is sent now.
                        if (count >= cacheLimit) {
                            return@cache false
                        }
                        TrackLogger.log("TrkLog_UploadManager", "cache time out : " + Uploader.config?.cacheTimeout)
                        val cacheTimeout = Uploader.config?.cacheTimeout
                        // A timeout of 0 turns off the age check, so only the size limit decides.
                        if (cacheTimeout != 0f) {
                            val dao = EventTrackDatabase.getInstance(AppContext.lazyInstance.value.context).getEventBasicInfoDao()
                            val oldest = dao.getEarliestTimeStamp(appId, sdkVersion)
                            TrackLogger.log("TrkLog_UploadManager", "oldest time stamp: $oldest")
                            val timeUtils = TimeUtils
                            TrackLogger.log("TrkLog_UploadManager", "current time stamp: " + timeUtils.currentTimeMillis())
                            // The timeout is compared with a difference of millisecond clock
                            // readings. Example: oldest 1000, now 61000, timeout 30000: elapsed
                            // 60000 exceeds it, so caching stops and stored events are sent.
                            val elapsed = (timeUtils.currentTimeMillis() - oldest).toFloat()
                            if (elapsed > (Uploader.config?.cacheTimeout ?: 0f)) {
                                TrackLogger.log("TrkLog_UploadManager", "cache event time stamp is out of setting!")
                                return@cache false
                            }
                        }
                        // Both limits hold, so the event stays stored and nothing is sent on this
                        // call.
                        true
                    }
                } catch (e: Exception) {
                    TrackLogger.log("TrkLog_UploadManager", "e: $e")
                }
            }
        }

        // A cached event waits in the database until a later event's call finds the cache full or
        // expired.
        if (useCache) {
            TrackLogger.log("TrkLog_UploadManager", "use cache, uploader later")
        } else if (!uploader.isNetworkAvailable()) {
            TrackLogger.log("TrkLog_UploadManager", "network is not available")
        } else {
            // Only the configured network types may upload
            var networkPermitted = true
            val networkTypes = Uploader.config?.networkTypes
            if (networkTypes != null && networkTypes.isNotEmpty()) {
                // As with the block list, a list whose first element is not a String permits any
                // network type, and an empty list permits all.
                if (Uploader.config?.networkTypes!![0] is String) {
                    val networkType = NetworkUtils.getNetworkType(AppContext.lazyInstance.value.context)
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
                if (Uploader.config?.logSdkEnabled == true && Uploader.logUploader != null) {
                    // Flushes what the log SDK holds, including the body queued above.
                    LogApi.sendLog()
                }
                val events = ArrayList<EventTracker>()
                try {
                    try {
                        run rebuild@{
                            val database = EventTrackDatabase.getInstance(AppContext.lazyInstance.value.context)
                            val eventDao = database.getEventBasicInfoDao()
                            val appId = Uploader.paramsProvider?.productKey() ?: ""
                            val sdkVersion = Uploader.paramsProvider?.userId() ?: ""
                            // Every stored event for this product key and user is rebuilt, not
                            // just the current one, so one call can resend the whole backlog.
                            for (entity in eventDao.getEvents(appId, sdkVersion)) {
                                val params = HashMap<String, String>()
                                val paramDao = database.getEventExtraInfoDao()
                                val id = entity.id
                                val paramEntities = paramDao.getByEventId(id, appId, sdkVersion)
                                if (paramEntities.isNotEmpty()) {
                                    for (param in paramEntities) {
                                        params[param.key] = param.value
                                    }
                                }
                                // Both branches set the same fields; only events with stored
                                // parameters get withExtraInfo.
                                val rebuilt = if (params.isNotEmpty()) {
                                    val builder = EventTracker.Builder()
                                    // Restoring the row id as start time lets the upload callback
                                    // find and delete this row once it is sent.
                                    builder.withStartTime(entity.id)
                                    builder.withEventID(entity.eventId)
                                    builder.withDuration(entity.timeStamp)
                                    builder.withSequence(entity.networkType)
                                    builder.withPageID(entity.pageId)
                                    builder.withComponentID(entity.componentId)
                                    builder.withActionID(entity.actionId)
                                    builder.withExtraInfo(params)
                                    builder.tracker
                                } else {
                                    val builder = EventTracker.Builder()
                                    builder.withStartTime(entity.id)
                                    builder.withEventID(entity.eventId)
                                    builder.withDuration(entity.timeStamp)
                                    builder.withSequence(entity.networkType)
                                    builder.withPageID(entity.pageId)
                                    builder.withComponentID(entity.componentId)
                                    builder.withActionID(entity.actionId)
                                    builder.tracker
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
                // An empty list can mean no stored rows, a rebuild failure, or storage being off.
                if (events.isEmpty()) {
                    TrackLogger.log("TrkLog_UploadManager", "list is empty, maybe build failed")
                } else if (Uploader.config?.persistEnabled == true) {
                    for (event in events) {
                        // Each event gets its own callback, so each row's result is handled on its
                        // own.
                        Uploader.eventUploader?.handle(event, EventUploadCallback(event))
                    }
                }
            }
        }
    }
}
