/*
 * Handles a dialog button click by passing the clicked dialog to DialogController.access$5100; the
 * button index is ignored.
 */
package o;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogController.access$5100(dialogInterface);
    }
}
