/*
 * Returns the fragment it was built with each time it is invoked.
 */
package com.prirero.android.homefeed

import androidx.fragment.app.Fragment

class ComposeFragmentItemContent(private val Fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.Fragment
    }
}
