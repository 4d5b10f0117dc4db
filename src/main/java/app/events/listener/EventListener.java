/*
 * Single-method contract that hands implementers an event tracker and an upload callback.
 */
package app.events.listener;

import app.sdk.track.EventTracker;

public interface EventListener {
    void handle(EventTracker eventTracker, UploadCallback uploadCallback);
}
