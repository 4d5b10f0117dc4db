/*
 * Sends tracking events to an Aliyun log service through a LogProducerClient. The handle method is
 * the entry point: it wraps one event in a list and, if no client exists yet, calls loadConfig and
 * then initClient before that first event is uploaded. Later events go straight to uploadEvents.
 * uploadEvents merges app, device and per-event data into one EventInfo, turns it into JSON and
 * queues it as a single log entry. The client is stored in the client field and shared by every
 * later call, and logUploadResult passes the client's asynchronous results on to an
 * UploadCallback.
 */
package upload.aliyun;

import app.cache.device.DeviceIds;
import app.cache.device.DeviceInfo;
import app.cache.device.EventInfo;
import app.cache.device.EventStore;
import app.cache.device.SceneInfo;
import app.events.listener.EventListener;
import app.events.listener.UploadCallback;
import app.eventtrack.AppInfo;
import app.eventtrack.DeviceIdentity;
import app.sdk.core.AppContext;
import app.sdk.log.Logger2;
import app.sdk.track.EventTracker;
import app.sdk.track.TrackConfig;
import app.sdk.track.TrackEventInfo;
import validation.Preconditions.internal.ArgChecks;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 阿里云上传工具类
 */
public final class AliyunUploader implements EventListener {
    public final String tag = AliyunUploader.class.getSimpleName();
    public TrackConfig config;
    public TrackEventInfo listener;
    public String endPoint;
    public String project;
    public String logStore;
    /**
     * Filled by loadConfig from the TrackConfig and read by initClient when it builds the producer
     * configuration.
     */
    public String accessKeyId;
    public String accessKeySecret;
    /**
     * Stays null until initClient builds the client without a throw; handle uses null here to
     * decide whether setup must run first.
     */
    public LogProducerClient client;
    // The configuration's Aliyun fields are read on the first event.
    public AliyunUploader(TrackConfig config, TrackEventInfo listener) {
        this.config = config;
        this.listener = listener;
        // loadConfig runs here during construction, so a non-null config with a null Aliyun field
        // reaches throwUninitialized before the first event arrives.
        loadConfig();
    }
    /**
     * 发送数据日志
     */
    public final void uploadEvents(List<EventTracker> eventList, UploadCallback iClient) {
        ArgChecks.checkNotNull(eventList, "eventList");
        String appMd5 = AppInfo.INSTANCE.getAppMd5();

        String appName = AppInfo.INSTANCE.getAppName();
        String appPkgName = AppInfo.INSTANCE.getAppPackageName();
        String appVersionName = AppInfo.INSTANCE.getAppVersion();
        // Each listener-derived value becomes null when no listener was given, and those nulls are
        // passed into AppInfo, DeviceIds and DeviceInfo unchanged.
        String language = (listener != null) ? listener.getLanguage() : null;
        String carrier = (listener != null) ? listener.getCarrier() : null;
        String channelName = (listener != null) ? listener.getChannel() : null;

        app.cache.device.AppInfo app = new app.cache.device.AppInfo (
                appMd5, appName, appPkgName, appVersionName, "", "", "");

        String uuid = AppInfo.INSTANCE.getUuid();
        String imei = AppInfo.INSTANCE.getImei();
        String networkType = (listener != null) ? listener.getNetwork() : null;
        String name = DeviceIdentity.deviceId();
        String systemVersion = (listener != null) ? listener.getOsVersion() : null;
        // Only the IMEI, the device id from DeviceIdentity, the UUID and the constant 5 are set
        // here; every other id slot stays null.
        DeviceIds ids = new DeviceIds(null,
                null,
                null,
                imei,
                null,
                name,
                uuid,
                5,
                null);

        String brand = (listener !=null) ? listener.getBrand() : null;
        Integer screenHeight = (listener !=null) ? listener.getScreenHeight() : null;
        String model = (listener !=null) ? listener.getModel() : null;
        Integer dpi = (listener !=null) ? listener.getDpi() : null;
        String platform = (listener !=null) ? listener.getPlatform() : null;
        Integer screenWidth = (listener !=null) ? listener.getScreenWidth() : null;
        DeviceInfo info = new DeviceInfo(brand,
                null,
                ids,
                language,
                null,
                model,
                null,
                systemVersion,
                platform,
                dpi == null ? null : dpi.doubleValue(),
                screenHeight,
                screenWidth);
        List<EventStore> arrayList = new ArrayList();
        Iterator<EventTracker> it = eventList.iterator();
        while (it.hasNext()) {
            EventTracker next = it.next();
            SceneInfo eventContext;
            // The page, component and action IDs must be non-null, because length() is called on
            // each. The scene is left out only when all three are empty; for example, page "home"
            // with empty component and action still gives a SceneInfo.
            if (!(next.getPageID().length() > 0) && !(next.getComponentID().length() > 0) && !(next.getActionID().length() > 0)) {
                eventContext = null;
            } else {
                String pageID = next.getPageID();
                String componentID = next.getComponentID();
                String actionID = next.getActionID();
                eventContext = new SceneInfo(actionID, componentID, pageID);
            }
            // dataMap stays null when extra info is null or empty; otherwise the entries are
            // copied one by one into a new HashMap.
            HashMap<String, String> dataMap = null;
            if (next.getExtraInfo() != null) {
                Map<String, String> extraInfo = next.getExtraInfo();
                ArgChecks.checkNotNull(extraInfo);
                if (!extraInfo.isEmpty()) {
                    dataMap = new HashMap<String, String>();
                    Map<String, String> extraInfo2 = next.getExtraInfo();
                    ArgChecks.checkNotNull(extraInfo2);
                    for (Map.Entry<String, String> entry : extraInfo2.entrySet()) {
                        dataMap.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            int seqNum = next.getSequence();
            // The event's duration is what goes into the record's timestamp argument.
            long timestamp = next.getDuration();

            String eventId = next.getEventID();
            ArgChecks.checkNotNull(eventId);
            EventStore record = new EventStore(seqNum, eventId, dataMap, null, eventContext, timestamp, 8, null);
            arrayList.add(record);

        }
        // One random request id is made for the whole batch, not one for each event.
        String requestId = UUID.randomUUID().toString();
        ArgChecks.checkNotNullExpressionValue(requestId, "toString()");
        EventInfo tracker = new EventInfo(app, info, arrayList, true, requestId);
        Log log = new Log();
        // The whole batch becomes one JSON string under the key "events", so one Log is added per
        // call, however many events the list holds.
        log.putContent("events",new Gson().toJson(tracker));
        LogProducerClient logProducerClient = client;
        if (logProducerClient != null) {
            // The result reported below is the one from addLog; it is passed on with code 2, while
            // logUploadResult reports with code 1.
            LogProducerResult result = logProducerClient.addLog(log, 1);
            Logger2 logger = Logger2.instance;
            String strTAG = tag;
            ArgChecks.checkNotNullExpressionValue(strTAG, "TAG");
            Logger2.info(strTAG, "aliyun addLog result: logProductResult.isLogProducerResultOk = " + result.isLogProducerResultOk());
            // When initClient calls this method the callback is null, so only the log line records
            // this first result.
            if (iClient != null) {
                iClient.onResult(2, result.isLogProducerResultOk(), "", "",0,0);
                return;
            }
            return;
        }
        // Reached only when no client has been built.
        ArgChecks.throwUninitialized("mClient");
        throw null;
    }

    public final void initClient(List<EventTracker> list, UploadCallback iClient) {
        // Uses the five fields set by loadConfig, so loadConfig must run before this method.
        LogProducerConfig logProducerConfig = new LogProducerConfig(AppContext.Companion.getInstance().getContext(), endPoint, project, logStore, accessKeyId, accessKeySecret);
        logProducerConfig.setPersistent(1);
        // The persistence directory is a folder named after the package inside the app's files
        // directory, created if it is missing.
        File file = new File(AppContext.Companion.getInstance().getContext().getFilesDir(), AppContext.Companion.getInstance().getContext().getPackageName());
        if (!file.exists()) {
            file.mkdirs();
        }
        logProducerConfig.setPersistentFilePath(ArgChecks.concat(file.getPath(), "/log.data"));
        logProducerConfig.setPersistentForceFlush(1);
        logProducerConfig.setPersistentMaxFileCount(10);
        // Each persistence file is capped at 1048576 bytes (1 MiB), with at most 10 files and
        // 65536 logs.
        logProducerConfig.setPersistentMaxFileSize(1048576);
        logProducerConfig.setPersistentMaxLogCount(65536);
        try {
            // If the client constructor throws, client stays null and the next handle call tries
            // setup again. If uploadEvents throws after the assignment, the client is kept and the
            // error is only logged.
            client = new LogProducerClient(logProducerConfig, new app.sdk.log.LogCallback(iClient,this));
            // The caller's callback goes to LogCallback, not to this first upload, so this batch
            // is reported only through the client's asynchronous result.
            uploadEvents(list, null);
        } catch (Throwable th) {
            Logger2 logger = Logger2.instance;
            String strTAG = tag;
            ArgChecks.checkNotNullExpressionValue(strTAG, "TAG");
            Logger2.info(strTAG, ArgChecks.concat("aliyun LogProducerClient init failed! e=", th));
        }
    }


    public final boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Every field is first reset to "" and then overwritten. A null config leaves all five fields
     * null.
     */
    public final boolean loadConfig() {
        endPoint = "";
        project = "";
        logStore = "";
        accessKeyId = "";
        accessKeySecret = "";
        TrackConfig aVLConfiguration = config;
        if (aVLConfiguration == null) {
            endPoint = null;
        } else {
            endPoint = aVLConfiguration.mAliyunEndPoint;
            if (endPoint == null) {
                ArgChecks.throwUninitialized("mAliyunEndPoint");
                throw null;
            }
        }
        TrackConfig aVLConfiguration2 = config;
        if (aVLConfiguration2 == null) {
            project = null;
        } else {
            project = aVLConfiguration2.mAliyunProject;
            if (project == null) {
                ArgChecks.throwUninitialized("mAliyunProject");
                throw null;
            }
        }
        TrackConfig aVLConfiguration3 = config;
        if (aVLConfiguration3 == null) {
            logStore = null;
        } else {
            logStore = aVLConfiguration3.mAliyunLogStore;
            if (logStore == null) {
                ArgChecks.throwUninitialized("mAliyunLogStore");
                throw null;
            }
        }
        TrackConfig aVLConfiguration4 = config;
        if (aVLConfiguration4 == null) {
            accessKeyId = null;
        } else {
            accessKeyId = aVLConfiguration4.mAliyunAccessKeyID;
            if (accessKeyId == null) {
                ArgChecks.throwUninitialized("mAliyunAccessKeyID");
                throw null;
            }
        }
        TrackConfig aVLConfiguration5 = config;
        if (aVLConfiguration5 == null) {
            accessKeySecret = null;
        } else {
            accessKeySecret = aVLConfiguration5.mAliyunAccessKeySecret;
            if (accessKeySecret == null) {
                ArgChecks.throwUninitialized("mAliyunAccessKeySecret");
                throw null;
            }
        }
        // Returns true when at least one field is non-empty. For example, an end point alone with
        // four empty strings gives true; only all five null or empty gives false.
        if (!(isNullOrEmpty(endPoint)
                && isNullOrEmpty(project)
                && isNullOrEmpty(logStore)
                && isNullOrEmpty(accessKeyId)
                && isNullOrEmpty(accessKeySecret))) {
            return true;
        }
        Logger2 logger = Logger2.instance;
        String strTAG = tag;
        ArgChecks.checkNotNullExpressionValue(strTAG, "TAG");
        Logger2.info(strTAG, "config get failed!");
        return false;
    }

    /**
     * Static method that takes its instance as an explicit argument; it uses the instance only for
     * its log tag.
     */
    public static final void logUploadResult(UploadCallback $iClient,AliyunUploader this$0,int resultCode, String requestId, String errorMessage, int logBytes, int compressedBytes) {
        ArgChecks.checkNotNull($iClient, "$iClient");
        ArgChecks.checkNotNull(this$0, "this$0");
        // A resultCode of 0 is reported as success and any other value as failure, always with
        // code 1.
        $iClient.onResult(1, (resultCode == 0) ? true : false, requestId, errorMessage, logBytes, compressedBytes);
        Logger2.info(this$0.tag, "aliyun uploader result: resultCode = " + resultCode + ", reqId = " + requestId + ", errorMessage = " + errorMessage + ", logBytes = " + logBytes + ", compressedBytes = " + compressedBytes);
    }

    @Override
    public void handle(EventTracker eventInfo, UploadCallback iClient) {
        ArgChecks.checkNotNull(eventInfo, "eventInfo");
        ArgChecks.checkNotNull(iClient, "iClient");
        ArrayList arrayList = new ArrayList();
        arrayList.add(eventInfo);
        ArgChecks.checkNotNull(arrayList, "eventList");
        ArgChecks.checkNotNull(iClient, "iClient");
        Logger2.info(tag, "uploadEvent");
        // The first event goes through loadConfig and initClient, which uploads it and connects
        // the callback. Later events use the existing client and get an immediate onResult call.
        if (client == null) {
            boolean loadConfig = loadConfig();
            if (!loadConfig) {
                // When the config yields all-empty values, the event is dropped after this log
                // line and the callback is never called.
                Logger2.info(tag, "please init aliyun logger client first");
            } else {
                initClient(arrayList, iClient);
            }
        } else {
            uploadEvents(arrayList, iClient);
        }
    }
}
