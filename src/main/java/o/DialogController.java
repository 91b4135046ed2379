package o;

import android.content.DialogInterface;

/**
 * The controller of the app's plain dialogs: the button that o.DialogClickListener serves closes the dialog it
 * belongs to (its synthetic accessor form, access$5100).
 */
public final class DialogController {
    private DialogController() {
    }

    public static void access$5100(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
