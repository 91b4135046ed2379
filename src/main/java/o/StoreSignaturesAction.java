/*
 * Deferred action that, when run, hands a captured list of signatures to the signature storage of
 * the fragment reached through the reader.
 */
package o;

import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;

import java.util.List;

public final class StoreSignaturesAction implements ThrowingAction {
    private ElectronicSignatureFragment.read reader;
    private List signatures;

    @Override
    public final void run() throws Exception {
        ElectronicSignatureFragment.read reader = this.reader;
        List list = this.signatures;
        // A null reader throws NullPointerException only here at run time, not at construction.
        reader.this$0.getSignatureStorage().read(list);
    }

    public StoreSignaturesAction(ElectronicSignatureFragment.read reader, List list) {
        this.reader = reader;
        this.signatures = list;
    }
}
