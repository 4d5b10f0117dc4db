package cn.zenbedex.android.device;

import java.util.HashMap;

/**
 * A raw HashMap filled once in the constructor. Keys and values are stored only in encoded form
 * and are decoded at construction.
 */
public class ConstantMap extends HashMap {

    public final SdkContext sdkContext;


    public ConstantMap(SdkContext sdkContext) {

        this.sdkContext = sdkContext;

        // If decoding fails, a key becomes an empty string. Several failed keys would collide, and
        // later puts overwrite earlier ones.
        this.put(decode("64283430377d21347d226a6e2f353d37252f74743f25", 0), decode("643a2622256f33266b31342d33717c3d272f25373d66662d37", 18));
        this.put(decode("640c1014135905105906140106174a4a0b111913010b50501b01", 36), decode("644e5256511b47521f45405947050849535b51434912125943", 102));
        this.put(decode("645f4347400a56431f5742551d1958424a40525803034852", 119), decode("646c7074733965703d67627b657a64392a6b717973616b30307b61", 68));
        this.put(decode("646a7672753f63762a623c3d602839676f6b663c367d67", 66), decode("644e5256511b47521f4540594758461b0849535b51434912125943", 102));
        this.put(decode("64475b5f58124e5b015d4e4d0501405a52584a401b1b504a", 111), decode("643c2024236935206d37322b352c267d7a3b212923313b60602b31", 20));
        this.put(decode("64223e3a3d772b3e772a2d39286064253f373d2f257e7e352f", 10), decode("6454484c4b015d48055f5a435d575c5b4807125349414b595308084359", 124));
        this.put(decode("6435292d2a603c296f242b3f77733228202a383269692238", 29), decode("6455494d4a005c49045e5b425c5944434606135248404a585209094258", 125));
    }


    // Decodes an obfuscated hex string with the given key.
    private static String decode(String data, int key) {
        // This has the same shape as the other decode helpers, but uses its own constants. Strings
        // encoded for another class will not decode here.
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
            // Only the low byte of key XOR 0x34 is used. Keys differing by multiples of 256 give
            // the same result.
            key = (byte) (key ^ 0x34);
            bytes[0] = (byte) (bytes[0] ^ 0xc);
            length = bytes[0];
            // This is a chained XOR: each output depends on the previous output byte, starting
            // from the first byte XORed with 0xc.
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
}
