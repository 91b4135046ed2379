// Stand-in for PSPDFKit's internal NativeDocumentSignatureValidator (PSPDFKit is not served by any registry). The
// stand-in has no signature engine: every signature is reported as not valid.
package com.pspdfkit.internal.jni;

import java.util.List;

public final class NativeDocumentSignatureValidator {
    private NativeDocumentSignatureValidator() {
    }

    public static NativeDocumentSignatureValidator create(Object formField) {
        return new NativeDocumentSignatureValidator();
    }

    public NativeSignatureValidationResult verifyDocument(List<?> trustedCertificates) {
        return new NativeSignatureValidationResult(false);
    }
}
