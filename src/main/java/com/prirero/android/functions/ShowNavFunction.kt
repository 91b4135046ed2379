/*
 * Navigates back toward the home fragment: execute pops the back stack to fragment_home and calls
 * navigateUp only if that pop succeeded, reporting exceptions to ErrorReporter.
 */
package com.prirero.android.functions

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.sisii16.R
import o.ErrorReporter

/**
 * Command to navigate back to the home fragment
 */
class ShowNavFunction : UIPrireRoFunction() {

    override fun execute(frg: Fragment) {
        try {
            val params = parameters
            if (TextUtils.isEmpty(params["nav_id"] as String?)) {
                params[""]
            }

            NavHostFragment.findNavController(frg).apply {
                // popBackStack returns false when fragment_home is not on the back stack, and then
                // nothing changes; inclusive false keeps the home entry, and saveState false drops
                // the state of popped entries.
                if (popBackStack(R.id.fragment_home, false, false)) {
                    navigateUp()
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
