package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/**
 * The screen's navigation theme (its nav doc's theme node) for the composables below it; MissingNode where no
 * screen provides one. (app/CompositionLocals' emptyJsonNode is the same local; that file still waits.)
 */
val LocalNav: ProvidableCompositionLocal<JsonNode> = staticCompositionLocalOf { MissingNode.getInstance() }
