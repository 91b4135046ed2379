/*
 * Holds a divider's margin, color and thickness as a mutable value, with equality, hashing and
 * text all built from those three fields.
 */
package o

import calsaro.UIComponentMargins as Margin

class DividerConfig : ComponentConfig {

    private var margin: Margin? = null

    /**
     * Reads this class's own field, not the null handed to the superclass constructor.
     */
    override fun getMargin(): Margin? = margin
    @JvmField
    var color: String? = null
    @JvmField
    var thickness: Int = 0

    protected constructor() : super(null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DividerConfig) return false


        if (margin != other.margin) return false
        if (color != other.color) return false
        if (thickness != other.thickness) return false

        return true
    }

    /**
     * A null margin or color counts as 0, so all-null fields with thickness 0 hash to 0.
     */
    override fun hashCode(): Int {
        var result = margin?.hashCode() ?: 0
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + thickness
        return result
    }

    override fun toString(): String {
        return "DividerConfig(margin=$margin, color=$color, thickness=$thickness)"
    }

}
