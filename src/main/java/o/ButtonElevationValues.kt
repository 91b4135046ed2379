/*
 * Internal constants: a 4.dp value and padding with only start and end set.
 */
package o

internal object ButtonElevationValues {

    val dp4 = 4.dp

    init {
        // Result is not kept
        8.dp
    }

    val contentPadding =
        PaddingValues(
            start = horizontalPadding,
            end = horizontalPadding
        )
}
