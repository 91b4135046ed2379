/*
 * Holds a tab's left edge and width as a value type whose equality, hash and text all go through
 * DimensionConverter helpers rather than plain float operators.
 */
package o

public class TabPosition(left: Float, width: Float) {
    public val left: Float = left

    public val width: Float = width

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is o.TabPosition) {
            return false
        }
        if (!DimensionConverter.isEqual(left, other.left)) {
            return false
        }
        if (!DimensionConverter.isEqual(width, other.width)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash mixes left and width with the usual 31 multiplier, covering the same two fields
        // that equals compares.
        var result: Int = DimensionConverter.hash(left)
        result = 31 * result + DimensionConverter.hash(width)
        return result
    }

    /**
     * For left 10 and width 20, right is printed from the normalized sum 30.
     */
    override fun toString(): String {
        // "right" is derived from left + width
        return StringBuilder()
            .append("TabPosition(")
            .append("left=")
            .append(DimensionConverter.toDisplay(left))
            .append(", ")
            .append("right=")
            .append(DimensionConverter.toDisplay(DimensionConverter.normalize(left + width)))
            .append(", ")
            .append("width=")
            .append(DimensionConverter.toDisplay(width))
            .append(')')
            .toString()
    }
}
