package com.prirero.android.eventlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowEventBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.LandingFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.sisii16.R
import kotlinx.coroutines.launch
import o.AndroidViewNavDirection

/**
 * The event list (`fragment_event_list`): the installed events and the events of the logged-in accounts, as the
 * database holds them. Tapping an event syncs and opens it; "add" opens the activation landing.
 */
class EventListFragment : Fragment(R.layout.fragment_event_list) {

    companion object {
        /** Whether the list was opened from within an event (true) or is the app's root screen (false). */
        const val CAN_GO_BACK = "can_go_back"
        const val OPENED_FROM = "opened_from"

        @JvmStatic
        @JvmOverloads
        fun navDirection(canGoBack: Boolean = true): AndroidViewNavDirection = createDirections(canGoBack, 0)

        @JvmStatic
        fun newInstance(): AndroidViewNavDirection = navDirection()

        /** The way to the event list; [openedFrom] tells the list which screen sent it there. */
        @JvmStatic
        fun createDirections(canGoBack: Boolean, openedFrom: Int): AndroidViewNavDirection {
            val arguments = Bundle()
            arguments.putBoolean(CAN_GO_BACK, canGoBack)
            arguments.putInt(OPENED_FROM, openedFrom)
            return object : AndroidViewNavDirection {
                override val actionId: Int = R.id.fragment_event_list
                override val arguments: Bundle = arguments
            }
        }
    }

    private val adapter = EventAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.event_list)
        val empty = view.findViewById<TextView>(R.id.event_list_empty)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<View>(R.id.event_list_add).setOnClickListener {
            findNavController().navigate(LandingFragment.navDirection())
        }
        val dao = PrireRoDB.getInstance(requireContext()).dao()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dao.observeAllEvents().collect { events ->
                    adapter.submit(events)
                    empty.visibility = if (events.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun openEvent(event: PrireRoEvent) {
        findNavController().navigate(
            SyncFragment.syncFragmentDirections(event.actCode, SyncParams.openedFromEventList(true), null)
        )
    }

    private inner class EventAdapter : RecyclerView.Adapter<EventAdapter.Row>() {
        private var events: List<PrireRoEvent> = emptyList()

        fun submit(events: List<PrireRoEvent>) {
            this.events = events
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = events.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(RowEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val event = events[position]
            holder.binding.title.text = event.eventName ?: event.actCode
            holder.binding.root.setOnClickListener { openEvent(event) }
        }

        inner class Row(val binding: RowEventBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
