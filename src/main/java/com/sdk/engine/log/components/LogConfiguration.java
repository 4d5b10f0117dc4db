package com.sdk.engine.log.components;

import android.content.Context;

import com.sdk.engine.log.data.LogConfParams;

import java.io.File;

/**
 * Where the log part writes (a folder under the app's files directory) and sends its files.
 */
public final class LogConfiguration {
    private final Context context;
    private final LogConfParams params;

    private LogConfiguration(Context context, LogConfParams params) {
        this.context = context;
        this.params = params == null ? new LogConfParams() : params;
    }

    public Context getContext() {
        return context;
    }

    public LogConfParams getParams() {
        return params;
    }

    public String getLogFileDir() {
        return new File(context.getFilesDir(), params.getLogFileDir()).getPath();
    }

    public String getLogFileName() {
        return params.getLogFileName();
    }

    public int getMaxLogFileCount() {
        return params.getMaxLogFileCount();
    }

    public String getLogUrl() {
        return params.getLogUrl();
    }

    public static final class Builder {
        private final Context context;
        private final LogConfParams params;

        private Builder(Context context, LogConfParams params) {
            this.context = context;
            this.params = params;
        }

        public static Builder createDefaultBuilder(Context context, LogConfParams params) {
            return new Builder(context, params);
        }

        public LogConfiguration build() {
            return new LogConfiguration(context, params);
        }
    }
}
