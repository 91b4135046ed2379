// Stand-in for PSPDFKit's obfuscated internal kg (PSPDFKit is not served by any registry): bridges processor options and output to the native side.
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeDataSink;
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions;

public final class kg {
    private kg() {
    }

    /** The security options for the output (the stand-in writes none). */
    public static NativeDocumentSecurityOptions a(Object documentOrTask, Object securityOptions) {
        return new NativeDocumentSecurityOptions();
    }

    /** Wraps an emitter as the processor's progress sink. */
    public static NativeDataSink a(Object emitter) {
        return new NativeDataSink() {
        };
    }
}
