package o

/** What updates a session once (o.SessionUpdateAction runs it). */
interface SessionUpdater {
    suspend fun update()
}
