/*
 * Records a nav filter click as event "nav_filter_evt", noting whether a filter is applied and
 * whether it changed.
 */
package com.prirero.android.utils.analytics.events;

import common.FilterProperty;

/***
 * Event for tracking of nav filter clicking
 */
public class FilterEvent extends Event {
    private static final String NAV_FILTER_EVENT = "nav_filter_evt";

    public FilterEvent(boolean active, boolean filtered) {
        super(NAV_FILTER_EVENT);
        // The constructor's active and filtered flags map, in that order, to filterApplied and
        // filterChanged, replacing the TimingProperty that Event set.
        initProperties(active, filtered);
    }

    private void initProperties(boolean isFilterApplied, boolean isFilterChanged) {
        FilterProperty filterProperty = new FilterProperty();
        filterProperty.setFilterApplied(isFilterApplied);
        filterProperty.setFilterChanged(isFilterChanged);
        super.setProperty(filterProperty);
    }
}
