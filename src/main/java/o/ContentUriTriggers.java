/*
 * Set of content URI triggers, each a URI plus a flag for whether changes below it also count.
 * Equality and hashing go by value at both levels. So the HashSet drops a trigger that repeats an
 * existing URI and flag, and two trigger sets with the same members are equal.
 */
package o;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class ContentUriTriggers {
    public final Set<Trigger> triggers = new HashSet();

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (getClass() != object.getClass()) {
                return false;
            }
            return this.triggers.equals(((ContentUriTriggers) object).triggers);
        }
        return false;
    }

    public final int hashCode() {
        return this.triggers.hashCode();
    }

    public static final class Trigger {
        public final Uri uri;
        public final boolean isTriggeredForDescendants;

        public Trigger(Uri uri, boolean isTriggeredForDescendants) {
            this.uri = uri;
            this.isTriggeredForDescendants = isTriggeredForDescendants;
        }

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null) {
                if (getClass() != object.getClass()) {
                    return false;
                }
                Trigger trigger = (Trigger) object;
                if (this.isTriggeredForDescendants != trigger.isTriggeredForDescendants) {
                    return false;
                }
                return this.uri.equals(trigger.uri);
            }
            return false;
        }

        public final int hashCode() {
            // Example: the same URI with the flag true hashes exactly one above the trigger with
            // the flag false, and the two are unequal.
            return (31 * this.uri.hashCode()) + (this.isTriggeredForDescendants ? 1 : 0);
        }
    }
}
