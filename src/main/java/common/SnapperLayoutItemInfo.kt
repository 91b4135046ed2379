package common

/**
 * Snapper layout item info
 *
 * @property offset Offset value of the item
 * @property size Size of the item
 */
abstract class SnapperLayoutItemInfo {
    abstract val index: Int

    abstract val offset: Int

    abstract val size: Int

    /**
     * Prints the index along with offset and size, for log output.
     */
    override fun toString(): String {
        return "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
    }
}
