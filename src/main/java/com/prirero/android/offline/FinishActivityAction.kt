/*
 * Finishes the fragment's host activity; does nothing while the fragment has no activity.
 */
package com.prirero.android.offline

internal class FinishActivityAction(private val fragment: OfflineHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
