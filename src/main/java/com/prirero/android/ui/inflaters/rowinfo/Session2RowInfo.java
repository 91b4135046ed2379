/*
 * Holds the display strings for a session row, such as its times, place, speakers and tag colours.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class Session2RowInfo extends BaseSessionRowInfo {
    private static final long serialVersionUID = -1204500760091969706L;

    public String startTime;
    public String endTime;
    public String date;
    public String trackId;
    public String location;
    public String room;
    public String speakers;
    public String start;
    public String end;
    public String number;
    public String tag;
    public String checkmark;
    public String backgroundColor;
    public String tagFontColor;
    public String datetimeHidden;
    /**
     * Boxed, so it can be null for "not set" as well as true or false.
     */
    public Boolean favorite;
}
