// Stand-in for PSPDFKit's DocumentSaveOptions (PSPDFKit is not served by any registry): how a document is written.
// The stand-in writes no PDF, so it has no options.
package com.pspdfkit.document;

public class DocumentSaveOptions {
}
