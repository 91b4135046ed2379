package com.prirero.android.eventlist

import androidx.navigation.fragment.NavHostFragment

import common.FetchEventBlock
import o.performClickableSpanAction

internal class HandleBackPressedBlock(
    private val fragment: EventListFragment,
    private val model: EventListViewModel
) {

    suspend fun run() {
        val navController =
            NavHostFragment.AudioAttributesCompatParcelizer.read(fragment)
        val openEventListFromEventLock =
            fragment.arguments?.getBoolean("openEventListFromEventLock", false)
                ?: false

        val deserializer = model.deserializer
        val current = performClickableSpanAction.read(
            deserializer.IconCompatParcelizer,
            FetchEventBlock(deserializer = deserializer)
        )

        if (current == null) {
            fragment.requireActivity().finishAfterTransition()
        } else {
            if (openEventListFromEventLock) {
                EventListViewModel.clearNavigation(fragment.parentFragmentManager)
            }

            navController.AudioAttributesImplBaseParcelizer()
        }
    }

}
