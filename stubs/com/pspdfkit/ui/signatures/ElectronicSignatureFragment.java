// Stand-in for PSPDFKit's ElectronicSignatureFragment (PSPDFKit is not served by any registry): the signature dialog.
package com.pspdfkit.ui.signatures;

import androidx.fragment.app.DialogFragment;

import com.pspdfkit.signatures.storage.SignatureStorage;

public class ElectronicSignatureFragment extends DialogFragment {
    private final SignatureStorage storage = new SignatureStorage();

    /** The fragment's inner listener. */
    public static class read {
        public final ElectronicSignatureFragment this$0;

        public read(ElectronicSignatureFragment fragment) {
            this.this$0 = fragment;
        }
    }

    public SignatureStorage getSignatureStorage() {
        return storage;
    }
}
