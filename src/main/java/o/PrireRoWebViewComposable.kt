/*
 * Hosts a shared AppWebView in Compose. It configures the view when the view is created, runs
 * pending navigation commands on updates, and ties pause, resume and teardown to the lifecycle.
 * The factory detaches the view from any earlier parent, applies the navigation scripts and
 * installs a UrlRequestListener. A DisposableEffect registers a lifecycle observer that
 * ObserverRemover unregisters.
 */
package o

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun PrireRoWebView(
        webView: AppWebView,
        modifier: Modifier = Modifier,
        urlHandler: UrlHandler,
        config: WebViewConfig,
        onUrl: (Uri) -> Unit,
        onMessage: (String?) -> Unit
) {
    // The incoming modifier passes through `VectorConvertersKt$FloatToVector$2`.write before 12dp
    // of top padding is added.
    val contentPadding = `VectorConvertersKt$FloatToVector$2`.write(modifier).padding(top = 12.dp)
    AndroidView(
            factory = {
                (webView.parent as? ViewGroup)?.removeView(webView)
                if (webView.url.isNullOrEmpty()) {
                    // Loads only when the view has no URL yet, so a view reused from an earlier
                    // composition keeps its current page.
                    webView.load(config.url, config.headers)
                }
                webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                webView.isActive = true
                webView.onResume()
                webView.onLoadJs = config.navDoc.onLoadJs
                webView.willAppearJs = config.navDoc.willAppearJs
                webView.didAppearJs = config.navDoc.didAppearJs
                webView.settings.javaScriptEnabled = true

                if (webView.needsInitialLoad()) {
                    webView.initialLoad()
                }
                webView.onUrlRequestedListener = UrlRequestListener(onMessage, urlHandler, onUrl)
                webView
            },
            modifier = contentPadding,
            update = {
                // Runs the first pending command and reports it back as handled.
                urlHandler.commands.value.firstOrNull()?.let {
                    // Each update pass handles at most one command, and only that one is reported
                    // back. Command kinds not matched here are neither run nor reported.
                    when (it) {
                        is NavCommand.LoadUrl -> {
                            webView.loadUrl(it.url)
                            urlHandler.onCommandHandled(it.id)
                        }
                        is NavCommand.Reload -> {
                            webView.reload()
                            urlHandler.onCommandHandled(it.id)
                        }
                        is NavCommand.EvaluateJs -> {
                            webView.evaluateJs(it.js)
                            urlHandler.onCommandHandled(it.id)
                        }
                        else -> {
                        }
                    }

                }
            }
    )

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner disposes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    webView.isActive = true
                    webView.onResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    webView.isActive = false
                    webView.onPause()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // The disappear scripts are sent first, while the view still exists. Then both
                    // listeners are cleared so no callbacks reach the composable once destroy()
                    // runs.
                    config.navDoc.willDisappearJs?.let(webView::evaluateJs)
                    config.navDoc.didDisappearJs?.let(webView::evaluateJs)
                    webView.progressListener = null
                    webView.onUrlRequestedListener = null
                    webView.removeAllViews()
                    webView.destroy()
                }
                else -> {
                }
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        // Returned as the effect result so the observer is removed when the owner changes or the
        // composable leaves composition.
        ObserverRemover(lifecycleOwner, observer)
    }
}
