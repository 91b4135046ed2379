package o

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Renews the node session of an event (o.RenewSessionUseCase). [needsRenewal] renews the current event's session and
 * says whether its calls may go on: false once the session could not be renewed and the event was torn down.
 * (o/SessionRenewer.java is another class of the same name, an observer that no file uses.)
 */
interface SessionRenewer {
    suspend fun needsRenewal(): Boolean

    suspend fun renew(prireRoEvent: PrireRoEvent, resetRenewalFlag: Function0<Unit>?)
}
