/*
 * Holds a picker listener, a flag and a signature from its constructor and, when run, reports the
 * signature to that listener.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignaturePickerFragment;
import com.pspdfkit.utils.PdfLog;

/**
 * Logs the signature if it was added to the storage and then passes it
 * on to the picker listener.
 */
public final class SignatureStoredCallback implements ThrowingRunnable {

    private SignaturePickerFragment.AudioAttributesCompatParcelizer picker;
    private boolean added;
    private Signature signature;

    public SignatureStoredCallback(SignaturePickerFragment.AudioAttributesCompatParcelizer picker, boolean added,
            Signature signature) {
        this.picker = picker;
        this.added = added;
        this.signature = signature;
    }

    @Override
    public void run() {
        SignaturePickerFragment.AudioAttributesCompatParcelizer picker = this.picker;
        boolean added = this.added;
        Signature signature = this.signature;

        // The flag only controls the debug log; onSignaturePicked below is called whether or not
        // the signature was added.
        if (added) {
            PdfLog.d("PSPDFKit.SignaturePickerFragment", "Successfully added signature to the signature storage: " + signature);
        }

        // Each run call repeats both steps, since nothing records that it already ran.
        picker.onSignaturePicked(signature);
    }

}
