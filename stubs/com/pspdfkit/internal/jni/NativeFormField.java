// Stand-in for PSPDFKit's internal NativeFormField (PSPDFKit is not served by any registry): a form field of the document.
package com.pspdfkit.internal.jni;

public class NativeFormField {
}
