package app.eventtrack;

import android.content.Context;
import app.log.upload.dao.EventBasicInfoDao;
import app.log.upload.dao.EventExtraInfoDao;
import app.eventtrack.listener.UploadCallback;
import app.sdk.core.AppContext;
import app.sdk.core.log.Logger;
import app.sdk.core.track.DeviceIdProvider;
import app.sdk.track.EventTracker;
import com.cyroza.modules.lib_eventtrack.core.db.EventTrackDatabase;

public final class EventUploadCallback implements UploadCallback {
    public final EventTracker source;

    public EventUploadCallback(EventTracker source) {
        this.source = source;
    }

    @Override
    public void onUploadResult(int code, boolean success, String message, String extra, int attempt, int maxRetry) {
        if (success) {
            // Any exception while deleting is logged and swallowed, so an upload that succeeded
            // never raises an error here.
            try {
                Context context = AppContext.Companion.getInstance().getContext();
                EventTrackDatabase eventDb = EventTrackDatabase.Companion.getInstance(context);
                EventBasicInfoDao basicInfoDao = eventDb.getEventBasicInfoDao();
                long startTime = this.source.getStartTime();
                DeviceIdProvider provider = EventTrackHolder.deviceIdProvider;
                if (provider == null) {
                    // With no device id provider, rows are matched by the event's start time and
                    // two empty ids. Basic info is deleted before extra info, so if the first
                    // delete fails, the extra rows stay too.
                    basicInfoDao.deleteEventById(startTime, "", "");
                    EventExtraInfoDao extraInfoDao = eventDb.getEventExtraInfoDao();
                    long extraStartTime = this.source.getStartTime();
                    DeviceIdProvider extraProvider = EventTrackHolder.deviceIdProvider;
                    if (extraProvider == null) {
                        extraInfoDao.deleteByEventId(extraStartTime, "", "");
                        return;
                    }
                    extraProvider.getImei();
                } else {
                    provider.getImei();
                }
            } catch (Exception ex) {
                Logger logger = Logger.INSTANCE;
                Logger.info("SdkLog_UploadManager", "删除数据库失败");
                return;
            }
            // reached only when a device id provider is set; not caught above
            throw new NullPointerException();
        } else {
            Logger logger = Logger.INSTANCE;
            // On failure nothing is deleted, so the stored event stays in the database.
            Logger.info("SdkLog_UploadManager", "upload event failed");
        }
    }
}
