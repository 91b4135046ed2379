/*
 * Forwards the outcome of an asynchronous sharing job to its SharingController, reporting errors
 * and finished results.
 */
package o;

import android.net.Uri;

import com.pspdfkit.internal.tn;

public final class DocumentSharingHelper$2 extends tn {
    private SharingController controller;

    public DocumentSharingHelper$2(SharingController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onError(Throwable error) {
        controller.onSharingError();
    }

    @Override
    public final void onSuccess(Object result) {
        Uri uri = (Uri) result;
        controller.onSharingFinished(uri);
    }
}
