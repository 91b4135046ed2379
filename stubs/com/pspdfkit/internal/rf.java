// Stand-in for PSPDFKit's obfuscated internal rf (PSPDFKit is not served by any registry): a data provider over bytes in memory.
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeDataProvider;

public final class rf implements NativeDataProvider {
    private final byte[] data;

    public rf(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
