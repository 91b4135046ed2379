package o

import androidx.compose.ui.Modifier as BasicTextFieldLambda

interface SheetSizeListener : BasicTextFieldLambda.Element {
    /**
     * The new size arrives packed into a Long rather than as a boxed PackedSize.
     */
    fun onRemeasured(size: Long)
}
