/*
 * Deferred task that, when its flag is set, writes the given signature into the signature storage
 * of the fragment reached through the owner's enclosing instance; with the flag unset it does
 * nothing.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;

public final class SignatureSaveTask implements ThrowingRunnable {
    private ElectronicSignatureFragment.read owner;
    private boolean save;
    private Signature signature;

    @Override
    public final void run() throws Exception {
        ElectronicSignatureFragment.read owner = this.owner;
        boolean z = this.save;
        Signature signature = this.signature;
        if (z) {
            owner.this$0.getSignatureStorage().write(signature);
        }
    }

    public SignatureSaveTask(ElectronicSignatureFragment.read owner, boolean z, Signature signature) {
        this.owner = owner;
        this.save = z;
        this.signature = signature;
    }
}
