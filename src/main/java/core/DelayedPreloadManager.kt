package core

import o.DatadogUserInfoProvider

/** Whether the home screen's data sources wait before they load (SourceLoader waits ConfigurationManager.homeLoadDelay()). */
interface DelayedPreloadManager {
    fun isEnabled(): Boolean
}

/** The app's: the home screen's sources wait only when the configuration sets a delay. */
object DefaultDelayedPreloadManager : DelayedPreloadManager {
    override fun isEnabled(): Boolean = DatadogUserInfoProvider.configurationManager.homeLoadDelay() > 0
}
