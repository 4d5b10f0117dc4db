/*
 * Sends log files to a URL as one multipart POST and reports the outcome to a callback. Each
 * public call makes a fresh client with connect and read timeouts of 5000. doUpload wraps the
 * files and extra bytes in a single avlLogFile form field, optionally resolves the host first
 * within a DNS timeout taken from the client's options, then writes the body and connects.
 * uploadFile reads the status and closes the response, deleting the sent files on 200 and
 * otherwise reporting and throwing a ResponseError. A null response is only reported, while other
 * failures are reported and then rethrown.
 */
package com.sdk.engine.log.components;

import app.client.HttpClient;
import app.client.UrlHttpClient;
import app.connection.ConnectionFactory;
import app.device.DefaultHttpOptions;
import app.device.HttpOptions;
import app.dns.DnsLookupTask;
import app.error.DnsTimeoutException;
import app.http.HttpUtil;
import app.http.MultipartPostRequest;
import app.model.FormField;
import app.multipart.FilePart;
import app.response.HttpResponse;
import app.response.UrlConnectionResponse;

import android.util.Log;

import com.google.gson.Gson;
import com.sdk.engine.log.data.ErrorCode;
import com.sdk.engine.log.exception.ResponseError;
import com.sdk.engine.log.option.IHttpClientCallback;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sdk.log.Logger2;

public final class LogUploader {
    private static final String BOUNDARY = "******";
    private static final String LOG_VERSION = "1.1";
    private static final String TAG = "AvlLog_LogUploader";

    private LogUploader() {
    }

    private static HttpClient createHttpClient() {
        HttpOptions options = new DefaultHttpOptions();
        options.values.put("CONNECT_TIMEOUT", String.valueOf(5000));
        options.values.put("READ_TIMEOUT", String.valueOf(5000));
        return new UrlHttpClient(options);
    }

