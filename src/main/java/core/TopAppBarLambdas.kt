package core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object TopAppBarLambdas {
    // Empty content for the action row of the top app bar
    private val emptyActions: @Composable (RowScope) -> Unit =
        { _ -> }

    /**
     * Hands out the shared empty lambda rather than a new one each time.
     */
    fun emptyActions() = emptyActions
}
