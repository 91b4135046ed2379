// Stand-in for PSPDFKit's DigitalSignatureInfo (PSPDFKit is not served by any registry): a signature field's signature.
package com.pspdfkit.signatures;

import com.pspdfkit.internal.ld;

import java.util.List;

public class DigitalSignatureInfo {
    /** The signed form field. */
    public Object MediaBrowserCompat$ItemReceiver;
    /** The signed byte ranges: offset and length pairs. */
    public List<Long> IconCompatParcelizer;
    /** The document. */
    public ld RemoteActionCompatParcelizer;
    /** Index of the document source that holds the signature. */
    public int AudioAttributesCompatParcelizer;
}
