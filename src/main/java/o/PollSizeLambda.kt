/*
 * Builds a Size from the current width and height state values each time it is invoked.
 */
package o

import androidx.compose.ui.geometry.Size

class PollSizeLambda(
    private val width: ValueState<Float>,
    private val height: ValueState<Float>
) : Function0<Any>
{
    override fun invoke(): Any
    {
        return Size(width.value().toFloat(), height.value().toFloat())
    }
}
