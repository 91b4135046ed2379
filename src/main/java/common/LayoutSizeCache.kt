/*
 * Bundles the layout inputs for a node and computes magnifierSize once, from factory, modifier and
 * state, at construction. Reassigning those properties later does not recompute it. Calculator
 * turns a packed offset into a position. resolve can first clamp the offset to bounds taken from
 * the two providers, then maps it through them, and finally asks the operation's provider for the
 * position at the result.
 */
package common

import androidx.compose.ui.unit.LayoutDirection

class LayoutSizeCache(
    var layoutDirection: LayoutDirection,
    var modifier: ModifierSpec,
    var state: StateStore.Entry,
    var factory: NodeFactory,
    _payload: Any
) {
    var payload: Any = _payload
    var magnifierSize: Long

    init {
        magnifierSize = MagnifierSizeCalculator.calculate(factory, modifier, state)
    }


    class Calculator(val operation: ApplyOperation) {
        /**
         * Both providers must be set before any mapping or bounds lookup takes place. While either
         * is null, both methods fall back.
         */
        var first: BoundsProvider? = null
        var second: BoundsProvider? = null

        fun mapOffset(layoutOffset: Long): Long {
            var offset = layoutOffset
            first?.let { first ->
                second?.let { second ->
                    offset =
                        when {
                            // Only when both providers are valid is the combined value returned.
                            // Otherwise, including when either provider is null, the input offset
                            // comes back unchanged.
                            first.isValid() && second.isValid() ->
                                first.combine(second, layoutOffset)
                            else -> layoutOffset
                        }
                }
            }
            return offset
        }

        fun clampOffset(offset: Long): Long {
            // Bounds come from second only when first is valid. A null or invalid first, a null
            // second, or a null result all fall back to the default bounds.
            val bounds: DragBounds = first?.let {
                if (it.isValid()) second?.findBounds(it, true)
                else null
            } ?: DragBounds.defaultBounds()

            // clamp to the bounds
            val centerX = when {
                // For example, with x = 12, minX = 0 and maxX = 10, centerX becomes 10, while x =
                // 4 stays 4. The y axis below is clamped the same way.
                FloatBits.unpackX(offset) < bounds.minX -> bounds.minX
                FloatBits.unpackX(offset) > bounds.maxX -> bounds.maxX
                else -> FloatBits.unpackX(offset)
            }
            val centerY = when {
                FloatBits.unpackY(offset) < bounds.minY -> bounds.minY
                FloatBits.unpackY(offset) > bounds.maxY -> bounds.maxY
                else -> FloatBits.unpackY(offset)
            }
            // x goes into the high 32 bits, y into the low 32 bits
            return FloatBits.fromPacked(
                (centerY.toBits().toLong() and 0xffffffffL) or (centerX.toBits().toLong() shl 32)
            )
        }

        fun resolve(rawOffset: Long, needClamp: Boolean): Int {
            // Clamping runs before mapping, so the bounds apply to the raw offset and the mapped
            // offset is not checked again.
            val clampedOffset = if (needClamp) clampOffset(rawOffset) else rawOffset
            val resolvedOffset = mapOffset(clampedOffset)
            return operation.provider.positionAt(resolvedOffset)
        }
    }

}
