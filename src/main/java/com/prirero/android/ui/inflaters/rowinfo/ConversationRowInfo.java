/*
 * Holds one row of conversation data, with fields for a row in the conversation list and fields
 * for a single message row in the same class. Each row fills only the fields it uses.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class ConversationRowInfo extends RowInfo {
    private static final long serialVersionUID = -5615889567293919111L;

    public String title;
    public String subtitle;
    public String lastMessage;
    public long timestamp;
    public String badge;
    public boolean unread;
    public boolean muted;
    public String img;
    public String backgroundImage;
    public String id;
    public String position;
    public String placeHolder;

    // A conversation's message row (the conversation screen's rows, set from the doc's row templates by name).
    public String type;
    public String body;
    public String senderPid;
    public String messageId;
    public String conversationId;
    public String postId;
    public String time;
    public String readStatus;
    public String dateNotification;
    public String systemNotification;
    /**
     * Primitive flags default to false when a row does not set them.
     */
    public boolean isSending;
    public boolean isCallOngoing;
}
