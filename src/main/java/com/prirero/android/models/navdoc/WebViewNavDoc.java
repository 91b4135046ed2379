package com.prirero.android.models.navdoc;

import java.util.Map;

/**
 * The nav doc of a web page screen (the web view nav; live streams and video calls open through it): the live
 * stream it shows, the page's parameters (model_id ...), whether the page may follow redirects to other sites, and
 * the video breakout room of a call. A video call's page is its data source's URL, requested with its headers.
 */
public class WebViewNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    protected String liveStreamId;
    protected Map<String, Object> pageParams;
    protected boolean webviewRedirectAllowed;
    protected String videoBreakoutId;

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public Map<String, Object> getPageParams() {
        return pageParams;
    }

    public boolean getWebviewRedirectAllowed() {
        return webviewRedirectAllowed;
    }

    public String getVideoBreakoutId() {
        return videoBreakoutId;
    }

    /** The page's address: its data source's URL ("" without one). */
    public String getUrl() {
        String url = getDataSource() == null ? null : getDataSource().getSourceUrl();
        return url == null ? "" : url;
    }

    /** The headers that the page is requested with: its data source's. */
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = getDataSource() == null ? null : getDataSource().getSourceHeaders();
        return headers == null ? java.util.Collections.emptyMap() : headers;
    }
}
