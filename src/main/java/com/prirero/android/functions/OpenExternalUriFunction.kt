/*
 * Opens the "uri" parameter in a custom tab by navigating the fragment's NavController to
 * to_custom_tab with the parsed Uri in the bundle; a missing or null value does nothing, and a
 * non-String value fails the cast.
 */
package com.prirero.android.functions

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.sisii16.R

class OpenExternalUriFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        parameters[uriParameter]?.let {
            NavHostFragment.findNavController(fragment).navigate(R.id.to_custom_tab, bundleOf("ChromeCustomTabsNavigator.URI_KEY" to Uri.parse(it as String)), null, null)
        }
    }

    companion object {
        const val uriParameter = "uri"
    }
}
