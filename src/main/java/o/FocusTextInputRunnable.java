/*
 * When run, it moves keyboard focus to the inspector view's read field.
 */
package o;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class FocusTextInputRunnable implements Runnable {
    private TextInputInspectorView callback;

    public FocusTextInputRunnable(TextInputInspectorView textInputInspectorView) {
        this.callback = textInputInspectorView;
    }

    /**
     * Being a Runnable, this can be posted to run later instead of inline.
     */
    public final void run() {
        this.callback.read.requestFocus();
    }
}
