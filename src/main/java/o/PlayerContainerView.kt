/*
 * Hosts an ExoPlayer PlayerView inside a SessionContainerView and links it to a PlayerController.
 * setController moves a cue listener from the old player to the new one and adds this view to the
 * controller's listeners, which then report mute, loading and first-frame events. The mute button
 * acts on the controller directly, while fullscreen and subtitles clicks reach a
 * PlayerControlsListener through companion helpers. Subtitle cues are re-centred before display.
 */
package o

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.prirero.sisii16.R

class PlayerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SessionContainerView(context, attrs, defStyleAttr), PlayerEventsListener {

    private var controlsListener: PlayerControlsListener? = null

    @JvmField
    var controller: PlayerController? = null

    /**
     * One instance is kept so the same object can be removed from the old player and added to the
     * new one.
     */
    private val playerListener: Player.Listener = CueListener(this);

    /**
     * Created with this view's attrs and style, then added as a child in init.
     */
    private val playerView: PlayerView = PlayerView(context, attrs, defStyleAttr)

    /**
     * Each lookup is null when the layout lacks the id, so every use goes through a safe call.
     */
    private val controlsContainer: SessionContainerView? = playerView.findViewById(R.id.controls_container)
    private val playButton: ImageButton? = controlsContainer?.findViewById(R.id.exo_play)
    private val pauseButton: ImageButton? = controlsContainer?.findViewById(R.id.exo_pause)
    private val positionView: TextView? = controlsContainer?.findViewById(R.id.exo_position)
    private val durationView: TextView? = controlsContainer?.findViewById(R.id.exo_duration)
    private val progressView: View? = controlsContainer?.findViewById(R.id.exo_progress)
    private val bufferingView: View? = controlsContainer?.findViewById(R.id.exo_buffering)

    val fullscreenButton: ImageButton? = playerView.findViewById(R.id.controls_fullscreen_button)
    val subtitlesButton: ImageButton? = playerView.findViewById(R.id.controls_subtitles_button)
    private val muteButton: ImageButton? = playerView.findViewById(R.id.exo_mute)
    private val subtitleView: SubtitleView? = playerView.findViewById(R.id.exo_subtitles)

    init {
        // The player fills the width and wraps its height.
        val params = SessionContainerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.verticalAnchor = 0
        params.horizontalAnchor = 0
        addView(playerView, params)

        // Reports controller show and hide to the listener as a boolean; nothing happens while no
        // listener is set.
        playerView.setControllerVisibilityListener { visibility ->
            controlsListener?.onControlsVisibilityChanged(visibility == View.VISIBLE)
        }

        fullscreenButton?.setOnClickListener(FullscreenClickListener(this));
        subtitlesButton?.setOnClickListener(SubtitlesClickListener(this));
        // Selected means muted, so a click asks the controller for the opposite state. The icon
        // changes only through onMutedStateChanged or setController.
        muteButton?.setOnClickListener { view ->
            controller?.setMuted(!view.isSelected)
        }

        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setController(value: PlayerController?) {
        // Order matters: the cue listener leaves the outgoing player and this view leaves the
        // outgoing controller before the field is replaced, so the old sources stop calling in.
        playerView.player?.removeListener(playerListener);

        controller?.listeners?.remove(this)
        controller = value

        playerView.player = controller?.player;
        playerView.player?.addListener(playerListener)

        controller?.let {
            it.listeners.add(this);
            // Initial mute state comes from volume: 0f shows as muted, and any other volume as
            // unmuted.
            muteButton?.isSelected = it.player.volume == 0f;
        }
    }

    fun setListener(playerControlsListener: PlayerControlsListener?) {
        controlsListener = playerControlsListener
    }

    public fun setShowControls(value: Boolean) {
        playerView.useController = value
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        playerView.visibility = visibility
    }

    override fun onRenderedFirstFrame() {
        // Only when the controller hides playback controls are the play, pause, position,
        // progress, duration and buffering views detached; the fullscreen, subtitles and mute
        // buttons stay.
        if (controller?.hidesPlaybackControls() == true) {
            if (controlsContainer != null) {
                playButton?.let { controlsContainer.removeView(it) }
                pauseButton?.let { controlsContainer.removeView(it) }
                positionView?.let { controlsContainer.removeView(it) }
                progressView?.let { controlsContainer.removeView(it) }
                durationView?.let { controlsContainer.removeView(it) }
                bufferingView?.let { controlsContainer.removeView(it) }
            }
        }
    }

    override fun onMutedStateChanged(muted: Boolean) {
        muteButton?.isSelected = muted;
    }

    fun setResizeModeToZoom() {
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }

    fun setShowSubtitles(show: Boolean) {
        // Also swaps the subtitles button icon between caption on and off.
        subtitleView?.visibility = if (show) {
            VISIBLE;
        } else {
            GONE;
        }

        val drawable = if (show) {
            R.drawable.ic_caption_on;
        } else {
            R.drawable.ic_caption_off;
        }

        subtitlesButton?.setImageResource(drawable);
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        bufferingView?.visibility = if (isLoading) {
            VISIBLE;
        } else {
            GONE;
        }
    }

    /**
     * Metadata, subtitle track info and statistics are accepted and ignored here.
     */
    override fun onMetaData(map: Map<*, *>) {
    }

    override fun onSubtitlesTracksInfoChanged(subtitlesTracks: List<*>) {
    }

    override fun sendStatistics(
        videoHash: String,
        hash: String,
        videoId: String,
        fileName: String,
        contentType: String,
        videoGuid: String,
        userId: Int,
        maxQuality: Int,
        timeSeconds: Long,
        complete: String
    ) {
    }

    companion object {

        /**
         * Gives code outside the instance access to the private subtitle view, which may be null.
         */
        @JvmStatic
        fun subtitleViewOf(scroll: PlayerContainerView) = scroll.subtitleView

        /**
         * Forward to the private listener; each is a no-op while no listener is set.
         */
        @JvmStatic
        fun notifyFullscreenClick(scroll: PlayerContainerView) {
            scroll.controlsListener?.onFullscreenClick()
        }

        @JvmStatic
        fun notifySubtitlesClick(scroll: PlayerContainerView) {
            scroll.controlsListener?.onSubtitlesClick()
        }

        /**
         * Builds a copy of the cue with centred text alignment, leaving the original cue
         * unchanged.
         */
        private fun Cue.removeAlign() = buildUpon().setTextAlignment(Layout.Alignment.ALIGN_CENTER).build()
    }

    private class CueListener(private val scroll: PlayerContainerView) : Player.Listener {
        /**
         * Each incoming cue is re-centred before it reaches the subtitle view.
         */
        override fun onCues(cues: List<Cue>) {
            super.onCues(cues)
            subtitleViewOf(scroll)?.setCues(cues.map { it.removeAlign() })
        }
    }
}
