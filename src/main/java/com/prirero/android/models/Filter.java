package com.prirero.android.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One filter of a list screen: its rendered title, whether its choices start collapsed, and the
 * names of its choices (built from the nav doc's FilterSettings).
 */
public class Filter implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private boolean collapsed;
    private List<String> choicesName = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public List<String> getChoicesName() {
        return choicesName;
    }

    public void setChoicesName(List<String> choicesName) {
        this.choicesName = choicesName;
    }
}
