/*
 * Static helpers that read device identifiers (Wi-Fi and interface MAC addresses, IMEI/MEID or
 * device ID, serial number), check the active network's transport, hash strings to hex, write
 * bytes to files and unpack rotated byte segments. The identifier readers pass results through
 * toLowerCaseOrEmpty, so callers get lowercase text or an empty string. Most failures are logged
 * or printed and turned into empty or false values rather than thrown. The byte helpers share one
 * big-endian int layout, and decodePayload uses intToBytes, bytesToInt and intArrayToBytes to read
 * words, lengths and rotation counts.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.sdk.log.Logger2;

public final class DeviceUtil {

  /**
   * Digests the UTF-8 bytes with the named MessageDigest algorithm, writes each byte as two hex
   * digits and uppercases the result. An empty or null input or algorithm name, or an unknown
   * algorithm, yields an empty string.
   */
  public static String hashString(String str, String type) {
    if (TextUtils.isEmpty(str) || TextUtils.isEmpty(type)) {
      return "";
    }
    try {
      MessageDigest instance = MessageDigest.getInstance(type);
      instance.update(str.getBytes(StandardCharsets.UTF_8));
      byte[] digest = instance.digest();
      StringBuilder hexStringBuilder = new StringBuilder();
      for (byte b : digest) {
        // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as "ff" rather
        // than a sign-extended eight-digit value; a single digit such as "a" is padded below to
        // "0a".
        String hexString = Integer.toHexString(b & 0xFF);
        if (hexString.length() == 1) {
          hexStringBuilder.append('0');
        }
        hexStringBuilder.append(hexString);
      }
      return hexStringBuilder.toString().toUpperCase(Locale.US);
    } catch (NoSuchAlgorithmException exception) {
      exception.printStackTrace();
    }
    return "";
  }

  /**
   * The literal text "null" is treated like an empty or null value, and all three return an empty
   * string.
   */
  public static String emptyIfInvalid(String str) {
    if (TextUtils.isEmpty(str) || TextUtils.equals("null", str)) {
      return "";
    }
    return str;
  }

  public static String getInterfaceMacAddress(String interfaceName) {
    if (TextUtils.isEmpty(interfaceName)) {
      return "";
    }
    try {
      NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
      if (networkInterface == null) {
        return "";
      }
      byte[] mac = networkInterface.getHardwareAddress();
      if (mac != null && mac.length != 0) {
        StringBuilder buf = new StringBuilder();
        for (byte b : mac) {
          // Each byte becomes two uppercase hex digits plus a colon; the trailing colon is removed
          // below and the address is then lowercased, e.g. bytes 0x0A, 0x1B give "0a:1b".
          buf.append(String.format("%02X:", b));
        }
        if (buf.length() > 0) {
          buf.deleteCharAt(buf.length() - 1);
        }
        return toLowerCaseOrEmpty(buf.toString());
      }
      return "";
    } catch (SocketException exception) {
      exception.printStackTrace();
      return "";
    }
  }

  public static String toLowerCaseOrEmpty(String str) {
    return TextUtils.isEmpty(str) ? "" : str.toLowerCase(Locale.US);
  }

  /**
   * Prefers the MAC from WifiManager's connection info. It falls back to the wlan0 interface when
   * the service is missing, when getConnectionInfo throws, or when the reported address equals the
   * constant 02:00:00:00:00:00. A null connection info yields an empty string.
   */
  public static String getWifiMacAddress(Context context) {
    Context applicationContext = context.getApplicationContext();
    Object systemService = applicationContext.getSystemService(Context.WIFI_SERVICE);
    WifiManager wifiManager = (WifiManager) systemService;
    if (wifiManager == null) {
      return getInterfaceMacAddress("wlan0");
    }
    WifiInfo connectionInfo;
    try {
      connectionInfo = wifiManager.getConnectionInfo();
    } catch (Exception e) {
      return getInterfaceMacAddress("wlan0");
    }
    if (connectionInfo != null) {
      String macAddress = connectionInfo.getMacAddress();
      return "02:00:00:00:00:00".equals(macAddress)
          ? getInterfaceMacAddress("wlan0")
          : toLowerCaseOrEmpty(macAddress);
    }
    return "";
  }


  /**
   * Parses the input as a hexadecimal integer, XORs it with a fixed BigInteger key and reads the
   * result's bytes as UTF-8. Empty input returns early, and any parse or encoding failure returns
   * an empty string. The input must be non-null, because length() is called before the try.
   */
  public static final String decodeXorHex(String input) {
    if (input.length() == 0) return "";
    try {
      BigInteger key = new BigInteger("0933910847463829232312312");
      BigInteger value = new BigInteger(input, 16);
      BigInteger result = value.xor(key);
      return new String(result.toByteArray(), "UTF-8");
    } catch (Exception exception) {
      return "";
    }
  }


  /**
   * On API 26 and later, returns one lowercased IMEI per phone slot followed by the MEID, so a
   * two-slot device gives three strings. Earlier versions give a single-element list holding the
   * device ID. A null context, a missing telephony service or any exception, such as a
   * SecurityException without the phone permission, yields an immutable empty list.
   */
  public static java.util.List<String> getImeiList(Context context) {
    if (context == null) return Collections.emptyList();
    List<String> result = Collections.emptyList();
    try {
      Object service = context.getSystemService(Context.TELEPHONY_SERVICE);
      TelephonyManager telephony = ((TelephonyManager) service);
      if (telephony == null) return Collections.emptyList();
      if (Build.VERSION.SDK_INT >= 26) {
        int count = telephony.getPhoneCount();
        // Capacity count + 1 leaves room for the MEID appended after the per-slot loop.
        ArrayList<String> list = new ArrayList<String>(count + 1);
        result = list;
        for (int i = 0; i < count; i++) {
          result.add(DeviceUtil.toLowerCaseOrEmpty(telephony.getImei(i)));
        }
        result.add(DeviceUtil.toLowerCaseOrEmpty(telephony.getMeid()));
      } else {
        ArrayList<String> list = new ArrayList<String>(1);
        result = list;
        result.add(DeviceUtil.toLowerCaseOrEmpty(telephony.getDeviceId()));
      }
    } catch (Exception exception) {
      result = Collections.emptyList();
      String message = "getIMEI meets exception" + exception.getLocalizedMessage();
      Logger2.info("DeviceUtil", message);
    }
    return result;
  }

  /**
   * Uses Build.getSerial on API 26 and later, where a failure is logged and leaves the empty
   * default; older versions read the static Build.SERIAL field. Both paths lowercase the value.
   */
  public static String getSerialNumber() {
    String serialNumber = "";
    if (Build.VERSION.SDK_INT >= 26) {
      try {
        serialNumber = DeviceUtil.toLowerCaseOrEmpty(Build.getSerial());
      } catch (Exception e) {
        e.printStackTrace();
        String message = "getSerialNumber meets exception" + e.getLocalizedMessage();
        Logger2.info("DeviceUtil", message);
      }
    } else {
      serialNumber = DeviceUtil.toLowerCaseOrEmpty(android.os.Build.SERIAL);
    }
    return serialNumber;
  }


  /**
   * Reports whether the active network uses the given transport. On API 23 and later the argument
   * is matched against NetworkCapabilities transports, and on older versions against the legacy
   * NetworkInfo type, so the caller's constant must suit the running API level. A missing service,
   * no active network or an exception gives false.
   */
  @SuppressLint("MissingPermission")
  public static boolean hasNetworkTransport(Context context, int transport) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm == null) {
      return false;
    }
    if (Build.VERSION.SDK_INT >= 23) {
      Network n = null;
      NetworkCapabilities nc = null;
      try {
        n = cm.getActiveNetwork();
        nc = cm.getNetworkCapabilities(n);
      } catch (Exception e) {
        e.printStackTrace();
        Logger2.info("AvlLog_NetworkUtil", Objects.toString(e.getLocalizedMessage(), ""));
      }
      // Both the network and its capabilities must be non-null; an exception from either call
      // leaves them null and so yields false.
      return (n != null && nc != null && nc.hasTransport(transport));
    }

    NetworkInfo networkInfo = null;
    try {
      networkInfo = cm.getActiveNetworkInfo();
    } catch (Exception e) {
      Logger2.info("AvlLog_NetworkUtil", Objects.toString(e.getLocalizedMessage(), ""));
    }
    boolean available;
    if (networkInfo != null) {
      // The legacy path also requires the network to be connected and available, not only of the
      // matching type.
      if (networkInfo.getType() == transport && networkInfo.isConnected() && networkInfo.isAvailable()) {
        available = true;
      } else {
        available = false;
      }
    } else
      available = false;
    return available;
  }


  /**
   * Replaces the file's contents because append is false. The stream is closed in finally even
   * when the write throws, and the open or write exception still propagates.
   */
  public static void writeBytes(byte[] bytes, final File file) throws IOException {
    OutputStream outputStream = null;
    try {
      outputStream = new FileOutputStream(file, false);
      outputStream.write(bytes);
      outputStream.flush();
    } finally {
      closeQuietly(outputStream);
    }
  }

  /**
   * Like writeBytes, but append chooses between adding to the end of the file and replacing its
   * contents.
   */
  public static void writeBytesWithMode(byte[] bytes, final File file, final boolean append) throws IOException {
    OutputStream outputStream = null;
    try {
      outputStream = new FileOutputStream(file, append);
      outputStream.write(bytes);
      outputStream.flush();
    } finally {
      closeQuietly(outputStream);
    }
  }

  /**
   * Closes a non-null resource and logs an IOException, NoSuchMethodError or VerifyError from
   * close instead of rethrowing it. When this is called from a finally block, such a close failure
   * therefore does not replace an exception already leaving the try block.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) return;
    try {
      closeable.close();
    } catch (IOException exception) {
      exception.printStackTrace();
      String message = "close meets exception" + exception.getLocalizedMessage();
      Logger2.info("IOUtils", message);
    } catch (NoSuchMethodError error) {
      error.printStackTrace();
      Logger2.debug("IOUtils", "Build.VERSION.SDK_INT = " + android.os.Build.VERSION.SDK_INT);
      String message = "close meets NoSuchMethodError" + error.getLocalizedMessage();
      Logger2.debug("IOUtils", message);
    } catch (VerifyError verifyError) {
      verifyError.printStackTrace();
      String message = "close meets VerifyError" + verifyError.getLocalizedMessage();
      Logger2.debug("IOUtils", message);
    }
  }

  // Unpacks three rotated, length-prefixed segments into one buffer; returns the joined data
  // and the last rotation value, or an empty array when a segment is malformed.
  public static byte[][] decodePayload(int[] firstWords, int[] secondWords, String hex) {
    byte[][] segments = new byte[3][];
    segments[0] = intArrayToBytes(firstWords);
    segments[1] = intArrayToBytes(secondWords);
    int length = hex.length();
    byte[] hexBytes;
    String paddedHex;
    // An odd-length hex string gets a leading zero so every byte has two digits, e.g. "abc"
    // becomes "0abc" and decodes to 0x0A, 0xBC.
    if (length % 2 == 1) {
      length++;
      hexBytes = new byte[length / 2];
      paddedHex = "0" + hex;
    } else {
      hexBytes = new byte[length / 2];
      paddedHex = hex;
    }
    int index = 0;
    int next;
    for (int pos = 0; pos < length; pos = next) {
      next = pos + 2;
      hexBytes[index] = (byte) Integer.parseInt(paddedHex.substring(pos, next), 16);
      index++;
    }
    segments[2] = hexBytes;
    // The buffer is sized to the first segment, so the chunk lengths of all three segments
    // together must fit within that length or arraycopy throws.
    byte[] output = new byte[segments[0].length];
    int shift = -1;
    int offset = 0;
    byte[][] result;
    for (int k = 0; k < 3; k++) {
      byte[] segment = segments[k];
      // Starting from -1, the first segment is rotated by its own byte length. Each later segment
      // uses the trailer read from the previous one, and a trailer of zero or less falls back to
      // the current segment's length.
      if (shift <= 0) {
        shift = segment.length;
      }
      int segmentLength = segment.length;
      byte[] rotated;
      // A segment that is not a whole number of 4-byte words cannot be rotated, and the method
      // then returns an empty array.
      if (segmentLength % 4 != 0) {
        rotated = null;
      } else {
        rotated = new byte[segmentLength];
        byte[] word = new byte[4];
        for (int i = 0; i < segmentLength; i += 4) {
          System.arraycopy(segment, i, word, 0, 4);
          int value = bytesToInt(word);
          // A right rotation by 32 - shift % 32 equals a left rotation by shift % 32, e.g. shift 8
          // on 0x11223344 gives distance 24 and 0x22334411. When shift % 32 is 0, the distance is
          // 32, and Java treats an int shift of 32 as 0, so the word is unchanged.
          int distance = 32 - shift % 32;
          System.arraycopy(intToBytes(value >>> distance | value << 32 - distance), 0, rotated, i, 4);
        }
      }
      if (rotated == null) {
        result = new byte[0][];
        return result;
      }
      byte[] header = new byte[4];
      System.arraycopy(rotated, 0, header, 0, 4);
      int chunkLength = bytesToInt(header);
      // The rotated segment holds a 4-byte length, then the chunk, then a 4-byte trailer carrying
      // the next rotation. Limiting the length to the segment size minus 8 keeps the chunk and the
      // trailer inside the segment; otherwise an empty array is returned.
      if (chunkLength < 0 || chunkLength > segment.length - 4 - 4) {
        result = new byte[0][];
        return result;
      }
      byte[] chunk = new byte[chunkLength];
      System.arraycopy(rotated, 4, chunk, 0, chunkLength);
      byte[] trailer = new byte[4];
      System.arraycopy(rotated, chunkLength + 4, trailer, 0, 4);
      shift = bytesToInt(trailer);
      System.arraycopy(chunk, 0, output, offset, chunkLength);
      offset += chunkLength;
    }
    // The second element holds the last trailer as four big-endian bytes.
    result = new byte[][]{output, intToBytes(shift)};
    return result;
  }

  /**
   * Packs each int as four big-endian bytes in order, so n ints give 4n bytes.
   */
  public static byte[] intArrayToBytes(int[] paramArrayOfInt) {
    byte[] result = new byte[4 * paramArrayOfInt.length];
    for (int i = 0; i < paramArrayOfInt.length; i++) {
      int value = paramArrayOfInt[i];
      System.arraycopy(intToBytes(value), 0, result, i * 4, 4);
    }
    return result;
  }

  /**
   * Reads the first four bytes as a big-endian int. Masking each byte prevents sign extension,
   * e.g. {0x00, 0x00, 0x01, 0xFF} gives 256 + 255 = 511.
   */
  public static int bytesToInt(byte[] bytes) {
    int result = 0;
    for (int i = 0; i < 4; i++) {
      result += (bytes[i] & 0xff) << 8 * (3 - i);
    }
    return result;
  }

  /**
   * Writes the int most significant byte first, the inverse of bytesToInt.
   */
  public static byte[] intToBytes(int value) {
    byte[] bArr = new byte[4];
    bArr[0] = (byte) (0xff & value >> 24);
    bArr[1] = (byte) (0xff & value >> 16);
    bArr[2] = (byte) (0xff & value >> 8);
    bArr[3] = (byte) (value & 0xff);
    return bArr;
  }


}
