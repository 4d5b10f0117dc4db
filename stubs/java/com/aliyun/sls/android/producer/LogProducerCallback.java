// Stand-in for the Aliyun Log Service (SLS) Android producer SDK: the callback the producer
// reports each send through.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
