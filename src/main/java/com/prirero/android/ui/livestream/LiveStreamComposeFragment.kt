package com.prirero.android.ui.livestream

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.sisii16.R

/**
 * The live stream screen of the full-page virtual session (destination fragment_live_stream of
 * nav_live_stream). Its stream content (app/LiveStreamContent, o/LiveStreamViewModel) is out of
 * the build, so the screen shows the empty session layout.
 */
class LiveStreamComposeFragment : Fragment(R.layout.fragment_virtual_session) {
    private var inPipMode = false

    /** Asked when the user leaves the screen: picture-in-picture goes on while the stream is shown. */
    fun enterPipMode(): Boolean = isResumed

    fun exitPipMode(isInPictureInPictureMode: Boolean) {
        inPipMode = isInPictureInPictureMode
    }

    companion object {
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"

        @JvmStatic
        fun newArguments(doc: WebViewNavDoc?, liveStreamId: String?): Bundle =
            bundleOf("nav_doc" to doc, LIVE_STREAM_ID_KEY to liveStreamId)
    }
}
