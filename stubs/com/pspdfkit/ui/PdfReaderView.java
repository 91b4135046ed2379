// Stand-in for PSPDFKit's PdfReaderView (PSPDFKit is not served by any registry): the reader mode view, showing the
// document's text as HTML in a WebView (the stand-in extracts no text, see jl).
package com.pspdfkit.ui;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class PdfReaderView extends FrameLayout {
    /** Hides the progress of the text extraction. */
    public final class Progress {
        public void c() {
            if (webView != null) {
                webView.setVisibility(VISIBLE);
            }
        }
    }

    /** The cached reader HTML, or null until it is built. */
    public String AudioAttributesCompatParcelizer;
    /** The document whose text is read. */
    public Object write;
    public final Progress read = new Progress();
    WebView webView;

    public PdfReaderView(Context context) {
        super(context);
    }

    public void setDocument(Object document) {
        this.write = document;
        this.AudioAttributesCompatParcelizer = null;
    }
}
