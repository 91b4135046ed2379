package common

/**
 * The app's configuration switches read by the navigation. `isComposeHomeFeedEnabled()` chooses the Compose home
 * feed (HomeFeedComposeFragment) over the classic screen for the event's home navs; it is off until the app
 * turns it on (the first commit holds no source for it).
 */
object AppConfigProvider {
    @JvmStatic
    val config = AppConfig()

    class AppConfig {
        var composeHomeFeed: Boolean = false

        fun isComposeHomeFeedEnabled(): Boolean = composeHomeFeed
    }
}
