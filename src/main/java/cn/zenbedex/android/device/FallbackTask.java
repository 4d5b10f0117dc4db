package cn.zenbedex.android.device;

import cn.zenbedex.android.shell.common.SdkCore;

/**
 * Writes a caller-supplied byte array directly, without going through the channel.
 */
public class FallbackTask implements Runnable {

    public final SdkContext sdkContext;
    public final byte[] bytes;


    public FallbackTask(SdkContext sdkContext, byte[] bytes) {
        this.sdkContext = sdkContext;
        this.bytes = bytes;
    }


    // Decodes an obfuscated hex string with the given key.
    private static String decode(String data, int key) {
        // Errors are printed and return an empty string rather than propagating.
        try {
            int length = data.length();
            //Convert hex to bytes
            byte[] bytes = new byte[length / 2];
            int bytesLength = bytes.length;
            char[] cArr = data.toCharArray();
            String hexData = "0123456789abcdef";
            for (int i = 0; i < bytesLength; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (hexData.indexOf(cArr[pos + 1]) | (hexData.indexOf(cArr[pos]) << 4));
            }
            // Each decoder uses its own XOR constants. Encoded strings are valid only for the
            // class that decodes them.
            key = (byte) (key ^ 0x43);
            bytes[0] = (byte) (bytes[0] ^ 0x3f);
            length = bytes[0];
            for (int j = 1; j < bytesLength; j++) {
                bytes[j] = (byte) ((byte) (bytes[j] ^ length) ^ key);
                length = bytes[j];
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }



    @Override
    public void run() {
        try {
            SdkContext.write(this.sdkContext, bytes);
        } catch (Exception e) {
            // Unlike ByteWriteTask, this also reports the exception text, so the failure detail is
            // kept rather than only the marker.
            this.sdkContext.lastError = decode("5909060b070f", 77);

            SdkCore.report(SdkCore.Keys.TAG, e.toString());
        }
    }
}
