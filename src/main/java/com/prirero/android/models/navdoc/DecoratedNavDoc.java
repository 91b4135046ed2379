package com.prirero.android.models.navdoc;

/**
 * The nav doc of the list screens (list_nav and the paginated list): searchable, filterable rows with the list's
 * decorations: the template a search matches rows against, header filters (one tag per section), and a grid
 * layout instead of a single column.
 */
public class DecoratedNavDoc extends SearchableAndFilterableNavDoc {
    private static final long serialVersionUID = 1L;

    protected String searchTemplate;
    protected boolean showHeaderFilter;
    protected boolean useGridLayout;

    public String getSearchTemplate() {
        return searchTemplate;
    }

    public boolean showHeaderFilter() {
        return showHeaderFilter;
    }

    public boolean useGridLayout() {
        return useGridLayout;
    }
}
