// Stand-in for PSPDFKit's SignaturePickerFragment (PSPDFKit is not served by any registry): the signature picker dialog.
package com.pspdfkit.ui.signatures;

import androidx.fragment.app.DialogFragment;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.signatures.storage.SignatureStorage;

public class SignaturePickerFragment extends DialogFragment {
    private final SignatureStorage storage = new SignatureStorage();
    private Signature picked;

    /** The fragment's inner listener. */
    public static class AudioAttributesCompatParcelizer {
        public final SignaturePickerFragment this$0;

        public AudioAttributesCompatParcelizer(SignaturePickerFragment fragment) {
            this.this$0 = fragment;
        }

        public void onSignaturePicked(Signature signature) {
            this$0.picked = signature;
        }
    }

    public SignatureStorage getSignatureStorage() {
        return storage;
    }

    public Signature getPickedSignature() {
        return picked;
    }
}
