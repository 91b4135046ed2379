/*
 * Renews the server session of the repository's current event by posting to that event's node,
 * with at most three attempts. needsRenewal creates a shared BooleanRef set to true and hands
 * renew a ResetFlagLambda that clears it. renew clears it only when every attempt answers 401 or
 * 404. In that case it also reports a RUM error, lets the repository handle the expired session,
 * counts the remaining events in a transaction and broadcasts a teardown intent. With no current
 * event, needsRenewal returns true without sending any request.
 */
package o

import android.content.Intent
import androidx.room.withTransaction
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumErrorSource
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.UserInfoDeserializer as EventRepository
import o.ViewNameService as SessionApi

class RenewSessionUseCase(
    private val eventRepository: EventRepository,
    private val service: SessionApi,
    private val broadcaster: LocalBroadcastManager
) : SessionRenewer {
    private companion object {
        const val MAX_RETRIES = 3

        const val MIN_DELAY_MS = 0L

        const val MAX_DELAY_MS = 1000L
    }

    override suspend fun needsRenewal(): Boolean {
        val mustRenewFlag = Ref.BooleanRef()
        mustRenewFlag.element = true

        eventRepository.currentEvent?.let {
            renew(it, ResetFlagLambda(mustRenewFlag))
        }

        return mustRenewFlag.element
    }

    override suspend fun renew(prireRoEvent: PrireRoEvent, resetRenewalFlag: Function0<Unit>?) {
        val path = "/api/v1/eid/${prireRoEvent.eid}/renew-session"
        val url = "${prireRoEvent.nodeUrl}$path"
        val authHeader = prireRoEvent.serverAuthHeaders
        var attempt = 0
        var retryCount = 0

        // Each pass sends one request. A success ends the loop. A code other than 401 or 404 moves
        // on with no delay and does not count toward expiry, so 500, 401, 401 ends after three
        // attempts with no expiry.
        while (attempt < MAX_RETRIES) {
            val response = service.postToUrl(url, authHeader)!!.execute()

            if (response.isSuccessful) {
                break
            } else if (response.code() in listOf(401, 404)) {
                retryCount += 1

                if (retryCount == MAX_RETRIES) {
                    // Because session can not be renewed in 3 retries, it is marked as expired
                    resetRenewalFlag?.invoke()
                    GlobalRumMonitor.get().addError(
                        message = "Impossible to renew session after $MAX_RETRIES retries."
                        , source = RumErrorSource.NETWORK
                        , throwable = null
                        , attributes = emptyMap()
                    )

                    eventRepository.handleExpiredSession(eventEntity = prireRoEvent)

                    val eventCount = eventRepository.database.withTransaction {
                        eventRepository.countEvents()
                    }

                    Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT").apply {
                        // The extra is true only when no events remain after the expired one is
                        // handled; for example, a count of 0 sends true.
                        putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", eventCount == 0)
                        broadcaster.sendBroadcast(this)
                    }
                } else {
                    // Waits a random 0 to 1000 ms, both ends inclusive, before the next attempt.
                    val retryDelay = (MIN_DELAY_MS..MAX_DELAY_MS).random()
                    delay(retryDelay)
                }
            }
            attempt += 1
        }
    }

    class RenewState {
        lateinit var status: SessionStatus.State

        @JvmField
        var renewed: Boolean = false

        private constructor()

        constructor(status: SessionStatus.State, renewed: Boolean) {
            this.status = status
            this.renewed = renewed
        }
    }
}
