// Stand-in for PSPDFKit's obfuscated internal eg (PSPDFKit is not served by any registry): native annotation type to public type, by name.
package com.pspdfkit.internal;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.jni.NativeAnnotationType;

public final class eg {
    private eg() {
    }

    public static AnnotationType a(NativeAnnotationType type) {
        return AnnotationType.valueOf(type.name());
    }
}
