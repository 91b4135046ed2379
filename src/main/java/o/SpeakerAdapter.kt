/*
 * Shows one full-size row of a video call with a large main speaker tile and a small top tile,
 * filled from the participant list given to submitItems. Each submitItems call stores the list,
 * takes the first local participant for the top tile and asks for the only row to be bound again.
 * Binding picks a layout from the session's embedded flag, any active speaker and the participant
 * count. With more than two participants and no active speaker, a coroutine rebinds the main tile
 * every three seconds. The firstVisible flag, set by the scroll listener and cleared on detach,
 * gates all binding and stops that loop.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallActiveSpeakerBinding
import com.prirero.sisii16.R
import androidx.lifecycle.viewModelScope
import common.AppLogger as SpeakerLog
import app.SessionViewModel as SpeakerHost
import common.VideoSubscriber as SpeakerItem
import java.util.concurrent.atomic.AtomicBoolean
import o.DatadogUserInfoProvider as SpeakerModule
import o.TranslationProvider as SpeakerStrings
import o.VideoCallSession as SpeakerSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SpeakerAdapter private constructor(
    private val host: SpeakerHost,
    val session: SpeakerSession,
    val strings: SpeakerStrings,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds one listener per tile; each listener updates only its own tile's views in the row
     * binding.
     */
    inner class SpeakerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = RowVideoCallActiveSpeakerBinding.bind(view)

        private val topListener = object : SpeakerSession.Listener {
            override fun onAudioLevelChanged(level: Float) {
                // A level of exactly 0 hides the talking indicator, and any other value shows it.
                ViewVisibility.setShown(binding.topActive, level != 0f)
            }

            override fun onVideoStateChanged(visible: Boolean) {
                // Initials stand in for the picture while video is off.
                ViewVisibility.setShown(binding.topShortName, !visible)
            }

            override fun onAudioStateChanged(visible: Boolean) {
                // A muted speaker loses the talking indicator at once; unmuting leaves it hidden
                // until the next level change.
                if (!visible) ViewVisibility.setShown(binding.topActive, false)
                binding.topName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (visible) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
                )
            }
        }

        private val mainListener = object : SpeakerSession.Listener {
            // The main tile has no talking indicator, so level changes are ignored here.
            override fun onAudioLevelChanged(level: Float) {
            }

            override fun onVideoStateChanged(visible: Boolean) {
                ViewVisibility.setShown(binding.mainShortName, !visible)
            }

            override fun onAudioStateChanged(visible: Boolean) {
                binding.mainName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (visible) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
                )
            }
        }

        fun bind() {
            unbind()
            itemView.setOnClickListener { host.toggleControls() }

            if (firstVisible.get()) {
                // Stops any running rotation so this bind decides the layout afresh; only the last
                // branch below starts it again.
                pickJob?.cancel()
                unbind()
                itemView.setOnClickListener { host.toggleControls() }

                // The top tile appears when embedded or with two or more participants; a lone
                // local participant is shown in the main tile instead.
                ViewVisibility.setVisible(binding.wrapTopContainer, session.embedded || items.size > 1)
                ViewVisibility.setVisible(binding.embeddedLabel, session.embedded)
                ViewVisibility.setVisible(binding.mainContainer, !session.embedded)
                ViewVisibility.setVisible(binding.mainShortName, !session.embedded)
                ViewVisibility.setVisible(binding.mainName, !session.embedded)

                // An active speaker takes the main tile ahead of every count-based case below.
                val visible = items.firstOrNull { it.isActiveSpeaker() }

                when {
                    session.embedded -> {
                        pickedSpeaker?.let { bindTop(it) }
                        binding.embeddedLabel.setText(strings.translate("video_calls.embedded.label"))
                    }
                    visible != null -> {
                        pickedSpeaker?.let { bindTop(it) }
                        resetState()
                        bindMain(visible)
                    }
                    // With an empty list pickedSpeaker is null, so neither tile gets a
                    // participant.
                    items.size <= 1 -> {
                        pickedSpeaker?.let { bindMain(it) }
                    }
                    // Two participants: the local one goes to the top tile and the first remote
                    // one to the main tile.
                    items.size == 2 -> {
                        pickedSpeaker?.let { bindTop(it) }
                        bindMain(items.first { it.isRemote })
                        resetState()
                    }
                    else -> scheduleFirstPick()
                }
            }
        }

        private fun bindTop(speaker: SpeakerItem) {
            speaker.attachVideo(binding.topContainer)
            // The local participant is labelled with the translated "you" text rather than its
            // display name.
            binding.topName.text = if (speaker.isRemote) speaker.displayName else youLabel
            binding.topShortName.text = speaker.initials
            // The listener is registered for this speaker's stream id, so it only hears that
            // stream's changes.
            speaker.tracker.addListener(topListener, speaker.streamId)
            ViewVisibility.setShown(binding.topShortName, !speaker.hasVideo())
            binding.topName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (speaker.hasAudio()) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
            )
        }

        private fun bindMain(speaker: SpeakerItem) {
            speaker.attachVideo(binding.mainContainer)
            binding.mainName.text = if (speaker.isRemote) speaker.displayName else youLabel
            binding.mainShortName.text = speaker.initials
            speaker.tracker.addListener(mainListener, speaker.streamId)
            ViewVisibility.setShown(binding.mainShortName, !speaker.hasVideo())
            binding.mainName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (speaker.hasAudio()) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
            )
        }

        /**
         * Each pass rebinds the top tile and then launches a job that fills the main tile and
         * calls this method again.
         */
        private fun scheduleFirstPick() {
            unbind()
            if (!firstVisible.get()) return
            itemView.setOnClickListener { host.toggleControls() }

            pickedSpeaker?.let { bindTop(it) }

            pickJob = scope.launch {
                // Preference order: an active speaker, then another participant whose stream is in
                // its tracker's visible set, then the first remote participant.
                val best = items.find { it.isActiveSpeaker() }
                    ?: items.find { it != pickedSpeaker && it.tracker.visibleStreamIds.contains(it.streamId) }
                    ?: items.first { it.isRemote }

                resetOverlay()
                resetState()
                bindMain(best)

                // The wait runs on the injected dispatcher, and the following call resumes on the
                // scope's own dispatcher.
                withContext(dispatcher) { delay(3000) }
                // Replaces pickJob with the next pass; the loop ends when firstVisible is false or
                // the job is cancelled.
                scheduleFirstPick()
            }
        }

        /**
         * Clears the tap handler and removes both tile listeners from the session.
         */
        fun unbind() {
            itemView.setOnClickListener(null)

            session.removeListener(topListener)
            session.removeListener(mainListener)
        }
    }

    /**
     * True while the row is the first completely visible position; scrolling, submitItems and
     * detaching from the RecyclerView all change it.
     */
    val firstVisible = AtomicBoolean(true)
    private val youLabel = SpeakerStrings.getInstance().translate("conversation_nav.details.you")
    private val items = mutableListOf<SpeakerItem>()
    /**
     * First non-remote participant from the last submitItems call, used for the top tile or, when
     * alone, the main tile.
     */
    private var pickedSpeaker: SpeakerItem? = null
    private var pickJob: Job? = null

    /**
     * Takes its session and strings from their shared providers, runs coroutines in the host's
     * viewModelScope and waits on Dispatchers.IO.
     */
    constructor(host: SpeakerHost) : this(
        host, SpeakerModule.videoCallSession(), SpeakerStrings.getInstance(), host.viewModelScope, Dispatchers.IO
    )

    init {
        setHasStableIds(true)
    }

    /**
     * Only one row exists, so one constant id is enough for stable ids.
     */
    override fun getItemId(position: Int): Long = -758367951L

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeakerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_active_speaker, parent, false)
        // Sizes the row to the parent's width and its height without vertical padding, so the row
        // fills the visible area.
        view.layoutParams.width = parent.width
        view.layoutParams.height = parent.height - parent.paddingTop - parent.paddingBottom
        return SpeakerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpeakerViewHolder).bind()
    }

    override fun onViewDetachedFromWindow(rawHolder: RecyclerView.ViewHolder) {
        val holder = rawHolder as SpeakerViewHolder
        super.onViewDetachedFromWindow(holder)

        // Stops the rotation so it no longer rebinds a row that has left the window.
        pickJob?.cancel()
        holder.unbind()
    }

    fun submitItems(items: List<SpeakerItem>) {
        this.items.clear()
        this.items.addAll(items)

        pickedSpeaker = this.items.firstOrNull { !it.isRemote }

        // With more than two participants the flag keeps its last value, so a scrolled-away row
        // stays unbound.
        if (this.items.size <= 2) {
            firstVisible.set(true)
        }

        notifyItemChanged(0)
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        rv.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
        super.onDetachedFromRecyclerView(rv)

        rv.removeOnScrollListener(scrollListener)
        // Clearing the flag makes any later bind or rotation pass return before touching views.
        firstVisible.set(false)

        pickJob?.cancel()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, state: Int) {
            super.onScrollStateChanged(rv, state)
            SpeakerLog.log("state: $state")

            // Only a finished scroll is checked; position 0 fully visible re-enables binding, and
            // the holder at that position is bound again.
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                val manager: RecyclerView.LayoutManager = rv.layoutManager ?: return
                val first = (manager as? GridLayoutManager)
                    ?.findFirstCompletelyVisibleItemPosition() ?: return
                firstVisible.set(first == 0)
                SpeakerLog.log("first: $first")

                try {
                    (rv.findViewHolderForLayoutPosition(first) as? SpeakerViewHolder)?.bind()
                } catch (e: Exception) {
                }
            }
        }
    }

    companion object {
        // Both hooks are intentionally empty.
        fun resetOverlay() {}

        /**
         * Called next to bindMain in the active-speaker, two-participant and rotation paths.
         */
        fun resetState() {}
    }
}
