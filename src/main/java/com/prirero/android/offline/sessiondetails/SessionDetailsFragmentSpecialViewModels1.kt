/*
 * Supplier that returns the fragment it was built with each time it is called.
 */
package com.prirero.android.offline.sessiondetails

import androidx.fragment.app.Fragment

class SessionDetailsFragmentSpecialViewModels1(private val fragment: Fragment) : () -> Fragment {

    override operator fun invoke() = fragment

}
