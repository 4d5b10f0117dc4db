/*
 * Gives the current wall-clock time in whole seconds since the Unix epoch; the division drops
 * milliseconds, for example 1999 ms gives 1.
 */
package app.info.device;

public final class TimeClock {
    public static final TimeClock instance = new TimeClock();

    public final long currentSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
