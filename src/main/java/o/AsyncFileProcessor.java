/*
 * Starts native generation of a processed PDF into a file once a subscriber arrives, rather than
 * when the object is built. The constructor captures the task, the security settings and the
 * output file. subscribe turns them into a native configuration, security options and save
 * options, and hands the emitter, wrapped by kg.a, to the native call.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeDocumentSaveFlags;
import com.pspdfkit.internal.jni.NativeDocumentSaveOptions;
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.internal.jni.NativeProcessor;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.io.File;
import java.util.EnumSet;

public final class AsyncFileProcessor implements OnSubscribeAction
{
    private PdfProcessorTask task;
    private SecurityConfiguration securityOptions;
    private File outputFile;
    
    public AsyncFileProcessor(final PdfProcessorTask task, final SecurityConfiguration securityOptions, final File outputFile) {
        super();
        this.task = task;
        this.securityOptions = securityOptions;
        this.outputFile = outputFile;
    }
    
    @Override
    public final void subscribe(final ResultEmitter emitter) {
        final PdfProcessorTask task = this.task;
        final SecurityConfiguration securityOptions = this.securityOptions;
        final File outputFile = this.outputFile;
        final NativeProcessorConfiguration configuration = task.write();
        // Security options are derived from the task's write field together with the given
        // configuration, and the save flags are left as an empty set.
        final NativeDocumentSecurityOptions documentSecurityOptions = com.pspdfkit.internal.kg.a(task.write, securityOptions);
        // getAbsolutePath resolves a relative output file against the current directory before the
        // path string reaches native code.
        NativeProcessor.asyncGenerateToFile(configuration, com.pspdfkit.internal.kg.a(emitter), new NativeDocumentSaveOptions(documentSecurityOptions, EnumSet.noneOf(NativeDocumentSaveFlags.class)), outputFile.getAbsolutePath());
    }
}
