/*
 * Parses an incoming intent's data URI into a deep-link kind and a validity flag that subclasses
 * build on, and keeps the parsed URI so they can read query values from it. A link counts as valid
 * when its scheme matches the configured deep-link scheme or the fixed prirero scheme. The URI
 * authority then picks the type.
 */
package com.prirero.android.intents;

import android.content.Intent;
import android.net.Uri;

import common.DeepLinkConfig;
import o.ErrorLogger;

public class PrireRoIntent extends Intent {
    private static final String TAG = PrireRoIntent.class.getSimpleName();
    protected Uri uri;

    public enum PrireRoIntentType {
        ACTIVATION, INVITATION, RESET_APP_LOCK, RESET_EVENT_LOCK, PASSWORD_RECOVERY, UNKNOW
    }

    public PrireRoIntentType type;
    public boolean valid;

    public PrireRoIntent(Intent intent) {
        // With no intent or no data, uri stays null, valid stays false and type stays null.
        if (intent == null || intent.getData() == null) {
            return;
        }

        try {
            uri = Uri.parse(intent.getData().toString());

            String scheme = uri.getScheme();
            if (DeepLinkConfig.INSTANCE.getScheme().equals(scheme) || "prirero".equals(scheme)) {
                valid = true;
                switch (uri.getAuthority()) {
                    case "resetAppLock": type = PrireRoIntentType.RESET_APP_LOCK; break;
                    case "resetLock": type = PrireRoIntentType.RESET_EVENT_LOCK; break;
                    case "password-reset": type = PrireRoIntentType.PASSWORD_RECOVERY; break;
                    case "act": type = PrireRoIntentType.ACTIVATION; break;
                    case "invite": type = PrireRoIntentType.INVITATION; break;
                    // An unrecognised authority still leaves valid true, so callers must also
                    // check the type.
                    default: type = PrireRoIntentType.UNKNOW; break;

                }
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, "Unable to parse activation code from intent data", e);
        }
    }
}
