/*
 * Casts the argument to Participant and returns its pid, throwing for other types.
 */
package o

import com.prirero.android.ui.livestream.model.Participant

internal object ParticipantIdSelector : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val participant = p1 as Participant
        return participant.pid
    }
}
