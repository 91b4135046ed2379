// Stand-in for PSPDFKit's obfuscated internal ik (PSPDFKit is not served by any registry): argument checks.
package com.pspdfkit.internal;

public final class ik {
    private ik() {
    }

    /** Throws when value is null, naming the argument. */
    public static <T> void a(T value, String name) {
        if (value == null) {
            throw new NullPointerException("Argument '" + name + "' may not be null.");
        }
    }

    /** Throws with the given message when value is null. */
    public static <T> void a(T value, String name, String message) {
        if (value == null) {
            throw new NullPointerException(message != null ? message : "Argument '" + name + "' may not be null.");
        }
    }

    /** Throws IllegalArgumentException with the message when the condition is false. */
    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws IllegalStateException with the message when value is null. */
    public static void b(Object value, String message) {
        if (value == null) {
            throw new IllegalStateException(message);
        }
    }
}
