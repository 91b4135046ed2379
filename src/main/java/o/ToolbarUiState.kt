/*
 * Holds the toolbar colors and the back-button description. Equality, hashing and printing of the
 * Long colors all go through ColorUtils rather than plain Long operations.
 */
package o

class ToolbarUiState(internal val bgColor: Long, internal val contentColor: Long, @JvmField val backContentDescription: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolbarUiState) return false
        
        // Colors are compared with ColorUtils.sameColor rather than ==, so equality follows that
        // helper's rule for the Long values.
        if (!ColorUtils.sameColor(bgColor, other.bgColor)) return false
        if (!ColorUtils.sameColor(contentColor, other.contentColor)) return false
        if (backContentDescription != other.backContentDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // colorHash must agree with sameColor, because colors that compare equal need equal hashes
        // or hash-based collections misbehave.
        var result = ColorUtils.colorHash(bgColor)
        result = 31 * result + ColorUtils.colorHash(contentColor)
        result = 31 * result + backContentDescription.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToolbarUiState(" +
            "bgColor=${ColorUtils.colorString(bgColor)}, " +
            "contentColor=${ColorUtils.colorString(contentColor)}, " +
            "backContentDescription=$backContentDescription" +
            ")"
    }
}
