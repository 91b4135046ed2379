package o;

import android.content.Context;
import android.webkit.WebView;

/** A web view kept in WebViewFactory's pool. */
public class PooledWebView extends WebView {
    public PooledWebView(Context context) {
        super(context);
    }
}
