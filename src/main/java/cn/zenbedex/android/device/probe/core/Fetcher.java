/*
 * One deferred lookup whose fetch may return any value and throw anything.
 */
package cn.zenbedex.android.device.probe.core;

public interface Fetcher {

    Object fetch() throws Throwable;
}
