/*
 * Extracts the invitation token and email address from an invite deep link's query parameters.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class InvitationIntent extends PrireRoIntent {

    public String invitationToken = "";
    public String email = "";

    public InvitationIntent(Intent intent) {
        super(intent);

        // Each field keeps its empty default when its parameter is absent.
        if (uri.getQueryParameter("invitationToken") != null) {
            invitationToken = uri.getQueryParameter("invitationToken");
        }

        if (uri.getQueryParameter("email") != null) {
            email = uri.getQueryParameter("email");
        }
    }
}
