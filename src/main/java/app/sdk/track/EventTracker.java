/*
 * Describes one tracked event through its component, action, page and event identifiers, timing
 * values, a sequence number and extra key-value data. Instances are usually made with
 * Companion.newBuilder(), whose chained with* calls write into the single tracker that
 * getTracker() returns. The constructor seeds sequence from the ServiceBinderWaiter version
 * lookup, which uses the shared AppContext's context.
 */
package app.sdk.track;

import app.sdk.core.AppContext;
import app.sdk.base.device.ServiceBinderWaiter;
import app.info.device.TimeClock;
import validation.Preconditions.internal.DefaultMarker;

import java.util.Map;

public final class EventTracker {

    public static final Companion Companion = new Companion(null);

    /**
     * The three ID fields default to empty strings, while eventID starts as null, so an unset
     * eventID differs from an unset componentID.
     */
    public String componentID = "";

    public String actionID = "";

    public String pageID = "";

    public String eventID;

    /**
     * Defaults to the TimeClock currentSeconds reading taken when the tracker is created;
     * withDuration overwrites it.
     */
    public long duration = TimeClock.instance.currentSeconds();

    public int sequence;

    /**
     * Stays 0 unless withStartTime or setStartTime assigns it.
     */
    public long startTime;

    /**
     * Null until set; the setter keeps the caller's map object, so later changes to that map show
     * up here.
     */
    public Map<String, String> extraInfo;

    public EventTracker() {
        // stays 0 when the value cannot be read
        int version = 0;
        try {
            // An Exception from the version lookup or from getContext is swallowed, so the
            // constructor still completes.
            version = ServiceBinderWaiter.instance.getVersion(AppContext.Companion.getInstance().getContext());
        } catch (Exception e) {
        }
        sequence = version;
    }

    public EventTracker(DefaultMarker marker) {
        this();
    }

    public String getComponentID() {
        return componentID;
    }

    public void setComponentID(String componentID) {
        this.componentID = componentID;
    }

    public String getActionID() {
        return actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultMarker marker) {
            this();
        }

        public final Builder newBuilder() {
            return new Builder();
        }
    }

    /**
     * Builder to build {@link EventTracker}
     */
    public static final class Builder {

        /**
         * Every with* call mutates this one instance, so further with* calls after getTracker
         * change the object already handed out.
         */
        public EventTracker tracker;

        public Builder() {
            tracker = new EventTracker();
        }

        public Builder withComponentID(String componentID) {
            tracker.setComponentID(componentID);
            return this;
        }

        public Builder withActionID(String actionID) {
            tracker.setActionID(actionID);
            return this;
        }

        public Builder withEventID(String eventID) {
            tracker.setEventID(eventID);
            return this;
        }

        public Builder withDuration(long duration) {
            tracker.setDuration(duration);
            return this;
        }

        public Builder withStartTime(long startTime) {
            tracker.setStartTime(startTime);
            return this;
        }

        /**
         * Replaces the version-based value the constructor put into sequence.
         */
        public Builder withSequence(int sequence) {
            tracker.setSequence(sequence);
            return this;
        }

        public Builder withExtraInfo(Map<String, String> extraInfo) {
            tracker.setExtraInfo(extraInfo);
            return this;
        }

        public Builder withPageID(String pageID) {
            tracker.setPageID(pageID);
            return this;
        }

        public EventTracker getTracker() {
            return tracker;
        }
    }
}
