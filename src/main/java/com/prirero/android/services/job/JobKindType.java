/*
 * Maps numeric job codes to job kinds.
 */
package com.prirero.android.services.job;

public enum JobKindType {
    NOTIFICATION(1),
    UNKNOWN(-1);

    public int code;

    JobKindType(int code) {
        this.code = code;
    }

    /**
     * Scans the constants in order, so 1 gives NOTIFICATION and any other code, such as 7, gives
     * UNKNOWN.
     */
    public static JobKindType fromCode(int code) {
        for (JobKindType element : values()) {
            if (element.code == code) return element;
        }

        return UNKNOWN;
    }
}
