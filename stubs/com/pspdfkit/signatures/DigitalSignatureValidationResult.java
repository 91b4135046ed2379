// Stand-in for PSPDFKit's DigitalSignatureValidationResult (PSPDFKit is not served by any registry).
package com.pspdfkit.signatures;

import com.pspdfkit.internal.jni.NativeSignatureValidationResult;

public class DigitalSignatureValidationResult {
    public final NativeSignatureValidationResult result;
    public final boolean documentModified;

    public DigitalSignatureValidationResult(NativeSignatureValidationResult result, boolean documentModified) {
        this.result = result;
        this.documentModified = documentModified;
    }

    public boolean isValid() {
        return result != null && result.valid && !documentModified;
    }
}
