// Stand-in for PSPDFKit's NativeBlendMode (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.internal.jni;

public enum NativeBlendMode {
    NORMAL, MULTIPLY, SCREEN, OVERLAY, DARKEN, LIGHTEN;
}
