/*
 * Builds one LayerBlock per vector element at construction; get(i) returns element i's block.
 */
package o

class ListProvider(
    private val vector: ValueVector,
    private val first: Float,
    private val second: Float
) : AppVersionProvider {

    private val items = (0 until vector.size()).map { i ->
        LayerBlock(first, second, vector.get(i))
    }

    override fun get(i: Int): FloatSpec = items[i]
}
