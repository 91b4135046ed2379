/*
 * Supplies the default-argument form of showDialog, forwarding title, message and action with an
 * empty fourth string and a null fifth argument.
 */
package app;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import o.ActivationViews;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class DialogViewDefaults {
    public static void showDialogDefault(ActivationViews.DialogView dialogView, String title, String message, String action, Object marker) {
        // A non-null marker means a super call with defaults was attempted, which is rejected with
        // an exception.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialog");
        }
        dialogView.showDialog(title, message, action, "", null);
    }
}
