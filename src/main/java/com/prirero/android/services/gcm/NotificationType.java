/*
 * Turns the type string in a notification into an enum constant, with UNDEFINED for any string it
 * does not know.
 */
package com.prirero.android.services.gcm;

import java.util.Objects;

public enum NotificationType {
    EVEN_REMOVAL("event_removal"),
    LIVE_APP_SCRIPT("live_app_script"),
    DISPLAY_NOTIFICATION("display_notification"),
    IN_APP_NOTIFICATION("in_app_notification"),
    UNDEFINED(null);

    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    /**
     * Compares with Objects.equals, so a null value matches UNDEFINED. For example,
     * "live_app_script" gives LIVE_APP_SCRIPT and "other" gives UNDEFINED.
     */
    public static NotificationType fromValue(String value) {
        for (NotificationType val : values()) {
            if (Objects.equals(val.value, value)) {
                return val;
            }
        }
        return UNDEFINED;
    }
}
