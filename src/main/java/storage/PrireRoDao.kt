package storage

import androidx.lifecycle.LiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import db.DBBlockedUser as BlockedUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import o.DBPendingAnalyticsEvents as AnalyticsEvents
import o.EidUuidMap as ContentUuids

/**
 * The app database's data access (PrireRoDaoImpl runs it on Room): accounts, cached server
 * responses, events, pending analytics events, blocked users and content versions. The database
 * class names it SpotMeDao, the account screens AccountDao.
 */
interface PrireRoDao {
    suspend fun insertAccount(account: DBAccount)
    suspend fun insertResponse(response: ApiResponse)
    suspend fun insertEvent(event: PrireRoEvent)
    suspend fun insertAnalyticsEvents(analyticsEvents: AnalyticsEvents)
    suspend fun insertBlockedUser(blockedUser: BlockedUser)
    suspend fun insertContentUuids(contentUuids: ContentUuids)
    suspend fun deleteEvent(event: PrireRoEvent)
    suspend fun deleteAccount(account: DBAccount)
    suspend fun deleteEvents(appEidPid: String?)
    suspend fun deleteAnalyticsEvents(appEidPid: String?)
    suspend fun deleteBlockedUser(appEidPid: String?, pid: String?)
    fun accounts(): Flow<List<DBAccount>>
    suspend fun countAccounts(): Int?
    fun responses(endPoint: String?, paramsHash: Int, appEidPid: String?): Flow<ApiResponse?>

    /** [responses] under the name the conversation search reads them by (o.SearchSuspendLambda). */
    fun fetch(endPoint: String?, paramsHash: Int, appEidPid: String?): Flow<ApiResponse?> =
        responses(endPoint, paramsHash, appEidPid)

    /** [responses] under the name the list blocks' load reads them by (o.LoadBlocksLambda). */
    fun observe(endPoint: String?, paramsHash: Int, appEidPid: String?): Flow<ApiResponse?> =
        responses(endPoint, paramsHash, appEidPid)
    suspend fun getResponse(endPoint: String?, paramsHash: Int, appEidPid: String?): ApiResponse?

    // The names app.EventRepository uses for the members above and below.
    suspend fun saveResponse(response: ApiResponse) = insertResponse(response)
    suspend fun saveAccount(account: DBAccount) = insertAccount(account)
    suspend fun events(): List<PrireRoEvent> = getAllEvents()
    suspend fun activeEvent(): PrireRoEvent? = getActiveEvent()

    /** Writes [event] over its stored row (events are inserted or replaced by key). */
    suspend fun updateEvent(event: PrireRoEvent) = insertEvent(event)

    /** The ids of the people blocked in the event [appEidPid], as they change. */
    fun accountFlow(appEidPid: String?): Flow<List<String>> = observeBlockedUsers(appEidPid).map { it.filterNotNull() }
    suspend fun getAllEvents(): List<PrireRoEvent>
    fun observeAllEvents(): Flow<List<PrireRoEvent>>
    fun observeInvitations(): Flow<List<PrireRoEvent>>
    suspend fun countEvents(): Int?
    suspend fun getEvent(eid: String?, pid: String?): PrireRoEvent?
    suspend fun getActiveEvent(): PrireRoEvent?
    fun observeActiveEvent(): LiveData<PrireRoEvent?>
    suspend fun getAnalyticsEvents(appEidPid: String?): AnalyticsEvents?
    fun observeBlockedUsers(appEidPid: String?): Flow<List<String?>>
    suspend fun getContentUuids(appEidPid: String?): ContentUuids?
}
