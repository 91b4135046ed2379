// Stand-in for PSPDFKit's PdfReaderView's WebView client (PSPDFKit is not served by any registry): keeps links inside the reader from opening.
package com.pspdfkit.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PdfReaderView$4 extends WebViewClient {
    public final PdfReaderView this$0;

    public PdfReaderView$4(PdfReaderView view) {
        this.this$0 = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return true;
    }
}
