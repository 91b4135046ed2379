package com.prirero.android.models.navdoc;

/**
 * A nav doc shown as one row of an enum nav (its headers and elements): it renders through its
 * "render" row type and theme, and loads its rows from its own data source.
 */
public class RowNavDoc extends RenderableNavDoc {
    private static final long serialVersionUID = 1L;

    /** The height of the row in dp (an image flipper row's images take it); null when the doc gives none. */
    private Float rowHeight;

    public Float getRowHeight() {
        return rowHeight;
    }
}
