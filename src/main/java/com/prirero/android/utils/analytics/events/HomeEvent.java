/*
 * Records a Home cell click as a pending "nav_evt". Its NavProperty carries the fixed id
 * "nav_home" and the connection mode at construction time. As a PendingEvent, it shares the common
 * constant hash code.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.utils.analytics.properties.NavProperty;

import common.ConnectivityStatus;

/***
 * Event for tracking of Home cell clicking
 */
public class HomeEvent extends PendingEvent {
    private static final String NAV_EVT_TYPE = "nav_evt";
    private static final String NAV_DOCUMENT_ID = "nav_home";


    public HomeEvent() {
        super(NAV_EVT_TYPE);
        initProperty();
    }

    private void initProperty() {
        NavProperty navProperty = new NavProperty();
        navProperty.setId(NAV_DOCUMENT_ID);
        initConnectionModeProperty(navProperty);

        super.setProperty(navProperty);
    }

    public void initConnectionModeProperty(NavProperty navProperty) {
        // Connectivity is sampled once here, so the event keeps the online state from when it was
        // created, not any later state.
        NavProperty.ConnectionModeType connectionModeType = NavProperty.ConnectionModeType
                .fromBoolean(ConnectivityStatus.isOnline());
        navProperty.setConnectionMode(connectionModeType);
    }
}
