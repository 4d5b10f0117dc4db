package cn.zenbedex.android.readphone.telephony;

/**
 * One TelephonyManager value.
 */
public interface TelephonyReader {

    Object read();
}
