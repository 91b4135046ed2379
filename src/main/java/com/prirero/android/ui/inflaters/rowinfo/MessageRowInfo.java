package com.prirero.android.ui.inflaters.rowinfo;

/**
 * timestamp here is a String, unlike the long in ConversationRowInfo.
 */
public class MessageRowInfo extends BaseRowInfo {

    public String sender;
    public String body;
    public String timestamp;

    public int status;
    public int messageType;

    public String position;
}
