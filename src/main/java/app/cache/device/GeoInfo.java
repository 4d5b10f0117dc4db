package app.cache.device;

/**
 * Location part of an event record ("geo_info"); the trackers send none, so it stays null.
 */
public final class GeoInfo {
}
