// Stand-in for PSPDFKit's internal NativeDataSink (PSPDFKit is not served by any registry): a target for document bytes.
package com.pspdfkit.internal.jni;

public interface NativeDataSink {
}
