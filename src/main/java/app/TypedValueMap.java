/*
 * Immutable class-keyed value map built from a Builder; the constructor copies the builder's map
 * and wraps it read-only, so later builder changes are not seen.
 */
package app;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TypedValueMap {
    public final Map<Class<?>, Object> values;

    public TypedValueMap(Builder builder) {
        this.values = Collections.unmodifiableMap(new HashMap(builder.values));
    }

    public static final class Builder {
        final Map<Class<?>, Object> values;

        Builder() {
            this.values = new HashMap();
        }
    }
}
