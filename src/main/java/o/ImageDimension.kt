/*
 * Represents an image size as either a positive pixel count or an undefined marker. Pixel values
 * compare and hash by their count and print as the bare number.
 */
package o

sealed class ImageDimension {
    class Pixels(@JvmField val px: Int) : ImageDimension() {
        init {
            // A zero or negative count throws IllegalArgumentException at construction.
            require(px > 0) { "px must be > 0." }
        }

        override fun toString(): String {
            return px.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return (other is ImageDimension.Pixels) && (this.px == other.px)
        }

        override fun hashCode(): Int {
            return this.px
        }
    }

    object Undefined : ImageDimension() {
        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }
}
