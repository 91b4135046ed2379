/*
 * Holds the display strings for a session row, such as its times, room, speakers, description,
 * registration, and tag and track colours.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SessionRowInfo extends BaseSessionRowInfo {
    private static final long serialVersionUID = -7715658411919219621L;

    public String startTime;
    public String endTime;
    public String date;
    public String description;
    public String trackId;
    public String room;
    public String speakers;
    public String tag;
    public String tagColor;
    public String tagTitleColor;
    public String tagBorderColor;
    public String trackIndicatorColor;
    public String start;
    public String registered;
}
