package o

import androidx.lifecycle.Observer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.Session
import o.DatadogUserInfoProvider as AppServices

/**
 * Renews the node session of an event (o.RenewSessionUseCase). [needsRenewal] renews the current event's session and
 * says whether its calls may go on: false once the session could not be renewed and the event was torn down.
 * Made with a [Session] (the second form, `SessionRenewer(session)`), it is the app's renewal that also observes a
 * change and refreshes the held session on each one.
 */
interface SessionRenewer : Observer<Any?> {
    suspend fun needsRenewal(): Boolean

    suspend fun renew(prireRoEvent: PrireRoEvent, resetRenewalFlag: Function0<Unit>?)

    /** The session that each change refreshes; the node session's renewal alone holds none. */
    val session: Session?
        get() = null

    /**
     * The change payload is ignored; every notification refreshes the held session.
     */
    override fun onChanged(value: Any?) {
        session?.let { Session.refresh(it) }
    }

    companion object {
        /** An observer that refreshes [session] on each change; its renewal is the app's (DatadogUserInfoProvider.authRepository). */
        operator fun invoke(session: Session): SessionRenewer = object : SessionRenewer by AppServices.authRepository() {
            override val session: Session = session

            override fun onChanged(value: Any?) {
                Session.refresh(this.session)
            }
        }
    }
}
