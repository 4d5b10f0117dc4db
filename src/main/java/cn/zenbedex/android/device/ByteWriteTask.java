package cn.zenbedex.android.device;

/**
 * Serialises the current channel and writes it through the context. A missing channel is a silent
 * no-op.
 */
public class ByteWriteTask implements Runnable {

    public final SdkContext sdkContext;


    public ByteWriteTask(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }


    // Decodes an obfuscated hex string with the given key.
    private static String decode(String data, int key) {
        // Failures are printed and return an empty string, so lastError may end up empty.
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
            // The constants here are specific to this class and are not interchangeable with the
            // other decoders.
            key = (byte) (key ^ 0x4b);
            bytes[0] = (byte) (bytes[0] ^ 0x9);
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

        // The channel is looked up again, so it must not be cleared between the null check and
        // toBytes.
        if (SdkContext.getChannel(this.sdkContext) == null) return;

        byte[] data = SdkContext.getChannel(this.sdkContext).toBytes();
        try {
            SdkContext.write(this.sdkContext, data);
        } catch (Exception e) {
            // Write failures are not rethrown. Only a fixed marker is stored in lastError, and the
            // exception detail is dropped.
            this.sdkContext.lastError = decode("6f79767b777f", 53);
        }
    }
}
