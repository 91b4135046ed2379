// Stand-in for PSPDFKit's NativeItemZPosition (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.internal.jni;

public enum NativeItemZPosition {
    BACKGROUND, FOREGROUND;
}
