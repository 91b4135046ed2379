package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.databinding.FragmentWebviewNavBinding;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.navdoc.NavDoc;

import kotlin.Unit;
import o.AppWebView;
import o.FunctionFactory;
import o.UrlHandler;
import o.UrlRequestListener;

/**
 * The screen of a web nav (NavDirectionsType.WebViewNav): an AppWebView in the layout's
 * web_view_container that loads the nav doc's data source URL.
 */
public class WebViewNavFragment extends NavFrg<NavDoc> {

    @Nullable
    protected FragmentWebviewNavBinding binding;
    @Nullable
    protected AppWebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWebviewNavBinding.inflate(inflater, container, false);
        AppWebView appWebView = new AppWebView(inflater.getContext());
        // Links to the app's functions (and to schemes a system app opens) run as functions on this screen.
        appWebView.setOnUrlRequestedListener(new UrlRequestListener(message -> Unit.INSTANCE, new UrlHandler(), uri -> {
            FunctionFactory.fromTarget(uri.toString()).build().execute(this);
            return Unit.INSTANCE;
        }));
        // The nav doc's scripts run as the page finishes loading (AppWebView), as PrireRoWebView sets them.
        if (navDoc != null) {
            appWebView.setOnLoadJs(navDoc.getOnLoadJs());
            appWebView.setWillAppearJs(navDoc.getWillAppearJs());
            appWebView.setDidAppearJs(navDoc.getDidAppearJs());
        }
        appWebView.getSettings().setJavaScriptEnabled(true);
        webView = appWebView;
        binding.webViewContainer.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadPage();
        return binding.getRoot();
    }

    /** Loads the nav doc's URL; a doc without one leaves the page empty. */
    protected void loadPage() {
        DataSource dataSource = navDoc == null ? null : navDoc.getDataSource();
        String url = dataSource == null ? null : dataSource.getSourceUrl();
        if (webView != null && url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onReloadTriggered() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.setActive(true);
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.setActive(false);
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The disappear scripts run while the view can still run them.
            if (navDoc != null && navDoc.getWillDisappearJs() != null) {
                webView.evaluateJs(navDoc.getWillDisappearJs());
            }
            if (navDoc != null && navDoc.getDidDisappearJs() != null) {
                webView.evaluateJs(navDoc.getDidDisappearJs());
            }
            webView.destroy();
            webView = null;
        }
        binding = null;
        super.onDestroyView();
    }
}
