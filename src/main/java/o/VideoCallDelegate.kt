/*
 * Holds the state of a web-view video call screen: the breakout id, plus observable holders for
 * the current web action, the call items and a breakout flag. On creation it reads the breakout
 * flag from the nav document and, if the event settings enable auto-join, appends the breakout
 * item. The signal receiver follows the same path when a breakout id arrives later. Load actions
 * render the nav document's URL and headers, while handleUrl decides which links the web view
 * keeps. Factory builds instances from the service locator, and Listener drives fade animations.
 */
package o

import o.DatadogUserInfoProvider as ServiceLocator
import core.SignalClient as SignalManager
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Job

class VideoCallDelegate constructor(

    private val eventProvider: CurrentEventProvider,
    val target: SignalManager,
    internal val companionEvent: DelaySettings = ServiceLocator.delaySettings,
    internal val delayToggle: DelayToggle = DefaultDelayToggle,
    stateHandle: SavedStateHandle

)  : NavDocViewModel<WebViewNavDoc>(stateHandle) {


    var videoBreakoutId : String? = null
    var breakoutSignalReceiver : SignalManager.Message? = null

    var job: Job ?= null


    val actionFlow = ValueHolders.create<WebViewAction>(WebViewAction.Idle, null)
    val itemsFlow = ValueHolders.create(listOf<VideoCallItem>(), null)
    val hasBreakout = ValueHolders.create(false, null)

    init {

        // A null or empty id gives false. This must happen before shouldAutoJoin below, which
        // returns false unless the flag is true.
        hasBreakout.update(
            (navDoc as WebViewNavDoc).let {
                it.videoBreakoutId?.isNotEmpty() == true
            }
        )

        if(shouldAutoJoin()) {
            itemsFlow.update(itemsFlow.current() as List<VideoCallItem> + VideoCallItem.Defaults.BREAKOUT)
        }
    }

    // True for internal links and allowed http redirects; other http links that are not media are passed to v
    fun handleUrl(uri: Uri, v: (Uri) -> Unit) : Boolean {
        // The host must be the domain in the pattern, optionally with subdomains, plus exactly one
        // final label. For example, a.b.domain.com matches, but domain.co.uk does not, because the
        // last label cannot contain a dot.
        return (uri.host?.matches("(.*\\.)?prirero\\.[^.]+".toRegex()) == true ||
                uri.scheme?.startsWith("cbl") == true ||
                uri.toString().contains("callback=")).let {
                    // When the nav document allows web-view redirects, any http or https link is
                    // also accepted.
                    it || (uri.scheme?.startsWith("http") == true &&
                        (navDoc as WebViewNavDoc).webviewRedirectAllowed)
        }.also {
            if(!it && uri.scheme?.startsWith("http") == true) {
                // Media is first guessed from the file name. Otherwise the content type is fetched
                // over a network connection, and any failure, including a null content type,
                // counts as not media.
                val isMedia = URLConnection.guessContentTypeFromName(uri.toString())
                    ?.contains("image|video|audio".toRegex()) == true ||
                        runCatching {
                            val connection = URL(uri.toString()).openConnection()
                            try {
                                connection.contentType
                                    .contains("image|video|audio".toRegex())
                            } finally {
                                (connection as? HttpURLConnection)?.disconnect()
                            }
                        }.getOrDefault(false)
                if(!isMedia) {
                    v(uri)
                }
            }
        }
    }

    fun buildLoadAction(): WebViewAction.LoadUrl {
        val values = RenderValues()
        return WebViewAction.LoadUrl(
            navDoc as WebViewNavDoc,
            url = (navDoc as WebViewNavDoc).url.render(values).let { it1 ->
                Uri.parse(it1)
                    .buildUpon()
                    .appendQueryParameter("cbl", "false")
            }.toString(),
            requestHeaders = (navDoc as WebViewNavDoc).requestHeaders.let {
                val headers = HashMap<String, String>(it.size)
                it.forEach { (k,v) ->
                    headers[k.render(values)] = v.toString().render(values)
                }
                headers
            }
        )
    }

    /**
     * Returns true only when there is a current event, the breakout flag is set and the event
     * settings map under the computed key has auto-join equal to true. Any missing piece gives
     * false.
     */
    fun shouldAutoJoin(): Boolean {
        return eventProvider.event?.let {
            if(hasBreakout.current() as Boolean) {
                val key = videoCallSettingsKey()

                (it.eventSettings[key] as? Map<String, Any>)
                    ?.get("auto-join") == true
            } else false
        } ?: false
    }

    private fun videoCallSettingsKey() : String? {
        // For example, fp_type "live" gives the key "live-video-call". A missing or non-string
        // fp_type gives a null key, so no settings are found.
        return ((navDoc as WebViewNavDoc).pageParams["fp_type"] as? String)
            ?.let { "%s-video-call".format(it) }
    }

    /**
     * Removes every item whose id equals link. An unknown id leaves the list content unchanged.
     */
    fun removeItem(link: Long) {
        itemsFlow.update(
            (itemsFlow.current() as List<VideoCallItem>).filter {
                it.id != link
            }
        )
    }

    class Listener(private val animator: ViewFadeAnimator) : VisibilityListener {

        /**
         * Cancels any running hide fade first. Only an invisible view is made visible and faded
         * in, so a visible or gone view stays as it is.
         */
        override fun onShow() {
            animator.hideAnimator.cancel()
            animator.view.let {
                if(it.visibility == View.INVISIBLE) {
                    it.visibility = View.VISIBLE
                    animator.reset()
                    animator.showAnimator.start()
                }
            }
        }
        override fun onHide() {
            // Resets before starting so the fade-out begins from the animator's reset state.
            animator.reset()
            animator.hideAnimator.start()
        }
    }

    class Factory(
        superClass: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(superClass, defaultArgs) {

        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {

            // All dependencies come from the service locator, and only the saved-state handle is
            // taken from the framework. The unchecked cast assumes modelClass is
            // VideoCallDelegate.
            val eventProvider = ServiceLocator.currentEventProvider()
            val target = ServiceLocator.signalManager()
            val companionEvent = ServiceLocator.delaySettings
            val delayToggle = DefaultDelayToggle
            return VideoCallDelegate(
                eventProvider = eventProvider,
                target = target,
                companionEvent = companionEvent,
                delayToggle = delayToggle,
                stateHandle = handle
            ) as T
        }
    }

}
