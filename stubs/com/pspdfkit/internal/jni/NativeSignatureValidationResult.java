// Stand-in for PSPDFKit's internal NativeSignatureValidationResult (PSPDFKit is not served by any registry): a signature check's outcome.
package com.pspdfkit.internal.jni;

public final class NativeSignatureValidationResult {
    /** Whether the signature is valid: the stand-in can check none, so never. */
    public final boolean valid;

    public NativeSignatureValidationResult(boolean valid) {
        this.valid = valid;
    }
}
