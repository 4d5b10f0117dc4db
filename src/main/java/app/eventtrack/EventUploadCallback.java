package app.eventtrack;

import android.content.Context;
import app.log.upload.dao.EventBasicInfoDao;
import app.log.upload.dao.EventExtraInfoDao;
import app.events.listener.UploadCallback;
import app.sdk.core.AppContext;
import app.sdk.core.log.Logger;
import app.sdk.core.track.TrackParamsProvider;
import app.sdk.track.EventTracker;
import com.cyroza.modules.lib_eventtrack.core.db.EventTrackDatabase;

public final class EventUploadCallback implements UploadCallback {
    public final EventTracker source;

    public EventUploadCallback(EventTracker source) {
        this.source = source;
    }

    @Override
    public void onResult(int code, boolean success, String message, String extra, int attempt, int maxRetry) {
        if (success) {
            // Any exception while deleting is logged and swallowed, so an upload that succeeded
            // never raises an error here.
            try {
                Context context = AppContext.Companion.getInstance().getContext();
                EventTrackDatabase eventDb = EventTrackDatabase.Companion.getInstance(context);
                EventBasicInfoDao basicInfoDao = eventDb.getEventBasicInfoDao();
                // The start time is the row id UploadManager stored the event under and rebuilt it
                // with.
                long startTime = this.source.getStartTime();
                TrackParamsProvider provider = Uploader.paramsProvider;
                String appId = provider == null || provider.productKey() == null ? "" : provider.productKey();
                String sdkVersion = provider == null || provider.userId() == null ? "" : provider.userId();
                // Rows are matched by the event's row id and the provider's two ids (empty
                // without a provider). Basic info is deleted before extra info, so if the first
                // delete fails, the extra rows stay too.
                basicInfoDao.deleteEventById(startTime, appId, sdkVersion);
                EventExtraInfoDao extraInfoDao = eventDb.getEventExtraInfoDao();
                extraInfoDao.deleteByEventId(startTime, appId, sdkVersion);
            } catch (Exception ex) {
                Logger logger = Logger.INSTANCE;
                Logger.info("SdkLog_UploadManager", "删除数据库失败");
            }
        } else {
            Logger logger = Logger.INSTANCE;
            // On failure nothing is deleted, so the stored event stays in the database.
            Logger.info("SdkLog_UploadManager", "upload event failed");
        }
    }
}
