// Stand-in for PSPDFKit's obfuscated internal va (PSPDFKit is not served by any registry): appends a value, a closing character and the
// next label to a StringBuilder.
package com.pspdfkit.internal;

public final class va {
    private va() {
    }

    public static StringBuilder a(StringBuilder builder, Object value, char close, String next) {
        return builder.append(value).append(close).append(next);
    }
}
