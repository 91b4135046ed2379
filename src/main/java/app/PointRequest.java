/*
 * Holds a request built from one target point, with the point in all three lists and a 5000 ms
 * default timeout. The builder fills its own mutable lists, and the constructor exposes them
 * read-only.
 */
package app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PointRequest {
    public final List<TargetPoint> all;
    public final List<TargetPoint> ordered;
    public final List<TargetPoint> unique;
    public final long timeoutMillis;

    public PointRequest(Builder builder) {
        // unmodifiableList wraps the builder's list as a view rather than copying it, so the
        // request reads the same storage the builder holds.
        this.all = Collections.unmodifiableList(builder.all);
        this.ordered = Collections.unmodifiableList(builder.ordered);
        this.unique = Collections.unmodifiableList(builder.unique);
        this.timeoutMillis = builder.timeoutMillis;
    }

    public static final class Builder {
        final List<TargetPoint> all = new ArrayList();
        final List<TargetPoint> ordered = new ArrayList();
        final List<TargetPoint> unique = new ArrayList();
        long timeoutMillis = 5000;

        // The flags argument is not consulted; the point goes into every list.
        private Builder(TargetPoint point, int flags) {
            // A null point throws before any list is touched, so a Builder never exists with empty
            // lists.
            if (point != null) {
                this.all.add(point);
                this.ordered.add(point);
                this.unique.add(point);
                return;
            }
            throw new IllegalArgumentException("Point cannot be null.");
        }

        public Builder(TargetPoint point) {
            // The public constructor always passes 7 as flags.
            this(point, 7);
        }
    }
}
