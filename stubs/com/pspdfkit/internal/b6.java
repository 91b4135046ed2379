// Stand-in for PSPDFKit's obfuscated internal b6 (PSPDFKit is not served by any registry): builds the descriptor of a data source.
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeDataDescriptor;

public final class b6 {
    private b6() {
    }

    public static NativeDataDescriptor createNativeDataDescriptor(Object dataProvider) {
        return createNativeDataDescriptor(dataProvider, null);
    }

    public static NativeDataDescriptor createNativeDataDescriptor(Object dataProvider, String password) {
        return new NativeDataDescriptor(null, dataProvider, password, null, null);
    }
}
