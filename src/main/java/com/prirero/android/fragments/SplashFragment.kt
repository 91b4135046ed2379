package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.sisii16.R
import kotlinx.coroutines.launch

/**
 * The graph's start destination: the app's first screen while it reads what is installed. The active event is
 * synced and opened; installed events or logged-in accounts open the event list; a first start opens the activation
 * landing. The splash leaves the back stack.
 */
class SplashFragment : Fragment(R.layout.fragment_splash) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val dao = PrireRoDB.getInstance(requireContext()).dao()
            val activeEvent = dao.getActiveEvent()
            val directions: NavDirections = when {
                activeEvent != null ->
                    SyncFragment.syncFragmentDirections(activeEvent.actCode, SyncParams.openedFromEventList(false), null)
                (dao.countAccounts() ?: 0) > 0 || (dao.countEvents() ?: 0) > 0 -> EventListFragment.navDirection(false)
                else -> LandingFragment.navDirection()
            }
            findNavController().navigate(
                directions,
                NavOptions.Builder().setPopUpTo(R.id.fragment_splash, true).build()
            )
        }
    }
}
