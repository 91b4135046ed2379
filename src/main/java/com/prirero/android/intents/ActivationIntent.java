/*
 * Takes an activation code as the whole query string of a deep link.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class ActivationIntent extends PrireRoIntent {
    public String activationCode = "";

    public ActivationIntent(Intent intent) {
        super(intent);

        if ( uri.getQuery() != null ) {
            // For example, the query ab12cd gives the code AB12CD.
            activationCode = uri.getQuery().toUpperCase();
        }
    }
}
