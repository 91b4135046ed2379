package common;

/** Payload of nav_search_evt: whether the search is active. */
public class SearchProperty extends TimingProperty {
    private boolean searchActive;

    public boolean isSearchActive() {
        return searchActive;
    }

    public void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
    }
}
