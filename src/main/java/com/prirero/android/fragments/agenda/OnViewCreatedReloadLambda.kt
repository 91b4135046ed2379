/*
 * Calls showAgendaUpdatedBanner and then onReloadTriggered on the fragment, in that order.
 */
package com.prirero.android.fragments.agenda

internal suspend fun AgendaNavFragment.reloadAfterViewCreated() {
    showAgendaUpdatedBanner()
    onReloadTriggered()
}
