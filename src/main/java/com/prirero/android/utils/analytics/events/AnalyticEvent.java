/*
 * Contract for analytic events: a name plus one replaceable property object.
 */
package com.prirero.android.utils.analytics.events;

import common.EventProperty;

public interface AnalyticEvent {
    void setProperty(EventProperty property);

    EventProperty getProperty();

    String getEventName();
}
