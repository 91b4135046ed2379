/*
 * A RecyclerView ListAdapter shows video call participants in a grid where each cell is half the
 * parent's width and about half its padded height. onBindViewHolder only stores the item and calls
 * bind, and bind does its work only while the shared AtomicBoolean is true. That flag is set after
 * each scroll comes to rest, from whether the first completely visible position is past 0.
 * Attaching to a RecyclerView installs the span lookup and the scroll listener, and detaching
 * removes both and clears the flag.
 */
package o

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallSingleBinding
import com.prirero.sisii16.R
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import common.AppLogger
import app.SessionViewModel as VideoCallScope
import common.VideoSubscriber as FrameState
import common.visibleOrInvisible as showIf
import java.util.concurrent.atomic.AtomicBoolean
import o.DatadogUserInfoProvider as Injector
import o.VideoCallSession as SpeakerPresenter

class VideoCallGridAdapter private constructor(
    private val scope: VideoCallScope,
    private val presenter: SpeakerPresenter
) : ListAdapter<FrameState, RecyclerView.ViewHolder>(DiffCallback()) {

    private var recyclerView: RecyclerView? = null
    /**
     * bindVisibleItems sets this; while it is false, bind does nothing, and
     * onDetachedFromRecyclerView resets it to false.
     */
    val isFirstVisibleAndNotFirst = AtomicBoolean(false)
    private val participantName =
        TranslationProvider.getInstance()
            .translate("conversation_nav.details.you")
    /**
     * Only SCROLL_STATE_IDLE triggers a rebind of the visible holders; the other scroll states are
     * only logged.
     */
    private val scrollListener = object: RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            AppLogger.logDebug("state: $newState")
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    bindVisibleItems()
                }
            }
        }
    }
    /**
     * Position 0 always takes 2 spans; any other position takes 2 when the position before it
     * passes isSpanFullWidth. With 6 items, position 5 checks isSpanFullWidth(4): 4 % 4 is 0 and 6
     * - 5 is 1, so position 5 takes 2 spans.
     */
    private val spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int) =
            if (position == 0) {
                2
            } else if (isSpanFullWidth(position - 1)) {
                2
            } else {
                1
            }
    }

    init {
        // Stable ids come from getItemId, which hashes each item's id.
        setHasStableIds(true)
    }

    /**
     * The presenter is taken from Injector.videoCallSession().
     */
    constructor(scope: VideoCallScope) : this(scope, Injector.videoCallSession())

    /**
     * The holder is also the listener whose callbacks update the speaking indicator, the initials
     * and the mic icon.
     */
    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view),
        SpeakerPresenter.Listener {

        val binding = RowVideoCallSingleBinding.bind(view)
        var item: FrameState? = null

        fun bind() {
            if (isFirstVisibleAndNotFirst.get()) {
                itemView.setOnClickListener { scope.toggleControls() }
                item?.let { item ->
                    presenter.removeListener(this)
                    binding.name.text =
                        if (item.isRemote) item.displayName else participantName
                    item.attachVideo(binding.videoContainer as ViewGroup)
                    item.tracker.addListener(
                        this,
                        item.streamId
                    )
                    updateMicState(item)
                }
            }
        }

        private fun updateMicState(item: FrameState) {
            // Resource 0 clears the start icon; with no audio, the speaking indicator is also
            // hidden through onAudioLevelChanged(0f).
            val drawable =
                when (item.hasAudio()) {
                    true -> 0
                    else -> {
                        onAudioLevelChanged(0f)
                        R.drawable.ic_mic_off_mini
                    }
                }
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
            val isAva = item.hasVideo()
            // Initials are shown whenever the item has no video.
            binding.shortName.showIf(!isAva)
            binding.shortName.text = item.initials
        }

        override fun onAudioLevelChanged(level: Float) {
            // Any level other than exactly 0f shows the active indicator.
            binding.active.showIf(level != 0f)
        }

        override fun onVideoStateChanged(shouldShow: Boolean) {
            binding.shortName.showIf(!shouldShow)
        }

        override fun onAudioStateChanged(hasAudio: Boolean) {
            val drawable =
                when (hasAudio) {
                    true -> 0
                    else -> {
                        onAudioLevelChanged(0f)
                        R.drawable.ic_mic_off_mini
                    }
                }
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoViewHolder).apply {
            item = currentList[position]
            bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell =
            LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_single, parent, false)
        // A parent 1080 px wide gives cells 540 px wide.
        cell.layoutParams.width = parent.width / 2

        return VideoViewHolder(cell).apply {
            binding.videoContainer.layoutParams.let {
                (it as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)?.apply {
                    // For a parent 2000 px high with 40 px top and 60 px bottom padding at density
                    // 2.75, this gives 1900 / 2 - 2 = 948 px.
                    height =
                        (parent.height - parent.paddingBottom - parent.paddingTop) / 2 -
                            (Resources.getSystem().displayMetrics.density * 1f).toInt()
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as VideoViewHolder).apply {
            super.onViewDetachedFromWindow(this)
            // Removing the attached video views and the presenter listener leaves the next bind
            // with an empty container.
            binding.videoContainer.removeAllViews()
            presenter.removeListener(this)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as VideoViewHolder).apply {
            super.onViewRecycled(this)
            binding.videoContainer.removeAllViews()
            presenter.removeListener(this)
        }
    }

    /**
     * Items whose ids have equal hash codes get the same item id.
     */
    override fun getItemId(position: Int) = currentList[position].id.hashCode().toLong()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
        // When the layout manager isn't a GridLayoutManager, the span lookup is skipped but the
        // scroll listener is still added.
        val lm = recyclerView.layoutManager as? GridLayoutManager
        lm?.spanSizeLookup = spanSizeLookup
        this.recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        val lm = recyclerView.layoutManager as? GridLayoutManager
        lm?.spanSizeLookup = null
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = null
        isFirstVisibleAndNotFirst.set(false)
    }

    private fun bindVisibleItems() {
        val rv = recyclerView ?: return
        val lm = rv.layoutManager as? GridLayoutManager ?: return
        // When no item is completely visible, this returns NO_POSITION (-1), so the flag becomes
        // false.
        val first = lm.findFirstCompletelyVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        AppLogger.logDebug("first: $first, last: $last")

        isFirstVisibleAndNotFirst.set(first > 0)
        if (isFirstVisibleAndNotFirst.get()) {
            AppLogger.logDebug("binding")
            // Positions with no laid-out holder give null and are skipped.
            for (i in first..last) {
                try {
                    (rv.findViewHolderForAdapterPosition(i) as? VideoViewHolder)?.apply {
                        bind()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    // True for the second-to-last adapter position when its index is a multiple of four.
    private fun isSpanFullWidth(position: Int): Boolean =
        itemCount != 0 && position % 4 == 0 && itemCount - (position + 1) == 1

    /**
     * Item identity is equality of the whole objects, and content equality compares
     * contentState().
     */
    class DiffCallback : DiffUtil.ItemCallback<FrameState>() {
        override fun areContentsTheSame(first: FrameState, second: FrameState) =
            (first as FrameState).contentState() == (second as FrameState).contentState()

        override fun areItemsTheSame(first: FrameState, second: FrameState) =
            (first as FrameState) == (second as FrameState)
    }

}
