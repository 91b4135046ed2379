package common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import o.TranslationProvider

/** The app's translations of i18n keys, for the Compose screens. */
val LocalTranslations: ProvidableCompositionLocal<TranslationProvider> =
    staticCompositionLocalOf { TranslationProvider.getInstance() }
