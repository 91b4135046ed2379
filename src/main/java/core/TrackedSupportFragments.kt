/*
 * Decides which support fragments RUM tracking reports, and under what name. Glide request-manager
 * fragments and both navigation host fragments are rejected. Fragments implementing
 * ViewNameProvider supply their own name when it is non-empty, and each chosen name is logged.
 */
package core

import androidx.fragment.app.Fragment

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.datadog.android.rum.tracking.AcceptAllSupportFragments
import com.prirero.android.PrireRoNavHostFragment
import com.prirero.android.bottombar.BottomNavigationNavFragment
import o.DebugLog as DebugLogger
import o.ViewNameProvider as NamedViewFragment

class TrackedSupportFragments : AcceptAllSupportFragments() {
    public override fun accept(component: Fragment): Boolean {
        return (component !is SupportRequestManagerFragment && component !is PrireRoNavHostFragment &&
            component !is BottomNavigationNavFragment)
    }

    override fun getViewName(component: Fragment): String? {
        val viewName: String?

        viewName = if (component is NamedViewFragment) {
            val fragment: NamedViewFragment = component

            // An empty name falls back to the default naming from AcceptAllSupportFragments.
            if (fragment.getViewName().isNotEmpty()) {
                fragment.getViewName()
            } else {
                super.getViewName(component)
            }
        } else {
            super.getViewName(component)
        }

        DebugLogger.log("view name: $viewName")

        return viewName
    }
}
