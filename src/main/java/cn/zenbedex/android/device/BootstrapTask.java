package cn.zenbedex.android.device;

import cn.zenbedex.android.common.prefs.ContextHolder;
import cn.zenbedex.android.common.prefs.Tracer;
import cn.zenbedex.android.shell.common.SdkCore;

/**
 * Runs setup in order: report first, then initialise the context, then trace.
 */
public class BootstrapTask implements Runnable {

    public final SdkContext sdkContext;


    public BootstrapTask(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }


    // Decodes an obfuscated hex string with the given key.
    private static String decode(String data, int key) {
        // Any failure, such as an odd-length input or a bad charset, is printed and returns an
        // empty string instead of throwing.
        try {
            int length = data.length();
            //Convert hex to bytes
            byte[] bytes = new byte[length / 2];
            int bytesLength = bytes.length;
            char[] cArr = data.toCharArray();
            String hexData = "0123456789abcdef";
            for (int i = 0; i < bytesLength; i++) {
                int pos = i * 2;
                // Only lowercase hex digits are valid. indexOf returns -1 for anything else, which
                // corrupts the byte.
                bytes[i] = (byte) (hexData.indexOf(cArr[pos + 1]) | (hexData.indexOf(cArr[pos]) << 4));
            }
            // The key is cut to one byte after XOR, so only its low 8 bits matter.
            key = (byte) (key ^ 0x46);
            bytes[0] = (byte) (bytes[0] ^ 0x78);
            length = bytes[0];
            for (int j = 1; j < bytesLength; j++) {
                // Each byte is XORed with the previous decoded byte and the key. Decoding must
                // therefore run from left to right.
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

        SdkCore.report(SdkCore.Keys.CRYPTO_TAG, decode("2c7c4708145c405a41130e405d565043504a0b0540564455474c090e40405a1306484d0308466c74544c5d", 1));

        // Initialisation reads the options back from the same context, so the options must be set
        // before this task runs.
        SdkContext.init(this.sdkContext, ContextHolder.getAppContext(),
                SdkContext.getOptions(this.sdkContext));


        Tracer.trace(decode("2c102a22283a3065783c2460622c2c367f782d3d2b2d3d2b", 109));
    }
}
