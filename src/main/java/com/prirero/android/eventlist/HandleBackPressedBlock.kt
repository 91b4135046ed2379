/*
 * Carries out the event list's back navigation after the view model's check. It looks up the
 * current event in a transaction. With no current event the activity finishes; otherwise the back
 * stack is popped, after navigation is cleared when openEventListFromEventLock was set.
 */
package com.prirero.android.eventlist

import androidx.navigation.fragment.NavHostFragment

import common.FetchEventBlock
import androidx.room.withTransaction

internal class HandleBackPressedBlock(
    private val fragment: EventListFragment,
    private val model: EventListViewModel
) {

    suspend fun run() {
        val navController =
            NavHostFragment.findNavController(fragment)
        // Missing arguments or a missing key count as false.
        val openEventListFromEventLock =
            fragment.arguments?.getBoolean("openEventListFromEventLock", false)
                ?: false

        val deserializer = model.deserializer
        val current = deserializer.database.withTransaction(
            FetchEventBlock(deserializer = deserializer)
        )

        if (current == null) {
            fragment.requireActivity().finishAfterTransition()
        } else {
            if (openEventListFromEventLock) {
                EventListViewModel.clearNavigation(fragment.parentFragmentManager)
            }

            navController.popBackStack()
        }
    }

}
