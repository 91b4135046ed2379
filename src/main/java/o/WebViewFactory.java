package o;

import android.os.Handler;
import android.os.Looper;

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
}
