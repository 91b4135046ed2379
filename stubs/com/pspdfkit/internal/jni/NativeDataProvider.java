// Stand-in for PSPDFKit's internal NativeDataProvider (PSPDFKit is not served by any registry): a source of document bytes.
package com.pspdfkit.internal.jni;

public interface NativeDataProvider {
}
