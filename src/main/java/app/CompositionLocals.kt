package app

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf as StaticProvidableCompositionLocal
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import o.DatadogUserInfoProvider as ServiceLocator
import o.TranslationProvider as Translator

/**
 * Reads with no provider get MissingNode rather than null.
 */
val emptyJsonNode: ProvidableCompositionLocal<JsonNode> =
    StaticProvidableCompositionLocal<JsonNode> { MissingNode.getInstance() }

/**
 * With no provider, each default is taken from ServiceLocator or the ThemeHelper singleton.
 */
val localTranslator: ProvidableCompositionLocal<Translator> =
    StaticProvidableCompositionLocal<Translator> { ServiceLocator.translator() }

val contrastMode: ProvidableCompositionLocal<ContrastModeHelper> =
    StaticProvidableCompositionLocal<ContrastModeHelper> { ServiceLocator.contrastModeHelper() }

val localUiHelper: ProvidableCompositionLocal<UiHelper> =
    StaticProvidableCompositionLocal<UiHelper> { ServiceLocator.uiHelper() }

val theme: ProvidableCompositionLocal<ThemeHelper> =
    StaticProvidableCompositionLocal<ThemeHelper> { ThemeHelper.getInstance() }
