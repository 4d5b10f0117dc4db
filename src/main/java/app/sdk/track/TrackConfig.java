package app.sdk.track;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import app.events.listener.EventListener;
import app.eventtrack.Uploader;
import app.sdk.log.Logger2;

import com.cyroza.modules.lib_eventtrack.AVLConfiguration$1;
import com.sdk.engine.log.data.LogConfParams;

import java.util.List;

/**
 * Settings of event tracking: what is stored, cached, written to the log part and where events
 * are uploaded. The upload targets (endpoint, the log part's logUrl and the Aliyun endpoint) are
 * plain settings; nothing here names a host.
 */
public final class TrackConfig {
    public static final String TAG = "AvlLog_TrackConfig";
    /** The broadcast by which one process of the app asks the others to reload. */
    public static final String ACTION_RELOAD = "com.cyroza.modules.lib_eventtrack.RELOAD_CONFIG";

    /** Event ids that are dropped before anything is stored. */
    public List<?> blockedEvents;
    /** Network types (as NetworkUtils names them) that may upload; empty means any. */
    public List<?> networkTypes;
    public boolean persistEnabled = true;
    public boolean logSdkEnabled;
    public String channel = "";
    public LogConfParams logConfParams = new LogConfParams();
    /** Events kept back until this many are stored; 0 sends every event at once. */
    public int cacheSize;
    /** Age in milliseconds after which cached events are sent; 0 turns the age check off. */
    public float cacheTimeout;
    /** URL the HTTP uploader posts events to. */
    public String endpoint = "";
    /** Uploader events go through; null means the HTTP uploader posting to endpoint. */
    public EventListener eventListener;

    public String mAliyunEndPoint;
    public String mAliyunProject;
    public String mAliyunLogStore;
    public String mAliyunAccessKeyID;
    public String mAliyunAccessKeySecret;

    /**
     * Logs the settings that leave a step with nothing to do.
     */
    public void validate() {
        if (logSdkEnabled && (channel == null || channel.isEmpty())) {
            Logger2.info(TAG, "log sdk enabled without a channel");
        }
        if (eventListener == null && (endpoint == null || endpoint.isEmpty())) {
            Logger2.info(TAG, "no upload endpoint");
        }
    }

    /**
     * Listens for the app's other processes changing the configuration: their broadcast (carrying
     * KEY_PROCESS_ID) makes this one reload on the main looper.
     */
    public void init(Context context) {
        AVLConfiguration$1 receiver = new AVLConfiguration$1();
        receiver.outerConfig = this;
        IntentFilter filter = new IntentFilter(ACTION_RELOAD);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Makes this configuration the one the running uploads read.
     */
    public void reload() {
        Logger2.info(TAG, "reload()");
        Uploader.config = this;
    }
}
