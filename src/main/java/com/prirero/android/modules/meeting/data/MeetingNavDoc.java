package com.prirero.android.modules.meeting.data;

import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;

/**
 * The nav doc of the meeting form (newmeeting_nav): the meeting being edited (none for a new one), whether
 * participants are searched on the server as the user types, the list of durations offered (a nav doc whose data
 * source lists them and whose templates give each one's title and value), and the app script that creates or saves
 * the meeting ("action_button").
 */
public class MeetingNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    protected MeetingData meetingData;
    protected boolean searchOnDemand;
    protected NavDoc durationsList;
    protected Actions actions = new Actions();

    public MeetingData getMeetingData() {
        return meetingData;
    }

    public boolean isSearchOnDemand() {
        return searchOnDemand;
    }

    public NavDoc getDurationsList() {
        return durationsList;
    }

    public Actions getActions() {
        return actions;
    }

    /** The form's app scripts. */
    public static class Actions implements Serializable {
        private static final long serialVersionUID = 1L;

        protected AppScriptInfo actionButton;

        public AppScriptInfo getActionButton() {
            return actionButton;
        }
    }
}
