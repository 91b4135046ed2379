// Stand-in for PSPDFKit's NativeFormTextFlags (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.internal.jni;

public enum NativeFormTextFlags {
    MULTI_LINE, PASSWORD, DO_NOT_SPELL_CHECK, DO_NOT_SCROLL;
}
