// Stand-in for PSPDFKit's NativeItemRelativePosition (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.internal.jni;

public enum NativeItemRelativePosition {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT;
}
