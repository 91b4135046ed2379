package o;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import java.util.Collections;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pool of prepared web views, by id. Its handler destroys, on the main thread, each pooled web
 * view handed to it with message 0.
 */
public final class WebViewFactory {
    private static final WebViewFactory INSTANCE = new WebViewFactory();

    public final Map<Integer, AppWebView> webViews = new ConcurrentHashMap<>();

    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 0 && msg.obj instanceof AppWebView) {
            ((AppWebView) msg.obj).destroy();
        }
        return true;
    });

    public static WebViewFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A web view loading the url (with the headers; bypassing the cache for a no-cache nav), pooled under the
     * container it is shown in; the one pooled there before is destroyed.
     */
    public AppWebView create(Context context, String url, Map<String, String> headers, boolean noCache, int containerId) {
        AppWebView webView = new AppWebView(context);
        if (noCache) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webView.loadUrl(url, headers != null ? headers : Collections.emptyMap());
        AppWebView previous = webViews.put(containerId, webView);
        if (previous != null) {
            handler.obtainMessage(0, previous).sendToTarget();
        }
        return webView;
    }
}
