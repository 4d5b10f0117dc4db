/*
 * Static helpers that each take a Guava Hasher as their first argument and forward one value to
 * its matching put method. Each returns the sink that the call returns, so calls can be chained.
 */
package app.hash;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * These helpers add no checks or conversions of their own, so any exception or range rule comes
 * from the Hasher.
 */
public final class HasherDefaults {
public static PrimitiveSink $default$putBoolean(Hasher hasher, boolean value) {
return hasher.putBoolean(value);
}

public static PrimitiveSink $default$putByte(Hasher hasher, byte b) {
return hasher.putByte(b);
}

public static PrimitiveSink $default$putShort(Hasher hasher, short b) {
return hasher.putShort(b);
}

public static PrimitiveSink $default$putInt(Hasher hasher, int b) {
return hasher.putInt(b);
}

public static PrimitiveSink $default$putLong(Hasher hasher, long b) {
return hasher.putLong(b);
}

public static PrimitiveSink $default$putFloat(Hasher hasher, float f) {
return hasher.putFloat(f);
}

public static PrimitiveSink $default$putDouble(Hasher hasher, double d) {
return hasher.putDouble(d);
}

public static PrimitiveSink $default$putChar(Hasher hasher, char c) {
return hasher.putChar(c);
}

public static PrimitiveSink $default$putBytes(Hasher hasher, byte[] b) {
return hasher.putBytes(b);
}

/**
 * Hashes the len bytes starting at off. For example, off 2 and len 3 hashes bytes[2], bytes[3] and
 * bytes[4].
 */
public static PrimitiveSink $default$putBytes(Hasher hasher, byte[] bytes, int off, int len) {
return hasher.putBytes(bytes, off, len);
}

/**
 * Hashes the buffer's remaining bytes, which moves its position to the limit.
 */
public static PrimitiveSink $default$putBytes(Hasher hasher, ByteBuffer bytes) {
return hasher.putBytes(bytes);
}

/**
 * The charset turns the characters into bytes before they are hashed, so the same text hashes
 * differently under different charsets.
 */
public static PrimitiveSink $default$putString(Hasher hasher, CharSequence str, Charset charSet) {
return hasher.putString(str, charSet);
}

/**
 * Hashes each char in order without any charset encoding.
 */
public static PrimitiveSink $default$putUnencodedChars(Hasher hasher, CharSequence charSequence) {
return hasher.putUnencodedChars(charSequence);
}
}
