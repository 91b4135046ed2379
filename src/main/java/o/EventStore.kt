/*
 * Declares the storage contract for events, stored documents, pending entries, lookup entries and
 * accounts, with no implementation here. Members that return Flow or LiveData give streams a
 * caller observes over time, while the suspend members are one-shot reads and writes meant to be
 * called from a coroutine.
 */
package o

import androidx.lifecycle.LiveData

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount

import kotlinx.coroutines.flow.Flow
import storage.ApiResponse as DocumentEntity
import o.DBPendingAnalyticsEvents as StoredEntity
import o.EidUuidMap as LookupEntity
import db.DBBlockedUser as ExtraEntity

interface EventStore {
    val eventLiveData: LiveData<PrireRoEvent?>
    /**
     * This stream's list may hold null elements, while watchAllEvents emits only non-null events,
     * so callers of this one must filter or handle nulls.
     */
    fun watchEvents(): Flow<List<PrireRoEvent?>>
    fun watchAllEvents(): Flow<List<PrireRoEvent>>
    suspend fun countEvents(): Int
    suspend fun currentEvent(): PrireRoEvent?
    suspend fun findEvent(accountId: String, eventId: String): PrireRoEvent?
    suspend fun loadEvents(): List<PrireRoEvent>
    suspend fun deleteEvent(event: PrireRoEvent)
    suspend fun updateEvent(event: PrireRoEvent)

    suspend fun deleteById(id: String)
    suspend fun remove(key: String)
    suspend fun queryJson(path: String, schemaVersion: Int, filter: String): DocumentEntity?

    fun watchJson(path: String, schemaVersion: Int, filter: String): Flow<DocumentEntity?>

    fun watchStrings(path: String): Flow<List<String>>

    suspend fun deleteJson(json: DocumentEntity)
    suspend fun save(migrated: StoredEntity)
    suspend fun countPending(): Int

    suspend fun findAsMap(id: String): StoredEntity?
    suspend fun fetchHex(id: String): LookupEntity?
    suspend fun insertHex(hex: LookupEntity)
    suspend fun put(key: String, data: String)

    fun watchAccounts(): Flow<List<DBAccount>>
    suspend fun insertMisc(miscUtils: ExtraEntity)
    suspend fun saveAccount(account: DBAccount)
    suspend fun updateAccount(it: DBAccount)
}
