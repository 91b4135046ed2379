/*
 * Opens either a live session or a URL from the function's parameters, logging failures instead of
 * throwing them. A live id wins. Otherwise the URL goes to the player fragment when
 * UrlOpener.isVideoUrl accepts it, or to a custom tab when it does not.
 */
package com.prirero.android.functions

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.sisii16.R
import o.ErrorLogger
import o.FullPageVirtualSessionActivity as LiveSessionLauncher
import o.UrlOpener

class PictureInPictureFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            val params = parameters
            // A non-string value here throws ClassCastException, which the outer handler catches;
            // the live id uses a safe cast and becomes null instead.
            val url = params[PARAM_VIDEO_ID] as String?
            val liveId = params[PARAM_LIVE_ID] as? String

            if (liveId != null) {
                launchLiveSession(fragment, liveId)
            } else if (url != null) {
                try {
                    val isYoutubeVideo = UrlOpener.isVideoUrl(url)
                    if (!isYoutubeVideo) {
                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.to_custom_tab,
                            bundleOf("ChromeCustomTabsNavigator.URI_KEY" to Uri.parse(url)),
                            null,
                            null
                        )
                    } else {
                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.to_fragment_player,
                            PlayerFragment.createArguments(url, null, false),
                            null,
                            null
                        )
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    fun launchLiveSession(fragment: Fragment, liveStreamId: String) {
        val activity = fragment.requireActivity()
        // No web doc is passed, only the live stream id; unlike the other paths, a failure to
        // start the activity is caught by execute's outer handler.
        activity.startActivity(LiveSessionLauncher.newIntent(activity, null, liveStreamId))
    }

    companion object {
        private const val PARAM_VIDEO_ID = "url"
        private const val PARAM_LIVE_ID = ""
    }

}
