package com.prirero.android.eventlist

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.fragments.LandingFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.sisii16.R
import o.AccountsDialog
import o.AndroidViewNavDirection
import o.DatadogUserInfoProvider
import o.EventListAdapter
import o.EventRepository

/**
 * The event list (`fragment_event_list`): the installed events and the invitations of the logged-in accounts
 * (EventListViewModel's rows, shown by EventListAdapter under their category headers, filtered by the filter row).
 * Tapping an event syncs and opens it, tapping an invitation installs it; "add" opens the activation landing and
 * "accounts" the accounts dialog, which deletes accounts and installed events.
 */
class EventListFragment : Fragment(R.layout.fragment_event_list), EventListAdapter.Callbacks {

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

    private lateinit var model: EventListViewModel
    private lateinit var adapter: EventListAdapter
    private var empty: TextView? = null

    /** An invitation link's token (the arguments PrireRoActivity adds) is kept as an e-mail account, whose invitations the list then shows. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val invitationToken = arguments?.getString("invitationToken")
        if (savedInstanceState == null && invitationToken != null) {
            EventRepository(DatadogUserInfoProvider.userInfoDeserializer())
                .createAccount(arguments?.getString("email") ?: invitationToken, invitationToken) {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = ViewModelProvider(this, EventListViewModel.Factory(this, arguments))[EventListViewModel::class.java]
        adapter = EventListAdapter(this)
        val list = view.findViewById<RecyclerView>(R.id.event_list)
        empty = view.findViewById(R.id.event_list_empty)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<EventListFilterLayout>(R.id.event_list_filter).setListener(
            object : EventListFilterLayout.OnFilterChangedListener {
                override fun onFilterChanged(filterType: EventListFilterLayout.FilterType?) = adapter.setFilterType(filterType)
            }
        )
        view.findViewById<View>(R.id.event_list_add).setOnClickListener {
            findNavController().navigate(LandingFragment.navDirection())
        }
        view.findViewById<View>(R.id.event_list_accounts).setOnClickListener {
            AccountsDialog(model, requireContext()).show()
        }
        model.eventsRowList.observe(viewLifecycleOwner) { data ->
            adapter.setData(ArrayList(data?.eventsRowInfo ?: emptyList()), ArrayList(data?.categories ?: emptyList()))
            onRowsChanged()
        }
        model.actions.observe(viewLifecycleOwner) { action ->
            if (action == null) return@observe
            model.actions.value = null // handled once: a list shown again does not repeat it
            when (action.type) {
                EventListActionType.POP_FRAGMENT -> findNavController().popBackStack()
                EventListActionType.SWITCH_EVENT -> openEvent((action.arg as PrireRoEvent).actCode)
                EventListActionType.INSTALL_INVITATION -> openEvent(action.arg as String)
                EventListActionType.CLEAR_TOOLBAR_NAVIGATION -> Unit
            }
        }
        model.errors.observe(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), DatadogUserInfoProvider.localization().translate(error.messageKey), Toast.LENGTH_LONG).show()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = model.handleOnBackPressed(this@EventListFragment)
        })
    }

    /** An installed event is opened through the model (the current one pops the list); an invitation is installed. */
    override fun onItemClick(view: View, eventRowInfo: EventRowInfo) {
        eventRowInfo.event?.let { model.openEvent(it) } ?: eventRowInfo.invitation?.let { openEvent(it.actcode) }
    }

    override fun onItemLongClick(view: View, eventRowInfo: EventRowInfo) = Unit

    override fun onRowsChanged() {
        empty?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun openEvent(actCode: String?) {
        findNavController().navigate(
            SyncFragment.syncFragmentDirections(actCode, SyncParams.openedFromEventList(true), null)
        )
    }
}
