/*
 * get returns the same LayerBlock, built once from both floats, for every index.
 */
package o

class FixedProvider(
    private val first: Float,
    private val second: Float
) : AppVersionProvider {
    private val layerBlock = LayerBlock(first, second)

    override fun get(i: Int): FloatSpec = layerBlock
}
