/*
 * Holds one reward event whose id, status and property map are fixed once it is built. The nested
 * MewardBuilders collects these values through chained setters, and build() copies them into a new
 * handler. A missing property map becomes an empty one, so getProperties never returns null.
 */
package com.syrofen.megoeventssdkhandler;

import java.util.HashMap;

/** One reward event to report: event id, status ("Complete", ...) and optional properties. */
public class MegoRewardHandler {

    private final String eventID;
    private final String eventStatus;
    private final HashMap<String, Object> properties;

    private MegoRewardHandler(MewardBuilders b) {
        eventID = b.eventID;
        eventStatus = b.eventStatus;
        // With no properties set, the event gets a fresh empty map. A map that was set is kept by
        // reference, not copied, so later changes to it show here.
        properties = b.properties == null ? new HashMap<String, Object>() : b.properties;
    }

    public String getEventID() {
        return eventID;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public HashMap<String, Object> getProperties() {
        return properties;
    }

    public static class MewardBuilders {
        private String eventID;
        private String eventStatus;
        private HashMap<String, Object> properties;

        public MewardBuilders setEventID(String eventID) {
            this.eventID = eventID;
            return this;
        }

        public MewardBuilders setEventStatus(String eventStatus) {
            this.eventStatus = eventStatus;
            return this;
        }

        public MewardBuilders setProperties(HashMap<String, Object> properties) {
            this.properties = properties;
            return this;
        }

        /**
         * Each call makes a new handler from the builder's current values, so one builder can
         * yield several events.
         */
        public MegoRewardHandler build() {
            return new MegoRewardHandler(this);
        }
    }
}
