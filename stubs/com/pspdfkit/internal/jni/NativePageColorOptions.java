// Stand-in for PSPDFKit's NativePageColorOptions (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.internal.jni;

public enum NativePageColorOptions {
    STROKING, NON_STROKING;
}
