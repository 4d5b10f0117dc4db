package com.sdk.engine.log;

import com.google.gson.Gson;
import com.sdk.engine.log.components.LogConfiguration;
import com.sdk.engine.log.components.LogStorage;
import com.sdk.engine.log.components.LogUploader;
import com.sdk.engine.log.data.LogHeader2;
import com.sdk.engine.log.data.TrackLog;
import com.sdk.engine.log.option.IHttpClientCallback;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.sdk.log.Logger2;

/**
 * Entry of the log part: init once, onEvent writes a line to the encrypted log files, sendLog
 * posts the device header and the files to the configured logUrl, which deletes them once the
 * server accepts them.
 */
public final class LogApi {
    private static final String TAG = "AvlLog_LogApi";
    private static LogConfiguration configuration;
    private static LogStorage storage;
    private static IHttpClientCallback callback;

    private LogApi() {
    }

    /** Later calls replace the configuration and callback; the log files stay. */
    public static synchronized void init(LogConfiguration logConfiguration, IHttpClientCallback httpClientCallback) {
        configuration = logConfiguration;
        callback = httpClientCallback;
        LogStorage.addModuleDir(logConfiguration.getLogFileDir());
        storage = new LogStorage(logConfiguration);
    }

    public static void onEvent(TrackLog trackLog) {
        LogStorage current;
        synchronized (LogApi.class) {
            current = storage;
        }
        if (current == null) {
            Logger2.info(TAG, "onEvent before init");
            return;
        }
        current.writeToStorage(new Gson().toJson(trackLog));
    }

    /** Sends every log file on the calling thread; without a logUrl nothing is sent. */
    public static void sendLog() {
        LogConfiguration config;
        LogStorage current;
        IHttpClientCallback httpCallback;
        synchronized (LogApi.class) {
            config = configuration;
            current = storage;
            httpCallback = callback;
        }
        if (config == null || current == null || config.getLogUrl() == null || config.getLogUrl().isEmpty()) {
            Logger2.info(TAG, "sendLog without init or logUrl");
            return;
        }
        List<File> files = current.getAllLogFiles();
        if (files.isEmpty()) {
            return;
        }
        try {
            // Neither gather control is set (-1), so the header carries every id it can read.
            String header = new LogHeader2().buildLogHeader(config.getParams().getChannel(), new AtomicInteger(-1), new AtomicInteger(-1));
            LogUploader.uploadFile(config.getLogUrl(), files, header.getBytes(StandardCharsets.UTF_8), httpCallback);
        } catch (Throwable e) {
            // The callback has been told already; the files stay for the next send.
            Logger2.info(TAG, "sendLog failed: " + e);
        }
    }
}
