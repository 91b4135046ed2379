/*
 * Declares static composition locals whose defaults come from ServiceLocator, ThemeHelper or
 * Jackson and apply when no ancestor provides a value. Because they are static, reads are not
 * tracked, so providing a different value recomposes the whole provided subtree.
 */
package app

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import o.DatadogUserInfoProvider as ServiceLocator
import o.TranslationProvider as Translator

/**
 * Defaults to Jackson's MissingNode instead of null, so readers get a node that reports itself as
 * missing.
 */
val emptyJsonNode: ProvidableCompositionLocal<JsonNode> =
    staticCompositionLocalOf<JsonNode> { MissingNode.getInstance() }

val localTranslator: ProvidableCompositionLocal<Translator> =
    staticCompositionLocalOf<Translator> { ServiceLocator.translator() }

val contrastMode: ProvidableCompositionLocal<ContrastModeHelper> =
    staticCompositionLocalOf<ContrastModeHelper> { ServiceLocator.contrastModeHelper() }

val localUiHelper: ProvidableCompositionLocal<UiHelper> =
    staticCompositionLocalOf<UiHelper> { ServiceLocator.uiHelper() }

val theme: ProvidableCompositionLocal<ThemeHelper> =
    staticCompositionLocalOf<ThemeHelper> { ThemeHelper.getInstance() }
