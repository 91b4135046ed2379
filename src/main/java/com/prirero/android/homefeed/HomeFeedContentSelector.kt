package com.prirero.android.homefeed

import o.`RumMonitor$Builder$Companion` as RumMonitorBuilderCompanion

/**
 * Stateless, so one shared instance is reused; returns entry.get() unchanged.
 */
internal class HomeFeedContentSelector : (RumMonitorBuilderCompanion) -> Any? {
    override fun invoke(entry: RumMonitorBuilderCompanion) = entry.get()

    companion object {
        @JvmField
        val instance = HomeFeedContentSelector()
    }
}
