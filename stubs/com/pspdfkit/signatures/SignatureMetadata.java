// Stand-in for PSPDFKit's SignatureMetadata (PSPDFKit is not served by any registry): signer name, reason and place.
package com.pspdfkit.signatures;

public class SignatureMetadata {
    public final String signerName;
    public final String reason;
    public final String location;

    public SignatureMetadata(String signerName, String reason, String location) {
        this.signerName = signerName;
        this.reason = reason;
        this.location = location;
    }
}
