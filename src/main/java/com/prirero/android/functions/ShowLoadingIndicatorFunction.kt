package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity

/**
 * Command to show or hide the loading indicator on the page
 */
class ShowLoadingIndicatorFunction : PrireRoFunction() {

    override fun execute(root: Fragment) {
        (root.activity as? PrireRoActivity)
            ?.setLoading(
                parameters["enabled"] as? Boolean ?: false,
            )
    }
}
