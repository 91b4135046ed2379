package o;

import common.TimingProperty;

/** Payload of the agenda filter events: the list and, when given, whether filters were applied, which, and the query. */
public class AgendaFiltersProperty extends TimingProperty {
    private final String listId;
    private Boolean hasBeenApplied;
    private String filters;
    private String query;

    public AgendaFiltersProperty(String listId) {
        this.listId = listId;
    }

    public String getListId() {
        return listId;
    }

    public Boolean getHasBeenApplied() {
        return hasBeenApplied;
    }

    public void setHasBeenApplied(Boolean hasBeenApplied) {
        this.hasBeenApplied = hasBeenApplied;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
