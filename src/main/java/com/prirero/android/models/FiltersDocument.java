package com.prirero.android.models;

import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.patched.ArrayMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The filters of one list screen and the choices picked in them (filter position to the positions
 * of its checked choices). It travels between the list and the filter screen through the back
 * stack's saved state, so it is Serializable.
 */
public class FiltersDocument implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private ArrayList<Filter> availableFilters = new ArrayList<>();
    private ArrayMap<Integer, HashSet<Integer>> selectedFilterChoices = new ArrayMap<>();

    /** The id of a nav doc's filters: one filters document per screen, under the screen's id. */
    public static String generateFilterId(NavDoc navDoc) {
        return navDoc.getId();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<Filter> getAvailableFilters() {
        return availableFilters;
    }

    public void setAvailableFilters(ArrayList<Filter> availableFilters) {
        this.availableFilters = availableFilters;
    }

    public ArrayMap<Integer, HashSet<Integer>> getSelectedFilterChoices() {
        return selectedFilterChoices;
    }

    public void setSelectedFilterChoices(ArrayMap<Integer, HashSet<Integer>> selectedFilterChoices) {
        this.selectedFilterChoices = selectedFilterChoices;
    }

    /** Unchecks every choice of every filter. */
    public void clearSelectedFilters() {
        if (selectedFilterChoices != null) {
            selectedFilterChoices.clear();
        }
    }

    /** Whether any choice of any filter is checked. */
    public boolean hashSelectedFilters() {
        if (selectedFilterChoices == null) {
            return false;
        }
        for (int i = 0; i < selectedFilterChoices.size(); i++) {
            HashSet<Integer> choices = selectedFilterChoices.valueAt(i);
            if (choices != null && !choices.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
