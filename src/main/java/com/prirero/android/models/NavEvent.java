package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One event spec of a nav doc or toolbar item: on an event of this type, the (templated) target
 * nav is opened.
 */
public class NavEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum NavEventType {
        Tap, Success, Fail, LastPageTap;

        @JsonCreator
        public static NavEventType fromString(String value) {
            for (NavEventType type : values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    // The event's name comes under "event", as SaveAttachFunction reads its own "on" specs.
    @JsonProperty("event")
    private NavEventType type;
    private String target;

    public NavEventType getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }
}
