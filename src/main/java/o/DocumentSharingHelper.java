/*
 * Exports a document to a shareable file in the background and reports progress, the result or an
 * error back to a SharingController. share picks either a processed export or an export of the
 * original file, then runs the work on a background scheduler. Results are delivered on the
 * Android main thread. saveState separately packs the fragment state of the held FragmentManager
 * into a Bundle.
 */
package o;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.ob;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

public final class DocumentSharingHelper implements StateRegistry.StateProvider {
    /**
     * Only the FragmentManager constructor sets this field; saveState reads it without a null
     * check.
     */
    public FragmentManager fragmentManager;

    public DocumentSharingHelper() {
    }

    /**
     * The returned controller is the same instance that was passed in; the running job is handed
     * to it through onSharingStarted.
     */
    public static SharingController share(SharingController controller, Document document, ShareOptions options) {
        SingleTask single;
        ik.a(controller, "controller");
        ik.b(controller.getContext(), "DocumentSharingController must have non-null context.");
        ik.a(document, "document");
        PdfProcessorTask pdfProcessorTask = null;
        // A processor task is considered only when options are given and the uf.j().m() check
        // passes.
        if (options != null && uf.j().m()) {
            pdfProcessorTask = options.getProcessorTask(document);
        }
        String documentName;
        // An empty or null documentName in the options falls back to the name from kk.a.
        if (options != null && !TextUtils.isEmpty(options.documentName)) {
            documentName = options.documentName;
        } else {
            documentName = kk.a(controller.getContext(), document);
        }
        if (pdfProcessorTask == null) {
            Context context = controller.getContext();
            ik.a(context, "context");
            ik.a(document, "document");
            ShareFiles.prepare(context);
            // These document types are exported through the processing path even without a
            // processor task, with a task built from the document and no progress listener.
            if ((document instanceof ob.a) || (document instanceof ComposedDocument)) {
                single = DocumentExporter.exportProcessed(context, document, PdfProcessorTask.fromDocument(document), documentName, null);
            } else {
                // The original file is written only when the Single is subscribed, so the export
                // runs on the background scheduler, not on the calling thread.
                single = SingleTask.fromCallable(() -> DocumentExporter.exportOriginal(context, documentName, document));
            }
        } else {
            // Only this path reports progress, through a SharingProgressListener bound to the
            // controller.
            single = DocumentExporter.exportProcessed(controller.getContext(), document, pdfProcessorTask, documentName, new SharingProgressListener(controller));
        }
        TaskScheduler ioScheduler = ((t) uf.u()).b(10);
        Checks.requireNonNull(ioScheduler, "scheduler is null");
        // subscribeOn makes the export work run on the scheduler obtained above.
        SingleTask subscribedSingle = AssemblyHooks.onAssembly(new SingleSubscribeOn(single, ioScheduler));
        TaskScheduler mainScheduler = AndroidSchedulers.mainThread();
        Checks.requireNonNull(mainScheduler, "scheduler is null");
        // observeOn moves onError and onSuccess onto the main thread, so the controller can update
        // the UI from them.
        controller.onSharingStarted((Cancelable) AssemblyHooks.onAssembly(new SingleObserveOn(subscribedSingle, mainScheduler)).subscribeWith(new Composable() {
            @Override
            public final void onError(Throwable error) {
                controller.onSharingError();
            }

            @Override
            public final void onSuccess(Object result) {
                Uri uri = (Uri) result;
                controller.onSharingFinished(uri);
            }
        }));
        return controller;
    }

    public DocumentSharingHelper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Bundle saveState() {
        // With the no-argument constructor this field is null, and the call below throws.
        FragmentManager fragmentManager = this.fragmentManager;
        Bundle bundle = new Bundle();
        Parcelable state = fragmentManager._access$001();
        // When there is no fragment state, an empty Bundle is returned.
        if (state != null) {
            bundle.putParcelable("android:support:fragments", state);
        }
        return bundle;
    }
}
