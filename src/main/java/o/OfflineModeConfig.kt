package o

import app.FeatureConfigProvider

/** Whether offline mode is on: the feature configuration's offline-mode switch (the manifest's "offline-mode" for Android). */
class OfflineModeConfig(private val features: FeatureConfigProvider) {
    fun isEnabled(): Boolean = features.isOfflineModeEnabled()
}
