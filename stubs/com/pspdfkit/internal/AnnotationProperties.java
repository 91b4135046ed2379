// Stand-in for PSPDFKit's internal annotation property map (PSPDFKit is not served by any registry): an annotation's
// values under PSPDFKit's numeric keys (1 page index, 3 contents, 7 modification date, 9 bounding box, 10 colour,
// 4000 note icon name).
package com.pspdfkit.internal;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AnnotationProperties {
    public static final int PAGE_INDEX = 1;
    public static final int CONTENTS = 3;
    public static final int MODIFICATION_DATE = 7;
    public static final int BOUNDING_BOX = 9;
    public static final int COLOR = 10;
    public static final int ICON_NAME = 4000;

    private final Map<Integer, Object> values = new HashMap<>();

    /** Sets the value under the key. */
    public synchronized void a(int key, Object value) {
        values.put(key, value);
    }

    /** The int under the key, or the default. */
    public synchronized int a(int key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** The date under the key, or null. */
    public synchronized Date b(int key) {
        Object value = values.get(key);
        return value instanceof Date ? (Date) value : null;
    }

    /** A map holding the same values. */
    public synchronized AnnotationProperties copy() {
        AnnotationProperties copy = new AnnotationProperties();
        copy.values.putAll(values);
        return copy;
    }

    /** The value under the key, or null. */
    public synchronized Object c(int key) {
        return values.get(key);
    }
}
