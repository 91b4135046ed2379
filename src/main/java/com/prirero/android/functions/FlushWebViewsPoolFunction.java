/*
 * Empties the shared web view pool: each pooled view is posted as message 0 to the factory's
 * handler, and then the pool is cleared.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import o.AppWebView;
import o.WebViewFactory;

public class FlushWebViewsPoolFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        WebViewFactory webViewFactory = WebViewFactory.getInstance();
        Set<Map.Entry<Integer, AppWebView>> poolWebviews = webViewFactory.webViews.entrySet();

        for (Map.Entry<Integer, AppWebView> entry : poolWebviews) {
            AppWebView obj = entry.getValue();
            webViewFactory.handler.obtainMessage(0, obj).sendToTarget();
        }

        //clear the map
        poolWebviews.clear();
    }

}
