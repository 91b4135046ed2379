/*
 * Runs the JavaScript from the "js" parameter in the activity's web view by loading it as a
 * javascript: URL. The scan container is tried before the regular web view container. The first
 * child of the container found is taken as the WebView, and any exception is reported and
 * swallowed.
 */
package com.prirero.android.functions;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.prirero.sisii16.R;

import java.util.Map;

import o.ErrorReporter;

class EvalFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> params = getParameters();

        String js = (String) params.get("js");

        try {
            ViewGroup v = fragment.getActivity().findViewById(R.id.scan_webview_container);

            if (v == null) {
                v = fragment.getActivity().findViewById(R.id.web_view_container);
            }

            WebView webView;
            // When neither container exists, nothing runs and nothing is reported.
            if (v != null) {
                webView = (WebView) v.getChildAt(0);
                webView.loadUrl("javascript:" + js);
            }

        } catch (Exception e) {
            ErrorReporter.exception(e, "Impossible to execute eval function: ");
        }
    }
}
