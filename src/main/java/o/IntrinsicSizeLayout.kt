package o

/**
 * Fake placeable to wrap the size information from original layout's intrinsic methods.
 */
internal class IntrinsicSizeLayout(
    width: Int,
    height: Int
) : Placeable() {
    /**
     * Placing is a no-op because this placeable carries only a size.
     */
    override fun placeAt(
        position: IntOffset,
        zIndex: Float,
        layerBlock: (SimpleCycleReader) -> Unit
    ) {}

    /**
     * Reports Int.MIN_VALUE for every alignment line.
     */
    override fun get(alignmentLine: DrawerModalBase): Int = Int.MIN_VALUE

    init {
        // Width in the high 32 bits, height in the low 32 bits.
        this.measuredSize = IntSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
    }
}
