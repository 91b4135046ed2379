package core

import androidx.compose.runtime.Composable

object ItemContentLambdas {
    // Shared composable lambda that renders a [ScopedItem] for the given scope and size
    private val itemContent: @Composable (ItemScope, Dimension) -> Unit =
        { mapping, value ->
            ScopedItem(mapping, value.value)
        }

    /**
     * Returns the single stored lambda instance instead of creating a new one per call.
     */
    fun itemContent(): @Composable (ItemScope, Dimension) -> Unit = itemContent
}
