package core;

import androidx.fragment.app.FragmentManager;

/** A fragment transaction that goes on the back stack, so back undoes it. */
public class BackStackTransaction extends FragmentTransactionBuilder {
    public BackStackTransaction(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int commit() {
        return build().addToBackStack(null).commit();
    }
}
