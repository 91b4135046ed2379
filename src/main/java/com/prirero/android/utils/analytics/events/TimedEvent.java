/*
 * Makes equality and hash code depend only on the event name, and replaces Event's default
 * TimingProperty with a DefaultEventProperty.
 */
package com.prirero.android.utils.analytics.events;

import java.util.Objects;

import common.DefaultEventProperty;

/**
 * Timed event. Events with the same name are considered equal.
 */
public class TimedEvent extends Event implements AnalyticEvent {

    public TimedEvent(String eventName) {
        super(eventName);
        super.setProperty(new DefaultEventProperty());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimedEvent)) return false;
        TimedEvent another = (TimedEvent)o;
        return Objects.equals(getEventName(), another.getEventName());
    }

    @Override
    public int hashCode() {
        // A null name would throw NullPointerException here, so timed events need a non-null name.
        return getEventName().hashCode();
    }
}
