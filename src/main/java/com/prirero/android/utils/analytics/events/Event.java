/*
 * Base analytic event holding a name, serialized as "name", and one property object that
 * subclasses replace after construction.
 */
package com.prirero.android.utils.analytics.events;

import com.fasterxml.jackson.annotation.JsonProperty;

import common.EventProperty;
import common.TimingProperty;

/**
 * Base class for all analytic events
 */
public class Event implements AnalyticEvent {
    @JsonProperty("name")
    private String eventName;
    private EventProperty properties;

    public Event(String eventName) {
        // Default property when none is given; subclasses such as TimedEvent and FilterEvent
        // overwrite it right after this call, so for them it is discarded.
        this(eventName, new TimingProperty());
    }

    public Event(String eventName, TimingProperty properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    @Override
    public EventProperty getProperty() {
        return properties;
    }

    @Override
    public void setProperty(EventProperty property) {
        this.properties = property;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