    private static HttpResponse doUpload(HttpClient client, String url, List<File> list, byte[] data) throws IOException {
        FilePart body = new FilePart(list, data);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Connection", "Keep-Alive");
        headers.put("Charset", "UTF-8");
        headers.put("X-Log-Version", LOG_VERSION);
        // The boundary in this header is the same ****** string held in BOUNDARY.
        headers.put("Content-Type", "multipart/form-data;boundary=******");
        HashMap<String, Object> params = new HashMap<>();
        // Files and extra bytes travel together as one form field named avlLogFile.
        params.put("avlLogFile", body);
        ArrayList<FormField> fields = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            FormField field = new FormField();
            field.name = entry.getKey();
            field.value = entry.getValue();
            fields.add(field);
        }
        Logger2.info(TAG, "request body---->" + new Gson().toJson(params));
        ConnectionFactory factory = ((UrlHttpClient) client).factory;
        HttpOptions options = factory.options;
        long dnsTimeout;
        String dnsTimeoutValue;
        // Missing options or a missing DNS_TIMEOUT mean 0 and skip the lookup; a non-numeric value
        // throws NumberFormatException.
        if (options != null && (dnsTimeoutValue = options.values.get("DNS_TIMEOUT")) != null) {
            dnsTimeout = Long.parseLong(dnsTimeoutValue);
        } else {
            dnsTimeout = 0L;
        }
        // with a DNS timeout set, the host is resolved first and the upload fails if that takes too long
        dnsCheck:
        {
            if (dnsTimeout > 0L) {
                URL hostUrl = new URL(url);
                DnsLookupTask lookupTask = new DnsLookupTask(hostUrl.getHost());
                if (dnsTimeout > 0L) {
                    // The lookup runs on its own thread so the wait can be bounded by join;
                    // nothing stops the thread when the wait ends.
                    Thread thread = new Thread(lookupTask);
                    thread.start();
                    try {
                        thread.join(dnsTimeout);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Logger2.info("URLUtil", "DNS lookup interrupted" + e.getLocalizedMessage());
                        // An interrupted wait skips the address check and the upload goes ahead.
                        break dnsCheck;
                    }
                } else {
                    lookupTask.run();
                }
                InetAddress address;
                synchronized (lookupTask) {
                    address = lookupTask.address;
                }
                // A null address after the wait, whether unresolved or not finished yet, fails the
                // upload.
                if (address == null) {
                    throw new DnsTimeoutException("Resolve Host IP Timedout");
                }
                Logger2.info("URLUtil", "DNS solved. " + hostUrl.getHost() + " ->" + address.getHostAddress());
            }
        }
        MultipartPostRequest request = new MultipartPostRequest(url, null, null);
        try {
            request.applyOptions(options);
            // Headers are set before uploadData writes the body and the connection is opened.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            try {
                request.uploadData(fields);
            } catch (ExceptionInInitializerError e) {
                // An ExceptionInInitializerError while writing becomes an IOException, so the
                // disconnect below also runs for it.
                throw new IOException("AVL SDK catch exception: " + Log.getStackTraceString(e));
            }
            request.connection.connect();
            return new UrlConnectionResponse(request.connection);
        } catch (IOException e) {
            // On an IOException the connection is released before the error is passed on.
            HttpUtil.disconnect(request.connection);
            throw e;
        }
    }

    /**
     * Wraps the single file in a list.
     */
    public static void uploadFile(String url, File file, byte[] data, IHttpClientCallback iHttpClientCallback) {
        ArrayList<File> arrayList = new ArrayList<>();
        arrayList.add(file);
        uploadFile(createHttpClient(), url, arrayList, data, iHttpClientCallback);
    }

    public static void uploadFile(String url, List<File> list, byte[] data, IHttpClientCallback iHttpClientCallback) {
        uploadFile(createHttpClient(), url, list, data, iHttpClientCallback);
    }

    private static void uploadFile(HttpClient client, String url, List<File> list, byte[] data, IHttpClientCallback iHttpClientCallback) {
        try {
            Logger2.info(TAG, "upload fileList, fileSize:  " + list.size() + " url: " + url);
            HttpResponse response = doUpload(client, url, list, data);
            // A null response is reported as onFailed(null) and returns without throwing.
            if (response == null) {
                iHttpClientCallback.onFailed(null);
                return;
            }
            int responseCode;
            String responseMessage;
            try {
                try {
                    responseCode = ((UrlConnectionResponse) response).connection.getResponseCode();
                } catch (NullPointerException e) {
                    throw new IOException("System Error: AVL SDK catch HttpURLConnection exception: "
                            + Log.getStackTraceString(e));
                }
                responseMessage = ((UrlConnectionResponse) response).connection.getResponseMessage();
            } catch (Throwable th) {
                ((UrlConnectionResponse) response).close();
                throw th;
            }
            if (responseMessage == null) {
                responseMessage = "";
            }
            ((UrlConnectionResponse) response).close();
            // onSuccess runs before the files are deleted, and files already gone are skipped; a
            // throwable from onSuccess or a delete lands in the catch below and also reaches
            // onFailed.
            if (responseCode == 200) {
                iHttpClientCallback.onSuccess();
                for (File file : list) {
                    if (file.exists()) {
                        Logger2.info(TAG, "upload file complete, file: " + file.getPath());
                        file.delete();
                    }
                }
                return;
            }
            // Any status other than 200 is reported with an error code built from 3 and 0300 and
            // then thrown, and the catch below does not report it a second time.
            String buildErrorCode = ErrorCode.buildErrorCode("3", "0300");
            ResponseError responseError = new ResponseError("response code is " + responseCode + responseMessage);
            responseError.setErrorCode(buildErrorCode);
            iHttpClientCallback.onFailed(responseError);
            throw responseError;
        } catch (Throwable throwable) {
            // A failure before an answer (network, DNS) is told to the callback too; then every
            // throwable, checked ones included, reaches the caller unchanged without being declared.
            if (!(throwable instanceof ResponseError)) {
                iHttpClientCallback.onFailed(new ResponseError(String.valueOf(throwable)));
            }
            throw rethrowUnchecked(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so it checks nothing and the original object is thrown; the
        // RuntimeException return type lets callers write throw so the compiler treats the branch
        // as ended.
        throw (T) thrown;
    }
}
