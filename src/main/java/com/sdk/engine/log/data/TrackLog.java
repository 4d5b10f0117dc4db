package com.sdk.engine.log.data;

/**
 * One tracked event for the log files: its id and the serialized request body.
 */
public final class TrackLog {
    public final String eventId;
    public final String content;

    public TrackLog(String eventId, String content) {
        this.eventId = eventId;
        this.content = content;
    }
}
