package com.prirero.android.utils.analytics.events;

import common.DefaultEventProperty;

/**
 * Pending event. All pending events should have same hashcode to retain only one pending event in
 * queue .
 */
public class PendingEvent extends Event implements AnalyticEvent {

    /**
     * Every instance returns the same hash. equals is still inherited from Object, so distinct
     * instances compare unequal.
     */
    private static final int CONSTANT_HASH = 303543139;

    public PendingEvent(String eventName) {
        super(eventName);
        super.setProperty(new DefaultEventProperty());
    }

    @Override
    public int hashCode() {
        return CONSTANT_HASH;
    }
}
