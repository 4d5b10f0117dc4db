package cn.zenbedex.android.source;

/**
 * A source of one device value.
 */
public interface BaseInfoSource {

    Object read();
}
