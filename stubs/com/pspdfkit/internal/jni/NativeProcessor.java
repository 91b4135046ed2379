// Stand-in for PSPDFKit's internal NativeProcessor (PSPDFKit is not served by any registry). The stand-in has no PDF
// processing engine: a run fails with a PSPDFKitException.
package com.pspdfkit.internal.jni;

import com.pspdfkit.exceptions.PSPDFKitException;

public final class NativeProcessor {
    private NativeProcessor() {
    }

    public static void asyncGenerateToFile(NativeProcessorConfiguration configuration, NativeDataSink progress,
            NativeDocumentSaveOptions options, String outputPath) {
        throw new PSPDFKitException("PDF processing is not available.");
    }
}
