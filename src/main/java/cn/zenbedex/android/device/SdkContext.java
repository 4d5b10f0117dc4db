package cn.zenbedex.android.device;

import android.content.Context;

import cn.zenbedex.android.common.ThreadPools;
import cn.zenbedex.android.netinfo.receiver.NetworkChangeReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

/**
 * The SDK's buffered channel: buffers are put into it, and its bytes are written to a file of the
 * app's files folder, at once or on flush (which runs on the first change to a connected network).
 */
public class SdkContext {

    public static volatile boolean running;

    public byte[] buffer;
    public String lastError;

    private Context context;
    private Object options;
    private final Channel channel = new Channel();

    public SdkContext(Object options) {
        this.options = options;
    }

    public static class Channel {

        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public synchronized void put(byte[] buffer, CountDownLatch started) {
            started.countDown();
            if (buffer != null) {
                out.write(buffer, 0, buffer.length);
            }
        }

        public synchronized byte[] toBytes() {
            return out.toByteArray();
        }
    }

    public static void init(SdkContext sdkContext, Context context, Object options) {
        sdkContext.context = context;
        sdkContext.options = options;
        NetworkChangeReceiver.register(context);
        NetworkChangeReceiver.addListener(new FlushTask(sdkContext));
        running = true;
    }

    public static Object getOptions(SdkContext sdkContext) {
        return sdkContext.options;
    }

    public static Channel getChannel(SdkContext sdkContext) {
        return sdkContext.channel;
    }

    public static void write(SdkContext sdkContext, byte[] data) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(sdkContext.context.getFilesDir(), "sdk_channel"))) {
            out.write(data);
        }
    }

    public static void flush(SdkContext sdkContext) {
        ThreadPools.executeIo(new ByteWriteTask(sdkContext));
    }
}
