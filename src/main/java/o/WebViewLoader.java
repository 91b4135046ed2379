/*
 * Runnable that installs a PdfReaderView$4 web view client bound to the reader view, then loads
 * the view's AudioAttributesCompatParcelizer string into the WebView as HTML with a null base URL,
 * encoding and history URL.
 */
package o;

import android.webkit.WebView;

import com.pspdfkit.ui.PdfReaderView;
import com.pspdfkit.ui.PdfReaderView$4;

public final class WebViewLoader implements ThrowingRunnable {
    private PdfReaderView view;
    private WebView webView;

    @Override
    public final void run() {
        PdfReaderView pdfReaderView = this.view;
        WebView webView = this.webView;
        webView.setWebViewClient(new PdfReaderView$4(pdfReaderView));
        webView.loadDataWithBaseURL(null, pdfReaderView.AudioAttributesCompatParcelizer, "text/html", null, null);
    }

    public WebViewLoader(PdfReaderView pdfReaderView, WebView webView) {
        this.view = pdfReaderView;
        this.webView = webView;
    }
}
