/*
 * Validates a digital signature and also reports whether the signed byte range fails to end
 * exactly at the end of its source file. call first runs native validation against uf.s().e(). It
 * then compares the end of the second range with the source size from l9.a, but only when the
 * range list has at least four entries and the document index is within the sources. In every
 * other case the flag is false.
 */
package o;

import com.pspdfkit.internal.jni.NativeDocumentSignatureValidator;
import com.pspdfkit.internal.jni.NativeSignatureValidationResult;
import com.pspdfkit.internal.l9;
import com.pspdfkit.internal.ld;
import com.pspdfkit.signatures.DigitalSignatureInfo;
import com.pspdfkit.signatures.DigitalSignatureValidationResult;

import java.util.List;
import java.util.concurrent.Callable;

public final class SignatureValidationTask implements Callable
{
    private DigitalSignatureInfo signatureInfo;
    
    public SignatureValidationTask(final DigitalSignatureInfo signatureInfo) {
        super();
        this.signatureInfo = signatureInfo;
    }
    
    @Override
    public final Object call() {
        final DigitalSignatureInfo signatureInfo = this.signatureInfo;
        // The validator is built from signatureInfo.MediaBrowserCompat$ItemReceiver, and it runs
        // before any range check, so validation happens even when the flag cannot be computed.
        final NativeSignatureValidationResult verifyDocument = NativeDocumentSignatureValidator.create(signatureInfo.MediaBrowserCompat$ItemReceiver).verifyDocument(com.pspdfkit.internal.uf.s().e());
        final List<Long> byteRange = signatureInfo.IconCompatParcelizer;
        boolean b = false;
        if (byteRange != null && byteRange.size() >= 4) {
            final ld document = signatureInfo.RemoteActionCompatParcelizer;
            final int documentIndex = signatureInfo.AudioAttributesCompatParcelizer;
            // An index beyond the list of document sources skips the size check and reports false.
            if (documentIndex < document.getDocumentSources().size()) {
                // Flags a signed byte range that does not end at the end of the source file.
                final long sourceSize = l9.a((DocumentSourceEntry)document.getDocumentSources().get(documentIndex));
                // The second range ends at its start plus its length, so ranges [0, 100, 200, 800]
                // end at 1000; a 1200-byte source sets the flag because 200 bytes follow the
                // signed part.
                if (byteRange.get(2) + byteRange.get(3) != sourceSize) {
                    b = true;
                }
                return new DigitalSignatureValidationResult(verifyDocument, b);
            }
        }
        return new DigitalSignatureValidationResult(verifyDocument, false);
    }
}
