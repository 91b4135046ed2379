package com.prirero.android.modules.qrscanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import o.ScannerNavSingletons

/**
 * The scanner's offline banner: the composable lambda the first commit keeps for it (o.ScannerNavSingletons, whose
 * lambda draws o.OfflineBanner), run in this composition.
 */
internal object OfflineBannerContent {
    @Composable
    fun content() {
        ScannerNavSingletons.content(currentComposer, 0)
    }
}
