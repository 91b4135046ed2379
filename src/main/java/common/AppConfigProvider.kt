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

        /** The brand the app activates for (the universal login's, else the app's own). */
        fun branding(): String = o.DatadogUserInfoProvider.activationUseCase().brandCode()

        /** The scheme of the app's deep links. */
        fun scheme(): String = DeepLinkConfig.scheme

        fun deviceId(): String = o.SurfaceCloseTask.deviceId()
    }
}
