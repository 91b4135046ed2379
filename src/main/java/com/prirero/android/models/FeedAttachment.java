package com.prirero.android.models;

import java.io.Serializable;

/** A file attached to a feed post: its icon, title and subtitle, and the app script that opens it. */
public class FeedAttachment implements Serializable {
    private String iconUrl;
    private String title;
    private String subtitle;
    private AppScriptInfo action;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public AppScriptInfo getAction() {
        return action;
    }
}
