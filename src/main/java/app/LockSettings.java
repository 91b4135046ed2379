/*
 * Lock configuration that Jackson maps to and from the JSON keys "code" and "fingerprint"; both
 * argument constructors reject a null password.
 */
package app;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LockSettings {
    @JsonProperty("code")
    public String lockPassword;

    @JsonProperty("fingerprint")
    public boolean useFingerprint;

    /**
     * Used for deserialization, where the fields may stay null or false.
     */
    public LockSettings() {
    }

    public LockSettings(String lockPassword, boolean useFingerprint) {
        if (lockPassword == null) {
            throw new RuntimeException("lockPassword is null");
        }
        this.lockPassword = lockPassword;
        this.useFingerprint = useFingerprint;
    }

    /**
     * useFingerprint keeps its default of false.
     */
    public LockSettings(String lockPassword) {
        if (lockPassword == null) {
            throw new RuntimeException("lockPassword cannot be NULL!");
        }
        this.lockPassword = lockPassword;
    }

}
