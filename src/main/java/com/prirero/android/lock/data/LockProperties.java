/*
 * Holds lock settings that Jackson builds from a JSON object whose keys arrive as a map, one entry
 * per field, and exposes them through read-only getters.
 */
package com.prirero.android.lock.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import o.ErrorReporter;

public class LockProperties {
    @JsonProperty("enabled")
    private boolean lockEnabled;
    @JsonProperty("lock_type")
    private String lockType;
    @JsonProperty("title")
    private String lockTitle;
    @JsonProperty("subtitle")
    private String lockSubtitle;
    @JsonProperty("min_length")
    private int minLength;
    @JsonProperty("max_failed_attempts")
    private int maxFailedAttempts;
    @JsonProperty("expiration_time")
    private int expirationTime;
    @JsonProperty("fingerprint")
    private boolean isFingerprintAllowed;

    /**
     * Jackson passes the whole JSON object as one map. A null map leaves every field at its Java
     * default, so the lock reads as disabled.
     */
    @JsonCreator
    public LockProperties(Map<String, Object> map) {
        if (map != null) {
            // Fields are filled in order, so a failure keeps the ones already set. For example, a
            // missing min_length throws while unboxing null, after enabled, type, title and
            // subtitle were already stored.
            try {
                lockEnabled = (Boolean) map.get("enabled");
                lockType = (String) map.get("lock_type");
                lockTitle = (String) map.get("title");
                lockSubtitle = (String) map.get("subtitle");
                minLength = (int) map.get("min_length");
                maxFailedAttempts = (int) map.get("max_failed_attempts");
                expirationTime = (int) map.get("expiration_time");
                isFingerprintAllowed = (boolean) map.get("fingerprint");
            } catch (Exception e) {
                ErrorReporter.report(e);
                // Any missing or wrongly typed value turns the lock off, whatever the enabled
                // entry held.
                lockEnabled = false;
            }
        }
    }

    public boolean isLockEnabled() {
        return lockEnabled;
    }

    public String getLockType() {
        return lockType;
    }

    public String getLockTitle() {
        return lockTitle;
    }

    public String getLockSubtitle() {
        return lockSubtitle;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxFailedAttempts() {
        return maxFailedAttempts;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public boolean isFingerprintAllowed() {
        return isFingerprintAllowed;
    }
}
