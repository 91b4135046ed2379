/*
 * onCreateView builds a frame with the video view and, when a cover URL is given, an image stacked
 * above it. The ExoPlayer lives only from onStart to onStop: a new one is built and attached to
 * the view at each start, and it is detached and released at each stop. A stopped screen therefore
 * holds no player, and returning to it restarts playback from the first item. The first rendered
 * frame hides the cover. createArguments and its alias playerArgs build the bundle whose keys
 * these methods read.
 */
package com.prirero.android.ui.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import ui.VideoPlayerView

/**
 * The full-screen video player (destination fragment_player): plays the video at the "url" argument, showing the
 * "cover_image_url" image until the first frame is drawn. A "single_video" player repeats its one video.
 */
class PlayerFragment : Fragment() {

    private var player: ExoPlayer? = null
    private var playerView: VideoPlayerView? = null
    private var coverView: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        val videoView = VideoPlayerView(context)
        root.addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        playerView = videoView
        // A missing or empty cover URL adds no image. The image is added after the video view, so
        // it covers the video until hidden.
        arguments?.getString(ARG_COVER_IMAGE_URL)?.takeIf { it.isNotEmpty() }?.let { cover ->
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            Glide.with(this).load(cover).into(image)
            coverView = image
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        // With no url argument no player is made and the view stays blank. onStop then finds
        // nothing to release.
        val url = arguments?.getString(ARG_URL) ?: return
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoPlayer.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                // coverView is null when no cover was given, so there is nothing to hide.
                coverView?.visibility = View.GONE
            }
        })
        if (arguments?.getBoolean(ARG_SINGLE_VIDEO) == true) {
            // A single-video player loops its one item. Other players keep the default repeat
            // mode, which stops at the end.
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.playWhenReady = true
        // The item and playWhenReady are set before prepare, so playback starts by itself once the
        // player is ready.
        exoPlayer.prepare()
        playerView?.player = exoPlayer
        player = exoPlayer
    }

    override fun onStop() {
        // The player is detached from the view before release, so the view no longer points at a
        // released player.
        playerView?.player = null
        player?.release()
        player = null
        super.onStop()
    }

    override fun onDestroyView() {
        // The fragment can outlive its views, so these references are dropped here; the next
        // onCreateView makes new ones.
        playerView = null
        coverView = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_URL = "url"
        const val ARG_COVER_IMAGE_URL = "cover_image_url"
        const val ARG_SINGLE_VIDEO = "single_video"

        @JvmStatic
        fun createArguments(url: String, coverImageUrl: String?, singleVideo: Boolean): Bundle = bundleOf(
            ARG_URL to url,
            ARG_COVER_IMAGE_URL to coverImageUrl,
            ARG_SINGLE_VIDEO to singleVideo,
        )

        /**
         * Returns the same bundle as createArguments, under another name.
         */
        @JvmStatic
        fun playerArgs(url: String, coverImageUrl: String?, singleVideo: Boolean): Bundle =
            createArguments(url, coverImageUrl, singleVideo)
    }
}
