/*
 * Callback that, when invoked, moves the fragment's navigation back up one level through its
 * NavController.
 */
package com.prirero.android.offline.sessiondetails

import androidx.navigation.fragment.findNavController

class SessionDetailsFragmentOnCreateViewAction(private val fragment: SessionDetailsFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.findNavController().navigateUp()
    }

}
