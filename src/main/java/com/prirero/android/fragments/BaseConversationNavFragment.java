/*
 * Reads conversation details from the nav document's data-source context. "conversation_id" is
 * returned as a string, or "" when absent. "participants" is converted by CouchTyper to a string
 * map, or returned as an empty map when the conversion yields null.
 */
package com.prirero.android.fragments;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.Collections;
import java.util.Map;

import shared.NavView;

public abstract class BaseConversationNavFragment<ND extends NavDoc, V extends NavView> extends NavFragment<ND, V> {

    public String getConversationId() {
        Object conversationId = navDoc.getDsContext().get("conversation_id");

        return conversationId == null ? "" : conversationId.toString();
    }

    public Map<String, String> getAllParticipants() {
        Map<String, String> participants = CouchTyper.asMap(navDoc.getDsContext().get("participants"), CouchTyper.FAIL.LOG);

        return participants == null ? Collections.emptyMap() : participants;
    }
}
