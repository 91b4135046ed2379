/*
 * Shows a floating clapping widget for a live stream in Compose and ties its data connections to
 * the screen's lifecycle. ClappingBox decides whether to show the widget and how far to lift it,
 * then hands off to ClappingComposeView, which wraps a ClappingView Android view. A lifecycle
 * observer starts loading, observing and subscribing on resume, and tears all of that down on
 * stop. The view instance is shared between the AndroidView factory and that observer, so
 * lifecycle events only act once the factory has run.
 */
package app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch
import common.AppLogger as Logger
import o.ClapView as ClappingView
import o.DatadogUserInfoProvider as Services
import o.ListenerHub as ClapListeners

/**
 * Holds two nullable strings; the composables live in the companion and use neither of them.
 */
class Claps(
    @JvmField val first: String?,
    @JvmField val second: String?
) {
    companion object {
        @Composable
        @JvmStatic
        fun ClappingBox(
            modifier: Modifier = Modifier,
            uiState: LiveStreamUiState,
            liveStreamId: String,
            isLive: Boolean
        ) {
            // While claps are hidden nothing is composed, so no view or lifecycle observer exists.
            if (!uiState.clapsVisible.value) return

            // Lift the clapping view above whatever bars are currently shown
            val bottomPadding = when {
                // The large bar is checked first, so it gives 72.dp even when the other flags are
                // false.
                uiState.largeBarVisible.value -> 72.dp
                // Only when both the bar and the overlay are hidden does the padding drop to
                // 12.dp; any other mix falls to 52.dp.
                !uiState.barVisible.value && !uiState.overlayVisible.value -> 12.dp
                else -> 52.dp
            }

            Box(modifier = modifier.padding(end = 8.dp, bottom = bottomPadding)) {
                ClappingComposeView(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    liveStreamId = liveStreamId,
                    isLive = isLive,
                    lifecycleOwner = LocalLifecycleOwner.current
                )
            }
        }

        @Composable
        @JvmStatic
        fun ClappingComposeView(
            modifier: Modifier,
            liveStreamId: String,
            isLive: Boolean,
            lifecycleOwner: LifecycleOwner? = null
        ) {
            // This is a plain local, not remembered state; the factory fills it and the observer
            // reads it when events arrive.
            var clappingView: ClappingView? = null

            // liveStreamId and isLive are copied into the view only in the factory, and update is
            // empty, so later parameter changes do not reach an existing view.
            AndroidView(
                factory = {
                    val result = ClappingView(it)
                    result.liveStreamId = liveStreamId
                    result.isLive = isLive
                    clappingView = result
                    result
                },
                modifier = modifier.size(120.dp),
                update = {}
            )

            // Without an owner no observer is registered, so none of the subscribing or cleanup
            // below happens.
            if (lifecycleOwner != null) {
                // Keyed on the owner: a different owner disposes the old observer and registers a
                // new one.
                DisposableEffect(lifecycleOwner) {
                    val observer =
                        LifecycleEventObserver { _, event ->
                            when (event) {
                                Lifecycle.Event.ON_RESUME -> {
                                    // Drops any earlier subscriber first so that repeated resumes
                                    // do not stack subscriptions.
                                    clappingView?.let { view ->
                                        view.interactionsSubscriber?.let { subscriber ->
                                            Services.subscriptionManager().unsubscribe(
                                                subscriber
                                            )
                                        }

                                        val streamId = view.liveStreamId

                                        if (streamId != null) {
                                            // Outside a live session, existing claps are loaded
                                            // once on each resume.
                                            if (!view.isLive) {
                                                Services.scope.launch { view.loadClaps() }
                                            }

                                            // The previous job is cancelled before a new one
                                            // starts, so only one observeClaps runs per view.
                                            view.clapsJob?.cancel()
                                            view.clapsJob =
                                                Services.scope.launch { view.observeClaps() }
                                            // Outside a live session, follow the stream's interactions channel
                                            if (!view.isLive) {
                                                // For streamId "abc" this gives channel
                                                // "cv_interactions_abc" and path
                                                // "liveStream/abc/interactions".
                                                val channel =
                                                    String.format("cv_interactions_%s", streamId)
                                                val path =
                                                    String.format(
                                                        "liveStream/%s/interactions",
                                                        streamId
                                                    )
                                                view.interactionsSubscriber =
                                                    ClappingView.InteractionsSubscriber(
                                                        view,
                                                        channel,
                                                        path
                                                    )
                                                Services.subscriptionManager()
                                                    .subscribe(view.interactionsSubscriber!!)
                                            }
                                            // A live view takes claps from a local listener
                                            // instead; removing the previous one first keeps this
                                            // code from adding it twice.
                                            if (view.isLive) {
                                                view.clapListener?.let {
                                                    ClapListeners.registry().listeners.remove(it)
                                                }
                                                view.clapListener = ClappingView.LocalClapListener(view)
                                                ClapListeners.registry().listeners
                                                    .add(view.clapListener!!)
                                            }
                                        } else {
                                            // With no stream id nothing is loaded, observed or
                                            // subscribed.
                                            Logger.log("No live stream id set")
                                        }
                                    }
                                }

                                // Undoes the resume work. The subscriber and listener fields are
                                // left set, and the next resume removes them again before
                                // replacing them.
                                Lifecycle.Event.ON_STOP -> {
                                    clappingView?.let { view ->
                                        view.interactionsSubscriber?.let { subscriber ->
                                            Services.subscriptionManager().unsubscribe(
                                                subscriber
                                            )
                                        }

                                        view.clapListener?.let {
                                            ClapListeners.registry().listeners
                                                .remove(it)
                                        }

                                        view.clapsJob?.cancel()
                                        view.clapsJob = null

                                        // A null token removes every pending callback and message
                                        // on this Handler.
                                        view.clapHandler?.removeCallbacksAndMessages(null)
                                        view.clapHandler = null

                                        // Runs on Services.scope rather than a composition scope,
                                        // so the flush is not cancelled when this composable
                                        // leaves.
                                        Services.scope.launch { view.flushClaps() }
                                    }
                                }

                                else -> Unit
                            }
                        }

                    // A newly added observer is replayed the events up to the owner's current
                    // state, so the resume setup also runs when composed on an already resumed
                    // screen.
                    lifecycleOwner.lifecycle.addObserver(observer)

                    onDispose {
                        lifecycleOwner.lifecycle.removeObserver(observer)
                    }
                }
            }
        }
    }
}
