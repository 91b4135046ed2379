package com.prirero.android.models.navdoc;

import com.prirero.android.models.SpotManRowNavDoc;

import java.util.ArrayList;
import java.util.List;

/**
 * The nav doc of an enum nav (enum_nav): a scrolling page of rows, its header rows first, then its
 * elements; in banner layout the profile row is drawn as the new profile row.
 */
public class EnumNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    protected List<RowNavDoc> headers = new ArrayList<>();
    protected List<SpotManRowNavDoc> elements = new ArrayList<>();
    protected boolean bannerLayoutEnabled;

    public List<RowNavDoc> getHeaders() {
        return headers;
    }

    public List<SpotManRowNavDoc> getElements() {
        return elements;
    }

    public boolean isBannerLayoutEnabled() {
        return bannerLayoutEnabled;
    }
}
