/*
 * Three preset box constraint specs, plus a slot key backed by a wrapped provider of the default
 * spec.
 */
package o

object MaxHeightSizes {
    private val slotProvider = SpecProviderWrapper(
        MaxHeightSpecProvider,
    )

    val slot: LayoutSlotKey<MaxHeightSpec>
        get() = slotProvider

    val large = BoxConstraintsSpec(
        .16f,
        .24f,

        .08f,
        .24f,
    )

    val small = BoxConstraintsSpec(
        .08f,
        .12f,

        .04f,
        .12f,
    )

    /**
     * Matches small except for the last value, .1f instead of .12f.
     */
    val medium = BoxConstraintsSpec(
        .08f,
        .12f,

        .04f,
        .1f,
    )
}
