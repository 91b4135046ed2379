/*
 * Exports a PDF by running a processor task into a new file and returns a Single that emits the
 * file resolved through shared storage once processing completes. The file name comes from
 * fileName plus .pdf, or from kk.a with the context and config when fileName is empty.
 */
package o;

import android.content.Context;
import android.text.TextUtils;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.kk;

import java.io.File;
import java.util.concurrent.Callable;

public final class PdfExportCallable implements Callable {
    private ExportConfig config;
    private Context context;
    private String fileName;
    private PdfProcessorTask processorTask;
    private ExportFiles.ProgressListener observer;

    @Override
    public Object call() {
        final File file = ExportFiles.createFile(context, TextUtils.isEmpty(fileName) ?
                kk.a(context, config) + ".pdf" : (fileName + ".pdf"));
        Completion completion = PdfProcessing.process(processorTask, file)
                .onBackpressureDrop().doOnNext(new ProgressConsumer(observer)).ignoreElements();
        // Resolution is deferred in a callable so it runs only after the task has finished writing
        // the file.
        Callable callable = () -> SharedStorage.resolve(context, file);
        NullChecks.requireNonNull(callable, "completionValueSupplier is null");
        return SingleHooks.onAssembly(new CompletionToSingle(completion, callable, null));
    }

    public PdfExportCallable(Context context, String fileName, ExportConfig config, PdfProcessorTask processorTask, ExportFiles.ProgressListener observer) {
        this.context = context;
        this.fileName = fileName;
        this.config = config;
        this.processorTask = processorTask;
        this.observer = observer;
    }
}
