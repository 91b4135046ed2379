package com.prirero.android.services.gcm.content;

import java.io.Serializable;

/**
 * The title and body of a message that a push asks to show (the "message_info" extra of a
 * notification intent).
 */
public class MessageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String body;

    public MessageInfo() {
    }

    public MessageInfo(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
