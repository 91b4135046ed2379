/*
 * Deferred action that, when run, passes the given list to the read call of the enclosing picker
 * fragment's signature storage and lets any exception propagate.
 */
package app;

import com.pspdfkit.ui.signatures.SignaturePickerFragment;

import java.util.List;

public final class SignatureStorageAction implements ThrowingRunnable {
    private SignaturePickerFragment.AudioAttributesCompatParcelizer picker;
    private List signatures;

    public SignatureStorageAction(SignaturePickerFragment.AudioAttributesCompatParcelizer picker, List list) {
        this.picker = picker;
        this.signatures = list;
    }

    @Override // o.ThrowingRunnable
    public final void run() throws Exception {
        // The storage is looked up from the outer fragment on each run, not at construction.
        this.picker.this$0.getSignatureStorage().read(this.signatures);
    }
}
