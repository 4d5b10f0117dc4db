// Stand-in for the Aliyun Log Service (SLS) Android producer SDK. Logs are queued as JSON lines in
// the persistent file, then sent one by one on a worker thread as a POST to the configured
// endpoint URL (a setting; no Aliyun host is named here). Every send is reported through the
// callback; a sent log leaves the file, a failed one stays for the next send.
package com.aliyun.sls.android.producer;

import org.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log, int flush) {
        String line = new JSONObject(log.getContent()).toString();
        synchronized (this) {
            try {
                List<String> queued = readQueue();
                File file = queueFile();
                long limit = (long) config.persistentMaxFileCount * config.persistentMaxFileSize;
                if (queued.size() >= config.persistentMaxLogCount || (limit > 0 && file.length() + line.length() > limit)) {
                    return LogProducerResult.LOG_PRODUCER_PERSISTENT_ERROR;
                }
                queued.add(line);
                writeQueue(queued);
            } catch (Exception e) {
                return LogProducerResult.LOG_PRODUCER_PERSISTENT_ERROR;
            }
        }
        sender.execute(this::sendQueued);
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    private File queueFile() {
        return new File(config.persistentFilePath);
    }

    private List<String> readQueue() throws Exception {
        File file = queueFile();
        List<String> lines = new ArrayList<>();
        if (file.exists()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    private void writeQueue(List<String> lines) throws Exception {
        File file = queueFile();
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }

    private void sendQueued() {
        List<String> queued;
        synchronized (this) {
            try {
                queued = readQueue();
            } catch (Exception e) {
                callback.onCall(-1, "", e.toString(), 0, 0);
                return;
            }
        }
        for (String line : queued) {
            String requestId = UUID.randomUUID().toString();
            int bytes = line.getBytes(StandardCharsets.UTF_8).length;
            int resultCode;
            String message = "";
            try {
                resultCode = post(line, requestId);
            } catch (Exception e) {
                resultCode = -1;
                message = e.toString();
            }
            if (resultCode == 0) {
                synchronized (this) {
                    try {
                        List<String> left = readQueue();
                        left.remove(line);
                        writeQueue(left);
                    } catch (Exception e) {
                        message = e.toString();
                    }
                }
            } else if (message.isEmpty()) {
                message = "send failed with status " + resultCode;
            }
            if (callback != null) {
                callback.onCall(resultCode, requestId, message, bytes, bytes);
            }
        }
    }

    /** 0 when the endpoint accepted the log, otherwise its HTTP status. */
    private int post(String line, String requestId) throws Exception {
        String endpoint = config.endpoint;
        if (endpoint == null || !(endpoint.startsWith("http://") || endpoint.startsWith("https://"))) {
            throw new IllegalStateException("endpoint is not a URL: " + endpoint);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + "/logstores/" + config.logstore).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-log-requestid", requestId);
            connection.setRequestProperty("x-log-project", config.project);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(line.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            return status / 100 == 2 ? 0 : status;
        } finally {
            connection.disconnect();
        }
    }
}
