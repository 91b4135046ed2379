/*
 * Records a nav search click as "nav_search_evt" with whether search is active. The flag is stored
 * in a SearchProperty that replaces Event's default TimingProperty.
 */
package com.prirero.android.utils.analytics.events;

import common.SearchProperty;

/***
 * Event for tracking of nav search clicking
 */
public class SearchEvent extends Event {
    private static final String NAV_SEARCH_EVENT = "nav_search_evt";

    public SearchEvent(boolean active) {
        super(NAV_SEARCH_EVENT);
        initProperties(active);
    }

    private void initProperties(boolean isSearchActive) {
        SearchProperty searchProperty = new SearchProperty();
        searchProperty.setSearchActive(isSearchActive);
        super.setProperty(searchProperty);
    }
}
