/*
 * Holds a text component's margin, size, color, style, alignment and line limit as a read-only
 * value, handing the margin to the superclass as well, with equality, hashing and text built from
 * all six fields.
 */
package o

import calsaro.UIComponentMargins as Margin

class TextConfig(private val margin: Margin, @JvmField val size: Int, @JvmField val color: String, private val style: String, @JvmField val alignment: String?, @JvmField val maxNumOfLines: Int): ComponentConfig(margin) {
    /**
     * Returns the non-null constructor margin, narrowing the nullable return type that
     * DividerConfig's override shows the base declares.
     */
    override fun getMargin(): Margin = margin

    override fun toString(): String {
        return "TextConfig(margin=$margin, size=$size, color=$color, style=$style, alignment=$alignment, maxNumOfLines=$maxNumOfLines)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextConfig) return false

        if (margin != other.margin) return false
        if (size != other.size) return false
        if (color != other.color) return false
        if (style != other.style) return false
        if (alignment != other.alignment) return false
        if (maxNumOfLines != other.maxNumOfLines) return false

        return true
    }

    override fun hashCode(): Int {
        var result = margin.hashCode()
        result = 31 * result + size
        result = 31 * result + color.hashCode()
        result = 31 * result + style.hashCode()
        // Alignment is the only nullable field, and a null alignment contributes 0 to the hash.
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + maxNumOfLines
        return result
    }


}
