package com.prirero.android.ui.inflaters.rowinfo;

/**
 * timestamp here is a String, unlike the long in ConversationRowInfo.
 */
public class MessageRowInfo extends BaseRowInfo {

    public String sender;
    public String body;
    public String timestamp;
    /** The time shown: the preformatted creation time, else the row's time template (app.MessageRowInfoCalculator). */
    public String time;

    public String status;
    /** The message's level, upper-cased, and the colours of its level and text. */
    public String level;
    public int levelColor;
    public int textColor;
    public int messageType;

    public String position;
}
