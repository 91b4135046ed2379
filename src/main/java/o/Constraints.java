/*
 * Holds the conditions a piece of work waits for: network type, charging, idle, battery and
 * storage state, and content URI triggers with their delays. Values come from field defaults, from
 * a Builder that can set only the network type, or from a copy of another instance. equals and
 * hashCode cover every field, so two instances with the same settings compare equal and hash
 * alike.
 */
package o;

import android.os.Build;

import androidx.work.NetworkType;

public final class Constraints {
    public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    /**
     * The defaults mean no requirement: NOT_REQUIRED network, no triggers and -1 for both delays.
     */
    public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public long triggerContentUpdateDelay = -1L;
    public long triggerMaxContentDelay = -1L;
    /**
     * Built from an untouched Builder, so it matches the field defaults.
     */
    public static final Constraints NONE;

    static {
        Builder builder = new Builder();
        NONE = new Constraints(builder);
    }

    public Constraints() {
    }

    /**
     * Forces the four boolean requirements off, whatever the builder holds.
     */
    Constraints(Builder builder) {
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiredNetworkType = builder.requiredNetworkType;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        // Below API 24 the trigger fields keep their initial values: an empty trigger set and -1
        // delays.
        if (Build.VERSION.SDK_INT >= 24) {
            this.contentUriTriggers = builder.contentUriTriggers;
            this.triggerContentUpdateDelay = builder.triggerContentUpdateDelay;
            this.triggerMaxContentDelay = builder.triggerMaxContentDelay;
        }
    }

    public Constraints(Constraints constraints) {
        this.requiresCharging = constraints.requiresCharging;
        this.requiresDeviceIdle = constraints.requiresDeviceIdle;
        this.requiredNetworkType = constraints.requiredNetworkType;
        this.requiresBatteryNotLow = constraints.requiresBatteryNotLow;
        this.requiresStorageNotLow = constraints.requiresStorageNotLow;
        this.triggerContentUpdateDelay = constraints.triggerContentUpdateDelay;
        this.triggerMaxContentDelay = constraints.triggerMaxContentDelay;
        // Assigns the same ContentUriTriggers object, so changes to its trigger set show in both
        // instances.
        this.contentUriTriggers = constraints.contentUriTriggers;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (getClass() != object.getClass()) {
                return false;
            }
            Constraints constraints = (Constraints) object;
            if (this.requiresCharging != constraints.requiresCharging) {
                return false;
            }
            if (this.requiresDeviceIdle != constraints.requiresDeviceIdle) {
                return false;
            }
            if (this.requiresBatteryNotLow != constraints.requiresBatteryNotLow) {
                return false;
            }
            if (this.requiresStorageNotLow != constraints.requiresStorageNotLow) {
                return false;
            }
            if (this.triggerContentUpdateDelay != constraints.triggerContentUpdateDelay) {
                return false;
            }
            if (this.triggerMaxContentDelay != constraints.triggerMaxContentDelay) {
                return false;
            }
            if (this.requiredNetworkType != constraints.requiredNetworkType) {
                return false;
            }
            // Trigger sets compare by content, through ContentUriTriggers.equals.
            return this.contentUriTriggers.equals(constraints.contentUriTriggers);
        }
        return false;
    }

    public final int hashCode() {
        int requiresCharging = this.requiresCharging ? 1 : 0;
        int requiresDeviceIdle = this.requiresDeviceIdle ? 1 : 0;
        int requiresBatteryNotLow = this.requiresBatteryNotLow ? 1 : 0;
        int requiresStorageNotLow = this.requiresStorageNotLow ? 1 : 0;
        // Each long is folded to an int by XOR of its halves. The default -1 folds to 0, because
        // 0xFFFFFFFFFFFFFFFF XOR 0x00000000FFFFFFFF leaves only the high 32 bits set, and the int
        // cast drops them.
        long j = this.triggerContentUpdateDelay;
        long j2 = this.triggerMaxContentDelay;
        // Uses the same fields as equals, so equal instances produce equal hashes.
        return (31 * (((((((((((((this.requiredNetworkType.hashCode() * 31) + requiresCharging) * 31) + requiresDeviceIdle) * 31) + requiresBatteryNotLow) * 31) + requiresStorageNotLow) * 31) + ((int) (j ^ (j >>> 32)))) * 31) + ((int) (j2 ^ (j2 >>> 32)))))) + this.contentUriTriggers.hashCode();
    }

    /**
     * Has a setter only for the network type; the trigger fields keep their defaults unless code
     * in this package sets them.
     */
    public static final class Builder {
        ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
        long triggerMaxContentDelay = -1L;
        long triggerContentUpdateDelay = -1L;
        NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

        public final Builder setRequiredNetworkType(NetworkType networkType) {
            this.requiredNetworkType = networkType;
            return this;
        }

        public final Constraints build() {
            return new Constraints(this);
        }
    }
}
