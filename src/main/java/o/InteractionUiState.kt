package o

import com.prirero.android.ui.livestream.model.Participant

class InteractionUiState(
    @JvmField val length: Int?,
    @JvmField val count: Int?,
    @JvmField val participants: List<Participant>
) {

    /**
     * Two states are equal when length, count and participants all match. Null equals null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractionUiState) return false

        if (length != other.length) return false
        if (count != other.count) return false
        if (participants != other.participants) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, with null counted as 0, so equal states hash alike.
     */
    override fun hashCode(): Int {
        var result = length?.hashCode() ?: 0
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + participants.hashCode()
        return result
    }

    override fun toString(): String {
        return "InteractionUiState(length=$length, count=$count, participants=$participants)"
    }
}
