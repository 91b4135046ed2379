package common;

/** Payload of nav_filter_evt: whether a filter is applied and whether it changed. */
public class FilterProperty extends TimingProperty {
    private boolean filterApplied;
    private boolean filterChanged;

    public boolean isFilterApplied() {
        return filterApplied;
    }

    public void setFilterApplied(boolean filterApplied) {
        this.filterApplied = filterApplied;
    }

    public boolean isFilterChanged() {
        return filterChanged;
    }

    public void setFilterChanged(boolean filterChanged) {
        this.filterChanged = filterChanged;
    }
}
