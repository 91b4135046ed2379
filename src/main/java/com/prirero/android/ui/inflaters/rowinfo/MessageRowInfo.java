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
    /** The message's label (its level, upper-cased), with the label's background and text colours. */
    public String label;
    public int labelBackgroundColor;
    public int labelTextColor;
    public int messageType;

    public String position;
}
