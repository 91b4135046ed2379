/*
 * Holds one subtitle track: its track group hash, optional label and language, and whether it is
 * selected. Equality is value-based, so tracks with equal fields compare and hash alike.
 */
package app

class SubtitleTrack(
    val trackGroupHash: Int,
    val label: String?,
    val lang: String?,
    val selected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is SubtitleTrack)) {
            return false
        }
        if (trackGroupHash != other.trackGroupHash) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (lang != other.lang) {
            return false
        }
        return selected == other.selected
    }

    /**
     * Starts from trackGroupHash and folds in label, lang and selected with factor 31; a null
     * string adds 0 and selected adds 1 or 0, covering exactly the fields equals compares.
     */
    override fun hashCode(): Int {
        var result: Int = trackGroupHash.hashCode()
        result = (31 * result) + (label?.hashCode() ?: 0)
        result = (31 * result) + (lang?.hashCode() ?: 0)
        result = (31 * result) + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SubtitleTrack(trackGroupHash=$trackGroupHash, label=$label, lang=$lang, selected=$selected)"
    }
}
