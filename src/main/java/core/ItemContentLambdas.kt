package core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

object ItemContentLambdas {
    // Shared composable lambda that renders a [ScopedItem] for the given scope and size
    private val itemContent: @Composable (LazyItemScope, Dp) -> Unit =
        { mapping, value ->
            ScopedItem(mapping, value.value)
        }

    /**
     * Returns the single stored lambda instance instead of creating a new one per call.
     */
    fun itemContent(): @Composable (LazyItemScope, Dp) -> Unit = itemContent
}
