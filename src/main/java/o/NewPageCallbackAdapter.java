/*
 * Forwards the page dialog's two outcomes to a NewPageSource callback: a finished page or a
 * cancellation.
 */
package o;

import com.pspdfkit.document.editor.page.NewPageDialog;

// Adapter for getting callback from NewPageDialog.
final class NewPageCallbackAdapter implements NewPageDialog.RemoteActionCompatParcelizer {

    private NewPageSource.Callback callback;

    NewPageCallbackAdapter(NewPageSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void RemoteActionCompatParcelizer(NewPageData editorPage) {
        callback.onNewPageReady(editorPage);
    }

    @Override
    public final void read() {
        // read is the dialog's cancel path and maps to onCancelled.
        callback.onCancelled();
    }
}
