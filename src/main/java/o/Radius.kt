/*
 * Computes ripple-style radii from a Size. startRadius is 0.3 times the larger of the two
 * components, so 100 and 40 give 30. endRadius halves a value from the packed Offset and adds
 * 10.dp in pixels when bounded.
 */
package o

private val extraRadius = 10.dp

fun Size.startRadius() =
    maxOf(RemoteActionCompatParcelizer(), IconCompatParcelizer()) * 0.3f

fun endRadius(
    density: Density,
    bounded: Boolean,
    size: Size
): Float {
    val width =
        size.RemoteActionCompatParcelizer()
    val height =
        size.IconCompatParcelizer()
    // Width goes into the high 32 bits, height into the low 32 bits
    val packed =
        (width.toBits().toLong() shl 32) or (height.toBits().toLong() and 0xffffffffL)
    val halfDiagonal =
        Offset(packed).IconCompatParcelizer() / 2.0f
    return if (bounded) halfDiagonal + density.write(extraRadius) else halfDiagonal
}
