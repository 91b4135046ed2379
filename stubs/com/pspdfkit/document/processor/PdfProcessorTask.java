// Stand-in for PSPDFKit's PdfProcessorTask (PSPDFKit is not served by any registry): a list of changes to apply to a
// document. The stand-in has no processing engine (see NativeProcessor).
package com.pspdfkit.document.processor;

import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PdfProcessorTask {
    /** One change: adds itself to the configuration. */
    public interface read {
        NativeProcessorConfiguration write(NativeProcessorConfiguration configuration);
    }

    /** The document the task reads. */
    public final Object write;
    private final int pageCount;
    private final List<read> changes = new ArrayList<>();

    public PdfProcessorTask(Object document, int pageCount) {
        this.write = document;
        this.pageCount = pageCount;
    }

    public static PdfProcessorTask fromDocument(Object document) {
        return new PdfProcessorTask(document, 0);
    }

    /** Checks that the page index is in the configuration's range. */
    public static void RemoteActionCompatParcelizer(NativeProcessorConfiguration configuration, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= configuration.getPageCount()) {
            throw new IllegalArgumentException("Invalid page index " + pageIndex + ", document has " + configuration.getPageCount() + " pages.");
        }
    }

    public PdfProcessorTask add(read change) {
        changes.add(change);
        return this;
    }

    /** The configuration with every change added. */
    public NativeProcessorConfiguration write() {
        NativeProcessorConfiguration configuration = new NativeProcessorConfiguration(pageCount);
        for (read change : changes) {
            configuration = change.write(configuration);
        }
        return configuration;
    }
}
