package com.prirero.android.notes.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * The nav doc of the note screen (note_nav): the app script that gives the note's parent (the session or document
 * the note belongs to, shown above the note), and whether that link to the session is hidden.
 */
public class NoteNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    @JsonProperty("layout_script")
    protected AppScriptInfo layoutScript;
    @JsonProperty("hide_session_link")
    protected boolean hideSessionLink;

    public AppScriptInfo getLayoutScript() {
        return layoutScript;
    }

    public boolean hideSessionLink() {
        return hideSessionLink;
    }
}
