/*
 * Destination whose payload is built by formatting a name and value into bytes. Every instance
 * reports the same fixed set of allowed payload types, and two shared instances are built at class
 * load: EMPTY with a null value, and ANY with default name and value.
 */
package app;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class PayloadFormat implements Destination {
    static final String TAG = StringCombiner.combine("", "");
    private static final Set<PayloadType> ALLOWED_TYPES;
    public static final PayloadFormat EMPTY;
    public static final PayloadFormat ANY;
    final String name;
    final String value;

    static {
        String defaultName = StringCombiner.combine("", "");
        String defaultValue = StringCombiner.combine("", "");
        PayloadType[] types = {new PayloadType(""), new PayloadType("")};
        // Wrapped unmodifiable so callers of getAllowedTypes cannot change what every instance
        // reports.
        ALLOWED_TYPES = Collections.unmodifiableSet(new HashSet(Arrays.asList(types)));
        EMPTY = new PayloadFormat(TAG, null);
        ANY = new PayloadFormat(defaultName, defaultValue);
    }

    public PayloadFormat(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final Set<PayloadType> getAllowedTypes() {
        return ALLOWED_TYPES;
    }

    @Override
    public final byte[] getPayload() {
        // Null comes back only when both fields are null; a null value on its own is formatted as
        // an empty string.
        if (this.value == null && this.name == null ) {
            return null;
        }
        return String.format("", "", this.name, "", this.value == null ? "" : this.value).getBytes(Charset.forName(""));
    }

    @Override
    public final String getId() {
        return "";
    }
}
