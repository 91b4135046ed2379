package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FilterSettings;

import java.util.List;

/**
 * A nav doc of rows that the user can search (NavDoc's searchable and search_term) and filter: "filters" lists
 * the filter settings (title, predefined values, comparison template, mode) from which the screen builds its
 * filter choices.
 */
public class SearchableAndFilterableNavDoc extends RenderableNavDoc {
    private static final long serialVersionUID = 1L;

    @JsonProperty("filters")
    protected List<FilterSettings> filterSettings;

    public List<FilterSettings> getFilterSettings() {
        return filterSettings;
    }
}
