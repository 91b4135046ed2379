/*
 * Lists the participants of a video call event as (id, name) pairs, each row showing a photo and
 * the name. Binding attaches a click handler, resets the name image to its placeholder and starts
 * loading the photo. If the load fails, that view shows a fallback with the name's initials. A
 * click on the row whose id matches the event's pid opens that document in presenter.scope, and
 * any other row shows a profile popup in viewModelScope. Item ids come from the hash of each
 * pair's id.
 */
package o

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowVideoCallPaxBinding
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import o.BusinessCardsViewModel as VideoCallPresenter
import o.DatadogUserInfoProvider as SessionCompletionProvider
import o.GesturesDetectorWrapper as ImageLoader
import o.VideoCallSession as SessionCompletion
import shared.Avatars

class PaxListAdapter private constructor(
    private val presenter: VideoCallPresenter,
    sessionComplete: SessionCompletion,
) : ListAdapter<Pair<String, String>, RecyclerView.ViewHolder>(PaxDiffCallback) {

    /**
     * The public constructor fills in the session from
     * SessionCompletionProvider.videoCallSession().
     */
    constructor(presenter: VideoCallPresenter)
            : this(presenter, SessionCompletionProvider.videoCallSession())

    init {
        // Stable ids need the getItemId override below.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaxViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_pax, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PaxViewHolder
        val pax: Pair<String, String> = getItem(position)
        holder.binding.root.setOnClickListener { onPaxClicked(presenter, pax, it) }
        // The placeholder is reset before each load, so a reused holder does not keep the fallback
        // from an earlier row.
        showPlaceholder(holder.binding.paxNameImg)
        val nodeUrl = presenter.deserializer.event.nodeUrl
        val eid = presenter.deserializer.event.eid
        // An id of "p42" gives the photo id "p42-photo".
        val photoId = "${pax.first}-photo"
        // The photo: an attachment of the person's photo document on the event's node
        val imageUrl = NodeApi.eventUrl(nodeUrl, eid, "attachment", photoId, "photo")
        ImageLoader.load(
            imageUrl,
            holder.binding.paxImg,
            listener = object : ImageLoader.ImageLoadListener() {
                override fun onLoadingFailed(e: Exception?) {
                    super.onLoadingFailed(e)
                    showFallback(holder.binding.paxNameImg)
					val textView: TextView? = holder.binding.paxNameImg
                	// Fills the fallback view with initials built from the person's name.
                	textView!!.setText(Avatars.initials(pax.second))
                }
            },
        )
        holder.binding.paxName.also { it.text = pax.second }
    }
    override fun getItemId(p: Int): Long {
		// Two different ids with the same String hashCode get the same item id.
		return getItem(p).first.hashCode().toLong()
	}
    
    inner class PaxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val binding: RowVideoCallPaxBinding

		init {
    		val binding: RowVideoCallPaxBinding = RowVideoCallPaxBinding.bind(view)
    		this.binding = binding
    	}
	}

	companion object {
        private fun onPaxClicked(
			presenter: VideoCallPresenter,
			pax: Pair<String, String>,
			view: View,
		) {
    		val profileId = pax.first
    		val profileName = pax.second
    		// The event's own pid opens its document directly instead of a popup, and the return
    		// keeps the popup from also running.
    		if (presenter.deserializer.event.pid == profileId) {
        		presenter.scope.launch {
        			presenter.openDocument(profileId)
        		}
        		return
    		}
    		presenter.viewModelScope.launch {
       			ProfilePopupCoroutine(presenter, profileId, profileName, view).show()
         	}
		}
	}

	object PaxDiffCallback : DiffUtil.ItemCallback<Pair<String, String>>() {
        /**
         * Both the id and the name are compared, so a renamed participant counts as a new item,
         * removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean =
            oldItem.first == newItem.first && oldItem.second == newItem.second
        override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean =
            oldItem.first == newItem.first && oldItem.second == newItem.second
    }
}
