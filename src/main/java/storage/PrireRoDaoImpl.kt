/*
 * Persists and reads back six kinds of rows through Room: accounts, cached API responses, events,
 * pending analytics batches, blocked users and per-key content uuid maps. The suspend insert and
 * delete methods pass values to adapters and shared statements that init builds once, so each call
 * only binds values and executes. Structured fields such as credentials, manifests and event lists
 * are stored as JSON text written with JsonSupport.mapper(). They are parsed back through
 * Converters or a type reference, so a writer and its reader must agree on each column's JSON
 * shape. Bind indexes in the INSERT adapters, column positions in the explicit SELECT lists and
 * the constructor argument order of each entity must all stay in step.
 */
package storage

import android.os.Build
import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import db.DBBlockedUser as BlockedUser
import o.BlockedUserInsertQuery
import o.DBPendingAnalyticsEvents as AnalyticsEvents
import o.DeleteAccountQuery
import o.DeleteAnalyticsEventsQuery
import o.DeleteBlockedUserQuery
import o.DeleteEventByIdQuery
import o.DeleteEventsQuery
import o.EidUuidMap as ContentUuids
import o.EventLockInsertQuery
import o.ResponseInsertQuery
import o.UserInfoDeserializer as JsonSupport

/**
 * Room-backed implementation of PrireRoDao. Every write runs in its own transaction, one-shot reads
 * release their statement after each call, and observed reads keep one statement for the life of
 * the flow or LiveData.
 */
class PrireRoDaoImpl(database: RoomDatabase):PrireRoDao {
 /**
  * Database used by every adapter, shared statement and query in this class. Init assigns it
  * before anything else because each adapter constructor below takes it. It is internal rather
  * than private, so code elsewhere in the module can reach it directly as well as through the
  * database getter.
  */
 internal val __db: RoomDatabase

 /** The database behind this DAO (o.EventLoader queries it). */
 val database: RoomDatabase get() = __db
 /**
  * Writes one accounts row per insert. Because its SQL is INSERT OR REPLACE, a new row that
  * collides with a stored row on a primary or unique key replaces that row instead of failing, so
  * insertAccount also serves as an update of a whole account.
  */
 private final val __insertionAdapterOfDBAccount: EntityInsertionAdapter<DBAccount>
 internal final val __converters: Converters = Converters()
 /**
  * Typed Any?, so any argument compiles at the insert call. The row layout it writes comes from
  * ResponseInsertQuery, while the read side in responses and getResponse expects endPoint,
  * appEIDPID, paramsHash and responseJson columns.
  */
 private final val __insertionAdapterOfApiResponse: EntityInsertionAdapter<Any?>
 /**
  * Uses the same INSERT OR REPLACE rule as the account adapter. Inserting an event that collides
  * on a key of the events table overwrites the whole stored row, including every JSON column,
  * instead of merging fields into it.
  */
 private final val __insertionAdapterOfPrireRoEvent: EntityInsertionAdapter<PrireRoEvent>
 /**
  * Stores the events list for one appEidPid value as a single serialized column. Nothing in this
  * class reads and merges a stored list before writing, so after an insert the row holds exactly
  * the list that was passed in.
  */
 private final val __insertionAdapterOfAnalyticsEvents: EntityInsertionAdapter<AnalyticsEvents>
 /**
  * Used only by insertBlockedUser. Its SQL and bindings are those of BlockedUserInsertQuery, not a
  * query written out in this class.
  */
 private final val __insertionAdapterOfBlockedUser: EntityInsertionAdapter<BlockedUser>
 /**
  * Stores a uuid map as serialized text under an appEidPid value. getContentUuids parses it back
  * into Map<String, String> with Converters.UuidsTypeReference, so the map written here must fit
  * that string-to-string shape to round-trip.
  */
 private final val __insertionAdapterOfContentUuids: EntityInsertionAdapter<ContentUuids>
 /**
  * Typed Any? and driven through handle(), which runs the adapter's statement once for the entity
  * passed and returns the affected row count. Which fields of the event are compared to pick the
  * row is fixed by DeleteEventByIdQuery.
  */
 private final val __deletionAdapterOfPrireRoEvent: EntityDeletionOrUpdateAdapter<Any?>
 /**
  * Same shape as the event deletion adapter, with its SQL taken from DeleteAccountQuery.
  * deleteAccount ignores the count that handle() returns, so deleting an account that is not
  * stored finishes without an error.
  */
 private final val __deletionAdapterOfDBAccount: EntityDeletionOrUpdateAdapter<Any?>
 /**
  * Shared statements are compiled once and lent out by acquire(). Each delete method must hand its
  * statement back with release() in a finally block; otherwise the shared copy stays marked as in
  * use and later calls get a freshly compiled statement instead.
  */
 private final val __preparedStmtOfDeleteEvents: SharedSQLiteStatement
 /**
  * Takes one parameter, which deleteAnalyticsEvents binds at index 1 from its appEidPid argument.
  */
 private final val __preparedStmtOfDeleteAnalyticsEvents: SharedSQLiteStatement
 /**
  * Takes two parameters. deleteBlockedUser binds appEidPid at index 1 and pid at index 2, in the
  * order its SQL placeholders expect.
  */
 private final val __preparedStmtOfDeleteBlockedUser: SharedSQLiteStatement
 /**
  * Builds every adapter and shared statement once per DAO instance. All fields are vals, so this
  * block is the only place they are set, and __db must come first because every constructor below
  * receives it.
  */
 init {
  __db = database
  __insertionAdapterOfDBAccount = object : EntityInsertionAdapter<DBAccount>(__db){
   
   // Lists 11 columns against 11 placeholders. bind() fills placeholder n with the n-th column in
   // this list, so adding, removing or reordering a column here means renumbering every bind call
   // below to match.
   override fun createQuery(): String {
    return "INSERT OR REPLACE INTO `accounts` (`id`,`type`,`branding`,`endpoint`,`credentials`,`expired`,`identifier`,`lastInvitationRefresh`,`maxRefreshDelay`,`metaData`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
   }
   // Called by the adapter for each account being inserted; statement indexes start at 1. Absent
   // text fields bind SQL NULL instead of a string. The account type is stored as its value
   // string, credentials as JSON text, the expired flag as the integer 1 or 0, and maxRefreshDelay
   // as a plain long.
   override fun bind(statement: SupportSQLiteStatement, value: DBAccount) {
    if(value.id == null ){
     statement.bindNull(1)
     }else{
     statement.bindString(1,value.id)
     }
    // Stores the type by its value string. accounts() turns it back with DBAccount.Type.fromValue
    // and applies !! first, so reading a row whose type column holds NULL throws
    // NullPointerException there.
    var _tmp: String? = value.type.value
    if(_tmp == null ){
     statement.bindNull(2)
     }else{
     statement.bindString(2,_tmp)
     }
    if(value.branding == null ){
     statement.bindNull(3)
     }else{
     statement.bindString(3,value.branding)
     }
    if(value.endpoint == null ){
     statement.bindNull(4)
     }else{
     statement.bindString(4,value.endpoint)
     }
    // Serializes the credentials map to JSON text. accounts() parses this column back with
    // Converters.toMap and then requires a non-null result, so the stored text must parse to a map
    // for the row to be readable.
    var _tmp_1: String? = JsonSupport.mapper().writeValueAsString(value.credentials)
    if(_tmp_1 == null ){
     statement.bindNull(5)
     }else{
     statement.bindString(5,_tmp_1)
     }
    // Booleans become 1 for true and 0 for false. Every reader in this class tests the stored
    // integer with != 0, so 0 reads as false and any other integer reads as true.
    statement.bindLong(6,if((value.expired))1L else 0L)
    if(value.identifier == null ){
     statement.bindNull(7)
     }else{
     statement.bindString(7,value.identifier)
     }
    if(value.lastInvitationRefresh == null ){
     statement.bindNull(8)
     }else{
     statement.bindString(8,value.lastInvitationRefresh)
     }
    // Bound without a null branch because the field is a non-null Long. accounts() reads it with
    // getLong at cursor index 8; a cursor index is always one less than its bind index, so bind 9
    // here pairs with cursor 8 there.
    statement.bindLong(9,value.maxRefreshDelay)
    if(value.metaData == null ){
     statement.bindNull(10)
     }else{
     statement.bindString(10,value.metaData)
     }
    if(value.token == null ){
     statement.bindNull(11)
     }else{
     statement.bindString(11,value.token)
     }
    }
   }
  // The response adapter is built from ResponseInsertQuery rather than defined inline.
  // insertResponse depends only on its insert() call, not on any SQL written in this class.
  __insertionAdapterOfApiResponse = ResponseInsertQuery(__db)
  __insertionAdapterOfPrireRoEvent = object : EntityInsertionAdapter<PrireRoEvent>(__db){
   
   override fun createQuery(): String {
    // Lists 39 columns with 39 placeholders, in the same order as the explicit SELECT lists used
    // by the event readers. For every column the bind index here is the reader's cursor index plus
    // one, for example eid at bind 1 and cursor 0, and anonymizedPid at bind 39 and cursor 38.
    return "INSERT OR REPLACE INTO `events` (`eid`,`pid`,`appEIDPID`,`actCode`,`authKey`,`imgUrl`,`isActivating`,`isInvitation`,`isTestEvent`,`languages`,`mixPanelPID`,`activationUUID`,`privateKey`,`manifest`,`nodeUrl`,`parentEvent`,`categoryId`,`eventDescription`,`eventSettings`,`eventConfig`,`eventActions`,`i18n`,`analyticsEndpoint`,`theme`,`allNavs`,`menuItems`,`bottomBarItems`,`offlineBannerUrl`,`offlineAgenda`,`lastOfflineRefreshMillis`,`dynamicExtensions`,`config`,`user`,`timeZoneName`,`stage`,`activeEvent`,`isActivationStoryboardChecked`,`streamID3Enabled`,`anonymizedPid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
   }
   // Binds every event field in column order. Seventeen text fields bind as strings or NULL, five
   // flags bind as 1 or 0, and lastOfflineRefreshMillis binds as a long. The remaining sixteen
   // fields are serialized to JSON text with JsonSupport.mapper().
   override fun bind(statement: SupportSQLiteStatement, value: PrireRoEvent) {
    if(value.eid == null ){
     statement.bindNull(1)
     }else{
     statement.bindString(1,value.eid)
     }
    if(value.pid == null ){
     statement.bindNull(2)
     }else{
     statement.bindString(2,value.pid)
     }
    if(value.appEIDPID == null ){
     statement.bindNull(3)
     }else{
     statement.bindString(3,value.appEIDPID)
     }
    if(value.actCode == null ){
     statement.bindNull(4)
     }else{
     statement.bindString(4,value.actCode)
     }
    if(value.authKey == null ){
     statement.bindNull(5)
     }else{
     statement.bindString(5,value.authKey)
     }
    if(value.imgUrl == null ){
     statement.bindNull(6)
     }else{
     statement.bindString(6,value.imgUrl)
     }
    statement.bindLong(7,if((value.isActivating))1L else 0L)
    statement.bindLong(8,if((value.isInvitation))1L else 0L)
    statement.bindLong(9,if((value.isTestEvent))1L else 0L)
    // languages is the only event column read back as a list, through Converters.toStringList.
    // Every other serialized event column is read through Converters.toMap into Map<String, Any>.
    var _tmp: String? = JsonSupport.mapper().writeValueAsString(value.languages)
    if(_tmp == null ){
     statement.bindNull(10)
     }else{
     statement.bindString(10,_tmp)
     }
    if(value.mixPanelPID == null ){
     statement.bindNull(11)
     }else{
     statement.bindString(11,value.mixPanelPID)
     }
    if(value.activationUUID == null ){
     statement.bindNull(12)
     }else{
     statement.bindString(12,value.activationUUID)
     }
    if(value.privateKey == null ){
     statement.bindNull(13)
     }else{
     statement.bindString(13,value.privateKey)
     }
    // Each serialized column pairs a writeValueAsString call here with a Converters call in the
    // readers at the matching cursor index. Changing the type of such a field means changing both
    // sides, or stored rows will no longer parse into the constructor's parameter type.
    var _tmp_1: String? = JsonSupport.mapper().writeValueAsString(value.manifest)
    if(_tmp_1 == null ){
     statement.bindNull(14)
     }else{
     statement.bindString(14,_tmp_1)
     }
    if(value.nodeUrl == null ){
     statement.bindNull(15)
     }else{
     statement.bindString(15,value.nodeUrl)
     }
    if(value.parentEvent == null ){
     statement.bindNull(16)
     }else{
     statement.bindString(16,value.parentEvent)
     }
    if(value.categoryId == null ){
     statement.bindNull(17)
     }else{
     statement.bindString(17,value.categoryId)
     }
    var _tmp_2: String? = JsonSupport.mapper().writeValueAsString(value.eventDescription)
    if(_tmp_2 == null ){
     statement.bindNull(18)
     }else{
     statement.bindString(18,_tmp_2)
     }
    var _tmp_3: String? = JsonSupport.mapper().writeValueAsString(value.eventSettings)
    if(_tmp_3 == null ){
     statement.bindNull(19)
     }else{
     statement.bindString(19,_tmp_3)
     }
    var _tmp_4: String? = JsonSupport.mapper().writeValueAsString(value.eventConfig)
    if(_tmp_4 == null ){
     statement.bindNull(20)
     }else{
     statement.bindString(20,_tmp_4)
     }
    var _tmp_5: String? = JsonSupport.mapper().writeValueAsString(value.eventActions)
    if(_tmp_5 == null ){
     statement.bindNull(21)
     }else{
     statement.bindString(21,_tmp_5)
     }
    var _tmp_6: String? = JsonSupport.mapper().writeValueAsString(value.i18n)
    if(_tmp_6 == null ){
     statement.bindNull(22)
     }else{
     statement.bindString(22,_tmp_6)
     }
    if(value.analyticsEndpoint == null ){
     statement.bindNull(23)
     }else{
     statement.bindString(23,value.analyticsEndpoint)
     }
    var _tmp_7: String? = JsonSupport.mapper().writeValueAsString(value.theme)
    if(_tmp_7 == null ){
     statement.bindNull(24)
     }else{
     statement.bindString(24,_tmp_7)
     }
    var _tmp_8: String? = JsonSupport.mapper().writeValueAsString(value.allNavs)
    if(_tmp_8 == null ){
     statement.bindNull(25)
     }else{
     statement.bindString(25,_tmp_8)
     }
    var _tmp_9: String? = JsonSupport.mapper().writeValueAsString(value.menuItems)
    if(_tmp_9 == null ){
     statement.bindNull(26)
     }else{
     statement.bindString(26,_tmp_9)
     }
    var _tmp_10: String? = JsonSupport.mapper().writeValueAsString(value.bottomBarItems)
    if(_tmp_10 == null ){
     statement.bindNull(27)
     }else{
     statement.bindString(27,_tmp_10)
     }
    if(value.offlineBannerUrl == null ){
     statement.bindNull(28)
     }else{
     statement.bindString(28,value.offlineBannerUrl)
     }
    var _tmp_11: String? = JsonSupport.mapper().writeValueAsString(value.offlineAgenda)
    if(_tmp_11 == null ){
     statement.bindNull(29)
     }else{
     statement.bindString(29,_tmp_11)
     }
    // Bound as a long with no null branch. The readers take it back with getLong at cursor index
    // 29 and pass it straight into the constructor.
    statement.bindLong(30,value.lastOfflineRefreshMillis)
    var _tmp_12: String? = JsonSupport.mapper().writeValueAsString(value.dynamicExtensions)
    if(_tmp_12 == null ){
     statement.bindNull(31)
     }else{
     statement.bindString(31,_tmp_12)
     }
    var _tmp_13: String? = JsonSupport.mapper().writeValueAsString(value.config)
    if(_tmp_13 == null ){
     statement.bindNull(32)
     }else{
     statement.bindString(32,_tmp_13)
     }
    var _tmp_14: String? = JsonSupport.mapper().writeValueAsString(value.user)
    if(_tmp_14 == null ){
     statement.bindNull(33)
     }else{
     statement.bindString(33,_tmp_14)
     }
    if(value.timeZoneName == null ){
     statement.bindNull(34)
     }else{
     statement.bindString(34,value.timeZoneName)
     }
    if(value.stage == null ){
     statement.bindNull(35)
     }else{
     statement.bindString(35,value.stage)
     }
    // getActiveEvent and observeActiveEvent select rows with activeEvent = 1, which is exactly
    // what a true flag binds here. Nothing in this adapter changes the flag on other rows, and
    // those readers take only the first matching row.
    statement.bindLong(36,if((value.activeEvent))1L else 0L)
    statement.bindLong(37,if((value.isActivationStoryboardChecked))1L else 0L)
    // Unlike the 1/0 flags bound just above, this field is serialized with the mapper. The readers
    // parse it back through Converters.toMap as Map<String, Any>.
    var _tmp_15: String? = JsonSupport.mapper().writeValueAsString(value.streamID3Enabled)
    if(_tmp_15 == null ){
     statement.bindNull(38)
     }else{
     statement.bindString(38,_tmp_15)
     }
    if(value.anonymizedPid == null ){
     statement.bindNull(39)
     }else{
     statement.bindString(39,value.anonymizedPid)
     }
    }
   }
  // Created for its side effects only; the adapter itself is not kept.
  EventLockInsertQuery(__db)
  // Two columns: the appEidPid key as text and the events list as one serialized value.
  // getAnalyticsEvents reads both back by column name rather than by position.
  __insertionAdapterOfAnalyticsEvents = object : EntityInsertionAdapter<AnalyticsEvents>(__db){
   
   override fun createQuery(): String {
    // The column is created as appEidPid, while getAnalyticsEvents filters on appEIDPID. The two
    // match because SQLite compares column names without regard to case.
    return "INSERT OR REPLACE INTO `analytics_events` (`appEidPid`,`events`) VALUES (?,?)"
   }
   override fun bind(statement: SupportSQLiteStatement, value: AnalyticsEvents) {
    if(value.appEidPid == null ){
     statement.bindNull(1)
     }else{
     statement.bindString(1,value.appEidPid)
     }
    // The list of event maps is written whole. getAnalyticsEvents parses it with
    // Converters.EventsTypeReference into List<Map<String, Any>>, and it throws if this column
    // holds NULL.
    var _tmp: String? = JsonSupport.mapper().writeValueAsString(value.events)
    if(_tmp == null ){
     statement.bindNull(2)
     }else{
     statement.bindString(2,_tmp)
     }
    }
   }
  // Built from BlockedUserInsertQuery. insertBlockedUser is its only caller in this class.
  __insertionAdapterOfBlockedUser = BlockedUserInsertQuery(__db)
  __insertionAdapterOfContentUuids = object : EntityInsertionAdapter<ContentUuids>(__db){
   
   override fun createQuery(): String {
    // Same two-column layout as analytics_events: a key column and one serialized value. INSERT OR
    // REPLACE applies here as well.
    return "INSERT OR REPLACE INTO `content_uuids` (`appEidPid`,`uuids`) VALUES (?,?)"
   }
   override fun bind(statement: SupportSQLiteStatement, value: ContentUuids) {
    if(value.appEidPid == null ){
     statement.bindNull(1)
     }else{
     statement.bindString(1,value.appEidPid)
     }
    // getContentUuids parses this text back with Converters.UuidsTypeReference into Map<String,
    // String>. It applies !! to the column first, so a NULL value makes that read throw.
    var _tmp: String? = JsonSupport.mapper().writeValueAsString(value.uuids)
    if(_tmp == null ){
     statement.bindNull(2)
     }else{
     statement.bindString(2,_tmp)
     }
    }
   }
  // These five objects carry their own SQL. The methods below only pass entities or bind
  // parameters by position, so a placeholder added to one of them needs a matching bind call in
  // the method that uses it.
  __deletionAdapterOfPrireRoEvent = DeleteEventByIdQuery(__db)
  __deletionAdapterOfDBAccount = DeleteAccountQuery(__db)
  __preparedStmtOfDeleteEvents = DeleteEventsQuery(__db)
  __preparedStmtOfDeleteAnalyticsEvents = DeleteAnalyticsEventsQuery(__db)
  __preparedStmtOfDeleteBlockedUser = DeleteBlockedUserQuery(__db)
  }
 /**
  * Runs inside the Callable given to RoomCoroutines.execute. If the insert throws,
  * setTransactionSuccessful is skipped, so the endTransaction in finally rolls the write back and
  * the exception leaves the call. Otherwise endTransaction commits the row.
  */
 override suspend fun insertAccount(account: DBAccount): Unit = RoomCoroutines.execute(__db, object : Callable<Unit>{
  override fun call(): Unit {
   __db.beginTransaction()
   try {
    __insertionAdapterOfDBAccount.insert(account)
    // Marks success on the helper's writable database, which holds the transaction that
    // __db.beginTransaction opened. It has to come after the insert and before endTransaction, or
    // the insert is rolled back.
    __db.openHelper.writableDatabase.setTransactionSuccessful()
    return Unit
    }finally{
    __db.endTransaction()
    }
   }
  })
 /**
  * Follows the same begin, mark, end sequence as insertAccount, applied to the response adapter.
  * Whether an existing cached response is replaced or kept depends on that adapter's SQL.
  */
 override suspend fun insertResponse(response: ApiResponse): Unit = RoomCoroutines.execute(__db, object : Callable<Unit>{
  override fun call(): Unit {
   __db.beginTransaction()
   try {
    __insertionAdapterOfApiResponse.insert(response)
    __db.openHelper.writableDatabase.setTransactionSuccessful()
    return Unit
    }finally{
    __db.endTransaction()
    }
   }
  })
 /**
  * Writes all 39 columns of the event. A caller changing one field must pass the whole event with
  * every other field kept, because the stored row is replaced in full.
  */
 override suspend fun insertEvent(event: PrireRoEvent): Unit = RoomCoroutines.execute(__db, object : Callable<Unit>{
  override fun call(): Unit {
   __db.beginTransaction()
   try {
    __insertionAdapterOfPrireRoEvent.insert(event)
    __db.openHelper.writableDatabase.setTransactionSuccessful()
    return Unit
    }finally{
    __db.endTransaction()
    }
   }
  })
 /**
  * Writes the analytics row inside its own transaction. Because the list is stored as one value, a
  * caller adding events must pass the complete list it wants stored.
  */
 override suspend fun insertAnalyticsEvents(analyticsEvents: AnalyticsEvents): Unit = RoomCoroutines.execute(__db, object : Callable<Unit>{
  override fun call(): Unit {
   __db.beginTransaction()
   try {
    __insertionAdapterOfAnalyticsEvents.insert(analyticsEvents)
    __db.openHelper.writableDatabase.setTransactionSuccessful()
    return Unit
    }finally{
    __db.endTransaction()
    }
   }
  })
 /**
  * Same transaction wrapping as the other inserts. Only the SQL differs, and it comes from
  * BlockedUserInsertQuery.
  */
 override suspend fun insertBlockedUser(blockedUser: BlockedUser): Unit = RoomCoroutines.execute(__db, object : Callable<Unit>{
  override fun call(): Unit {
   __db.beginTransaction()
   try {
    __insertionAdapterOfBlockedUser.insert(blockedUser)
    __db.openHelper.writableDatabase.setTransactionSuccessful()
    return Unit
    }finally{
    __db.endTransaction()
    }
   }
  })
 /**
  * Same transaction wrapping as insertAnalyticsEvents, on the content_uuids adapter. A map that
  * cannot be serialized throws before anything is written, and the transaction is rolled back.
  */
 override suspend fun insertContentUuids(contentUuids: ContentUuids): Unit = RoomCoroutines.execute(__db, object : Callable<Unit>{
  override fun call(): Unit {
   __db.beginTransaction()
   try {
    __insertionAdapterOfContentUuids.insert(contentUuids)
    __db.openHelper.writableDatabase.setTransactionSuccessful()
    return Unit
    }finally{
    __db.endTransaction()
    }
   }
  })
 /**
  * handle() deletes the row matched by the key fields its adapter binds from the event. An event
  * matching no stored row deletes nothing and raises no error.
  */
 override suspend fun deleteEvent(event: PrireRoEvent): Unit = RoomCoroutines.execute(__db, object : Callable<Unit>{
  override fun call(): Unit {
   __db.beginTransaction()
   try {
    __deletionAdapterOfPrireRoEvent.handle(event)
    __db.openHelper.writableDatabase.setTransactionSuccessful()
    return Unit
    }finally{
    __db.endTransaction()
    }
   }
  })
 /**
  * Runs the deletion in its own transaction. Through this DAO it therefore cannot be combined
  * atomically with an insert or another delete.
  */
 override suspend fun deleteAccount(account: DBAccount): Unit = RoomCoroutines.execute(__db, object : Callable<Unit>{
  override fun call(): Unit {
   __db.beginTransaction()
   try {
    __deletionAdapterOfDBAccount.handle(account)
    __db.openHelper.writableDatabase.setTransactionSuccessful()
    return Unit
    }finally{
    __db.endTransaction()
    }
   }
  })
 /**
  * The parameter is bound before beginTransaction. The statement is released after endTransaction,
  * in that order inside finally, so the shared statement is handed back whether the delete
  * succeeds or throws.
  */
 override suspend fun deleteEvents(appEidPid: String?): Unit = RoomCoroutines.execute(__db, object : Callable<Unit>{
  override fun call(): Unit {
   val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteEvents.acquire()
   // A null key binds SQL NULL. Whether that deletes anything depends on the statement's SQL,
   // since an = comparison with NULL is never true in SQL.
   if(appEidPid == null ){
    _stmt.bindNull(1)
    }else{
    _stmt.bindString(1,appEidPid)
    }
   __db.beginTransaction()
   try {
    // Returns the number of rows deleted, which is discarded. Zero matching rows is not treated as
    // an error.
    _stmt.executeUpdateDelete()
    __db.openHelper.writableDatabase.setTransactionSuccessful()
    return Unit
    }finally{
    __db.endTransaction()
    __preparedStmtOfDeleteEvents.release(_stmt)
    }
   }
  })
 /**
  * Same acquire, bind, transact, release sequence as deleteEvents, on the analytics statement.
  * acquire() happens before the try, so if it throws there is no statement to release.
  */
 override suspend fun deleteAnalyticsEvents(appEidPid: String?): Unit = RoomCoroutines.execute(__db, object : Callable<Unit>{
  override fun call(): Unit {
   val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAnalyticsEvents.acquire()
   if(appEidPid == null ){
    _stmt.bindNull(1)
    }else{
    _stmt.bindString(1,appEidPid)
    }
   __db.beginTransaction()
   try {
    _stmt.executeUpdateDelete()
    __db.openHelper.writableDatabase.setTransactionSuccessful()
    return Unit
    }finally{
    __db.endTransaction()
    __preparedStmtOfDeleteAnalyticsEvents.release(_stmt)
    }
   }
  })
 /**
  * Two parameters are bound in order: appEidPid at 1 and pid at 2. Both are String?, so swapping
  * the arguments at a call site still compiles but targets a different row.
  */
 override suspend fun deleteBlockedUser(appEidPid: String?, pid: String?): Unit = RoomCoroutines.execute(__db, object : Callable<Unit>{
  override fun call(): Unit {
   val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteBlockedUser.acquire()
   if(appEidPid == null ){
    _stmt.bindNull(1)
    }else{
    _stmt.bindString(1,appEidPid)
    }
   if(pid == null ){
    _stmt.bindNull(2)
    }else{
    _stmt.bindString(2,pid)
    }
   __db.beginTransaction()
   try {
    _stmt.executeUpdateDelete()
    __db.openHelper.writableDatabase.setTransactionSuccessful()
    return Unit
    }finally{
    __db.endTransaction()
    __preparedStmtOfDeleteBlockedUser.release(_stmt)
    }
   }
  })
 /**
  * Builds the query once per call and hands a Callable to RoomCoroutines.createFlow together with
  * the accounts table name. The Callable can run many times against the same _statement, so it
  * closes only its cursor through use and leaves the release to finalize.
  */
 override fun accounts(): Flow<List<DBAccount>> {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT `accounts`.`id` AS `id`, `accounts`.`type` AS `type`, `accounts`.`branding` AS `branding`, `accounts`.`endpoint` AS `endpoint`, `accounts`.`credentials` AS `credentials`, `accounts`.`expired` AS `expired`, `accounts`.`identifier` AS `identifier`, `accounts`.`lastInvitationRefresh` AS `lastInvitationRefresh`, `accounts`.`maxRefreshDelay` AS `maxRefreshDelay`, `accounts`.`metaData` AS `metaData`, `accounts`.`token` AS `token` From accounts", 0)
  return RoomCoroutines.createFlow(__db, arrayOf("accounts"), object : Callable<List<DBAccount>>{
   
   override fun call(): List<DBAccount> {
    // Columns are read by their position in the SELECT list.
    __db.query(_statement, null ).use{var _cursorIndexOfId: Int = 0
    var _cursorIndexOfType: Int = 1
    var _cursorIndexOfBranding: Int = 2
    var _cursorIndexOfEndpoint: Int = 3
    var _cursorIndexOfCredentials: Int = 4
    var _cursorIndexOfExpired: Int = 5
    var _cursorIndexOfIdentifier: Int = 6
    var _cursorIndexOfLastInvitationRefresh: Int = 7
    var _cursorIndexOfMaxRefreshDelay: Int = 8
    var _cursorIndexOfMetaData: Int = 9
    var _cursorIndexOfToken: Int = 10
    // Presizes the list to the cursor's row count. An empty table yields an empty list, not null.
    var _result: MutableList<DBAccount> = ArrayList<DBAccount>(it.count)
    while(it.moveToNext()) {
     var _item: DBAccount
     var _tmpId: String?
     if(it.isNull(_cursorIndexOfId)){
     _tmpId = null
     }else{
     _tmpId = it.getString(_cursorIndexOfId)
     }
     var _tmpType: com.prirero.android.domain.db.dto.DBAccount.Type
     var _tmp: String?
     if(it.isNull(_cursorIndexOfType)){
     _tmp = null
     }else{
     _tmp = it.getString(_cursorIndexOfType)
     }
     // fromValue receives the stored string only after !!. A NULL type column therefore throws
     // NullPointerException before any conversion, and the exception leaves call().
     _tmpType = DBAccount.Type.fromValue(_tmp!!
     )
     var _tmpBranding: String?
     if(it.isNull(_cursorIndexOfBranding)){
     _tmpBranding = null
     }else{
     _tmpBranding = it.getString(_cursorIndexOfBranding)
     }
     var _tmpEndpoint: String?
     if(it.isNull(_cursorIndexOfEndpoint)){
     _tmpEndpoint = null
     }else{
     _tmpEndpoint = it.getString(_cursorIndexOfEndpoint)
     }
     var _tmpCredentials: Map<String, Any>?
     var _tmp_1: String?
     if(it.isNull(_cursorIndexOfCredentials)){
     _tmp_1 = null
     }else{
     _tmp_1 = it.getString(_cursorIndexOfCredentials)
     }
     // Converters.toMap receives null when the column is NULL. Whatever it returns is checked with
     // !! when the account is built below.
     _tmpCredentials = Converters.toMap(_tmp_1
     )
     var _tmpExpired: Boolean
     val _tmp_2: Int
     _tmp_2 = it.getInt(_cursorIndexOfExpired)
     // Any non-zero integer counts as expired, matching the 1 that the insert adapter binds for
     // true.
     _tmpExpired = (_tmp_2 != 0)
     var _tmpIdentifier: String?
     if(it.isNull(_cursorIndexOfIdentifier)){
     _tmpIdentifier = null
     }else{
     _tmpIdentifier = it.getString(_cursorIndexOfIdentifier)
     }
     var _tmpLastInvitationRefresh: String?
     if(it.isNull(_cursorIndexOfLastInvitationRefresh)){
     _tmpLastInvitationRefresh = null
     }else{
     _tmpLastInvitationRefresh = it.getString(_cursorIndexOfLastInvitationRefresh)
     }
     var _tmpMaxRefreshDelay: Long
     _tmpMaxRefreshDelay = it.getLong(_cursorIndexOfMaxRefreshDelay)
     var _tmpMetaData: String?
     if(it.isNull(_cursorIndexOfMetaData)){
     _tmpMetaData = null
     }else{
     _tmpMetaData = it.getString(_cursorIndexOfMetaData)
     }
     var _tmpToken: String?
     if(it.isNull(_cursorIndexOfToken)){
     _tmpToken = null
     }else{
     _tmpToken = it.getString(_cursorIndexOfToken)
     }
     // Builds the account positionally, and id and credentials must both be non-null. A row with a
     // NULL id, or credentials that Converters.toMap turns into null, throws NullPointerException
     // here, and no list is returned from that run.
     _item = DBAccount(_tmpId!!,_tmpType,_tmpBranding,_tmpEndpoint,_tmpCredentials!!,_tmpExpired,_tmpIdentifier,_tmpLastInvitationRefresh,_tmpMaxRefreshDelay,_tmpMetaData,_tmpToken)
     _result.add(_item)
    }
    return _result
    }
   }
   // Runs when the garbage collector reclaims this Callable, which can only happen once nothing,
   // including the flow, still holds it. Only then does the query go back to RoomSQLiteQuery's
   // pool.
   protected fun finalize() {
    _statement.release()
   }
  }
  )
  }
 /**
  * In SQLite, COUNT() without GROUP BY always returns exactly one row. The result is therefore the
  * number of stored accounts, for example 0 on an empty table, and the null branches run only if
  * no row comes back at all.
  */
 override suspend fun countAccounts(): Int? {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT() From accounts", 0)
  // A CancellationSignal is obtained from SignalFactory only on API 16 and above. On older devices
  // null is passed, and the query runs without a way to cancel it.
  val _cancellationSignal: CancellationSignal? = if(Build.VERSION.SDK_INT >= 16)SignalFactory.create()else null
  return RoomCoroutines.executeCancellable(__db, _cancellationSignal, object : Callable<Int?>{
   
   override fun call(): Int? {
    // Uses let with try/finally instead of use because the finally must do two things: close the
    // cursor and release the one-shot query. The query returns to the pool straight after this
    // single run.
    __db.query(_statement, null ).let{ try {var _result: Int?
    if(it.moveToFirst()){
     var _tmp: Int?
     if(it.isNull(0)){
     _tmp = null
     }else{
     _tmp = it.getInt(0)
     }
     _result = _tmp
     }else{
     _result = null
     }
    return _result
    }finally{
     it.close()
     _statement.release()
    }
    }
   }
  }
  )
  }
 /**
  * Parameters are bound once, before the flow exists, so every rerun queries the same endPoint,
  * paramsHash and appEidPid. Watching another key means calling responses again to get a new flow.
  */
 override fun responses(endPoint: String?, paramsHash: Int, appEidPid: String?): Flow<ApiResponse?> {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * From responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?", 3)
  if(endPoint  == null ){
   _statement.bindNull(1)
   }else{
   _statement.bindString(1,endPoint)
   }
  // paramsHash is an Int widened to Long for binding, so a hash of -7 is bound as -7L and compared
  // as a number. The reader gets it back with getInt.
  _statement.bindLong(2,paramsHash.toLong())
  if(appEidPid  == null ){
   _statement.bindNull(3)
   }else{
   _statement.bindString(3,appEidPid)
   }
  return RoomCoroutines.createFlow(__db, arrayOf("responses"), object : Callable<ApiResponse?>{
   
   override fun call(): ApiResponse? {
   // SELECT * returns columns in table order rather than a fixed list. Each index is therefore
   // looked up by name through CursorColumns.columnIndex instead of being hard-coded.
   __db.query(_statement, null ).use{var _cursorIndexOfEndPoint: Int = CursorColumns.columnIndex(it,"endPoint")
    var _cursorIndexOfAppEIDPID: Int = CursorColumns.columnIndex(it,"appEIDPID")
    var _cursorIndexOfParamsHash: Int = CursorColumns.columnIndex(it,"paramsHash")
    var _cursorIndexOfResponseJson: Int = CursorColumns.columnIndex(it,"responseJson")
    var _result: ApiResponse?
    if(it.moveToFirst()){
     var _tmpEndPoint: String?
     if(it.isNull(_cursorIndexOfEndPoint)){
     _tmpEndPoint = null
     }else{
     _tmpEndPoint = it.getString(_cursorIndexOfEndPoint)
     }
     var _tmpAppEIDPID: String?
     if(it.isNull(_cursorIndexOfAppEIDPID)){
     _tmpAppEIDPID = null
     }else{
     _tmpAppEIDPID = it.getString(_cursorIndexOfAppEIDPID)
     }
     var _tmpParamsHash: Int
     _tmpParamsHash = it.getInt(_cursorIndexOfParamsHash)
     var _tmpResponseJson: String?
     if(it.isNull(_cursorIndexOfResponseJson)){
     _tmpResponseJson = null
     }else{
     _tmpResponseJson = it.getString(_cursorIndexOfResponseJson)
     }
     // Maps only the first matching row. If several rows share all three keys, which one comes
     // first is not fixed because the query has no ORDER BY. When no row matches, the flow value
     // is null.
     _result = ApiResponse(_tmpEndPoint,_tmpAppEIDPID,_tmpParamsHash,_tmpResponseJson)
     }else{
     _result = null
     }
    return _result
    }
   }
   protected fun finalize() {
    _statement.release()
   }
  }
  )
  }
 /**
  * One-shot version of responses, with the same SQL and bindings. A null endPoint or appEidPid
  * binds NULL, and since an = comparison with NULL is never true in SQL, such a call returns null.
  */
 override suspend fun getResponse(endPoint: String?, paramsHash: Int, appEidPid: String?): ApiResponse? {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * From responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?", 3)
  if(endPoint  == null ){
   _statement.bindNull(1)
   }else{
   _statement.bindString(1,endPoint)
   }
  _statement.bindLong(2,paramsHash.toLong())
  if(appEidPid  == null ){
   _statement.bindNull(3)
   }else{
   _statement.bindString(3,appEidPid)
   }
  // The signal lets the caller's coroutine cancellation reach the running query. On API levels
  // below 16, null is passed and the query runs to completion.
  val _cancellationSignal: CancellationSignal? = if(Build.VERSION.SDK_INT >= 16)SignalFactory.create()else null
  return RoomCoroutines.executeCancellable(__db, _cancellationSignal, object : Callable<ApiResponse?>{
   
   override fun call(): ApiResponse? {
    __db.query(_statement, null ).let{ try {var _cursorIndexOfEndPoint: Int = CursorColumns.columnIndex(it,"endPoint")
    var _cursorIndexOfAppEIDPID: Int = CursorColumns.columnIndex(it,"appEIDPID")
    var _cursorIndexOfParamsHash: Int = CursorColumns.columnIndex(it,"paramsHash")
    var _cursorIndexOfResponseJson: Int = CursorColumns.columnIndex(it,"responseJson")
    var _result: ApiResponse?
    if(it.moveToFirst()){
     var _tmpEndPoint: String?
     if(it.isNull(_cursorIndexOfEndPoint)){
     _tmpEndPoint = null
     }else{
     _tmpEndPoint = it.getString(_cursorIndexOfEndPoint)
     }
     var _tmpAppEIDPID: String?
     if(it.isNull(_cursorIndexOfAppEIDPID)){
     _tmpAppEIDPID = null
     }else{
     _tmpAppEIDPID = it.getString(_cursorIndexOfAppEIDPID)
     }
     var _tmpParamsHash: Int
     _tmpParamsHash = it.getInt(_cursorIndexOfParamsHash)
     var _tmpResponseJson: String?
     if(it.isNull(_cursorIndexOfResponseJson)){
     _tmpResponseJson = null
     }else{
     _tmpResponseJson = it.getString(_cursorIndexOfResponseJson)
     }
     _result = ApiResponse(_tmpEndPoint,_tmpAppEIDPID,_tmpParamsHash,_tmpResponseJson)
     }else{
     _result = null
     }
    return _result
    }finally{
     it.close()
     _statement.release()
    }
    }
   }
  }
  )
  }
 /**
  * Returns every stored event, including invitations and inactive ones. The order is whatever
  * SQLite produces, since the query has no ORDER BY.
  */
 override suspend fun getAllEvents(): List<PrireRoEvent> {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events", 0)
  val _cancellationSignal: CancellationSignal? = if(Build.VERSION.SDK_INT >= 16)SignalFactory.create()else null
  return RoomCoroutines.executeCancellable(__db, _cancellationSignal, object : Callable<List<PrireRoEvent>>{
   
   override fun call(): List<PrireRoEvent> {
    // Columns are read by their position in the SELECT list.
    __db.query(_statement, null ).let{ try {var _cursorIndexOfEid: Int = 0
    var _cursorIndexOfPid: Int = 1
    var _cursorIndexOfAppEIDPID: Int = 2
    var _cursorIndexOfActCode: Int = 3
    var _cursorIndexOfAuthKey: Int = 4
    var _cursorIndexOfImgUrl: Int = 5
    var _cursorIndexOfIsActivating: Int = 6
    var _cursorIndexOfIsInvitation: Int = 7
    var _cursorIndexOfIsTestEvent: Int = 8
    var _cursorIndexOfLanguages: Int = 9
    var _cursorIndexOfMixPanelPID: Int = 10
    var _cursorIndexOfActivationUUID: Int = 11
    var _cursorIndexOfPrivateKey: Int = 12
    var _cursorIndexOfManifest: Int = 13
    var _cursorIndexOfNodeUrl: Int = 14
    var _cursorIndexOfParentEvent: Int = 15
    var _cursorIndexOfCategoryId: Int = 16
    var _cursorIndexOfEventDescription: Int = 17
    var _cursorIndexOfEventSettings: Int = 18
    var _cursorIndexOfEventConfig: Int = 19
    var _cursorIndexOfEventActions: Int = 20
    var _cursorIndexOfI18n: Int = 21
    var _cursorIndexOfAnalyticsEndpoint: Int = 22
    var _cursorIndexOfTheme: Int = 23
    var _cursorIndexOfAllNavs: Int = 24
    var _cursorIndexOfMenuItems: Int = 25
    var _cursorIndexOfBottomBarItems: Int = 26
    var _cursorIndexOfOfflineBannerUrl: Int = 27
    var _cursorIndexOfOfflineAgenda: Int = 28
    var _cursorIndexOfLastOfflineRefreshMillis: Int = 29
    var _cursorIndexOfDynamicExtensions: Int = 30
    var _cursorIndexOfConfig: Int = 31
    var _cursorIndexOfUser: Int = 32
    var _cursorIndexOfTimeZoneName: Int = 33
    var _cursorIndexOfStage: Int = 34
    var _cursorIndexOfActiveEvent: Int = 35
    var _cursorIndexOfIsActivationStoryboardChecked: Int = 36
    var _cursorIndexOfStreamID3Enabled: Int = 37
    var _cursorIndexOfAnonymizedPid: Int = 38
    // Each pass of the loop reads one row at the fixed positions above and appends one event. An
    // empty events table gives an empty list.
    var _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(it.count)
    while(it.moveToNext()) {
     var _item: PrireRoEvent
     var _tmpEid: String?
     if(it.isNull(_cursorIndexOfEid)){
     _tmpEid = null
     }else{
     _tmpEid = it.getString(_cursorIndexOfEid)
     }
     var _tmpPid: String?
     if(it.isNull(_cursorIndexOfPid)){
     _tmpPid = null
     }else{
     _tmpPid = it.getString(_cursorIndexOfPid)
     }
     var _tmpAppEIDPID: String?
     if(it.isNull(_cursorIndexOfAppEIDPID)){
     _tmpAppEIDPID = null
     }else{
     _tmpAppEIDPID = it.getString(_cursorIndexOfAppEIDPID)
     }
     var _tmpActCode: String?
     if(it.isNull(_cursorIndexOfActCode)){
     _tmpActCode = null
     }else{
     _tmpActCode = it.getString(_cursorIndexOfActCode)
     }
     var _tmpAuthKey: String?
     if(it.isNull(_cursorIndexOfAuthKey)){
     _tmpAuthKey = null
     }else{
     _tmpAuthKey = it.getString(_cursorIndexOfAuthKey)
     }
     var _tmpImgUrl: String?
     if(it.isNull(_cursorIndexOfImgUrl)){
     _tmpImgUrl = null
     }else{
     _tmpImgUrl = it.getString(_cursorIndexOfImgUrl)
     }
     var _tmpIsActivating: Boolean
     var _tmp: Int
     _tmp = it.getInt(_cursorIndexOfIsActivating)
     _tmpIsActivating = (_tmp != 0)
     var _tmpIsInvitation: Boolean
     val _tmp_1: Int
     _tmp_1 = it.getInt(_cursorIndexOfIsInvitation)
     _tmpIsInvitation = (_tmp_1 != 0)
     var _tmpIsTestEvent: Boolean
     val _tmp_2: Int
     _tmp_2 = it.getInt(_cursorIndexOfIsTestEvent)
     _tmpIsTestEvent = (_tmp_2 != 0)
     var _tmpLanguages: List<String>?
     var _tmp_3: String?
     if(it.isNull(_cursorIndexOfLanguages)){
     _tmp_3 = null
     }else{
     _tmp_3 = it.getString(_cursorIndexOfLanguages)
     }
     // A NULL languages column passes null into Converters.toStringList. The event then receives
     // whatever that converter returns for null.
     _tmpLanguages = Converters.toStringList(_tmp_3
     )
     var _tmpMixPanelPID: String?
     if(it.isNull(_cursorIndexOfMixPanelPID)){
     _tmpMixPanelPID = null
     }else{
     _tmpMixPanelPID = it.getString(_cursorIndexOfMixPanelPID)
     }
     var _tmpActivationUUID: String?
     if(it.isNull(_cursorIndexOfActivationUUID)){
     _tmpActivationUUID = null
     }else{
     _tmpActivationUUID = it.getString(_cursorIndexOfActivationUUID)
     }
     var _tmpPrivateKey: String?
     if(it.isNull(_cursorIndexOfPrivateKey)){
     _tmpPrivateKey = null
     }else{
     _tmpPrivateKey = it.getString(_cursorIndexOfPrivateKey)
     }
     var _tmpManifest: Map<String, Any>?
     var _tmp_4: String?
     if(it.isNull(_cursorIndexOfManifest)){
     _tmp_4 = null
     }else{
     _tmp_4 = it.getString(_cursorIndexOfManifest)
     }
     _tmpManifest = Converters.toMap(_tmp_4
     )
     var _tmpNodeUrl: String?
     if(it.isNull(_cursorIndexOfNodeUrl)){
     _tmpNodeUrl = null
     }else{
     _tmpNodeUrl = it.getString(_cursorIndexOfNodeUrl)
     }
     var _tmpParentEvent: String?
     if(it.isNull(_cursorIndexOfParentEvent)){
     _tmpParentEvent = null
     }else{
     _tmpParentEvent = it.getString(_cursorIndexOfParentEvent)
     }
     var _tmpCategoryId: String?
     if(it.isNull(_cursorIndexOfCategoryId)){
     _tmpCategoryId = null
     }else{
     _tmpCategoryId = it.getString(_cursorIndexOfCategoryId)
     }
     var _tmpEventDescription: Map<String, Any>?
     var _tmp_5: String?
     if(it.isNull(_cursorIndexOfEventDescription)){
     _tmp_5 = null
     }else{
     _tmp_5 = it.getString(_cursorIndexOfEventDescription)
     }
     _tmpEventDescription = Converters.toMap(_tmp_5
     )
     var _tmpEventSettings: Map<String, Any>?
     var _tmp_6: String?
     if(it.isNull(_cursorIndexOfEventSettings)){
     _tmp_6 = null
     }else{
     _tmp_6 = it.getString(_cursorIndexOfEventSettings)
     }
     _tmpEventSettings = Converters.toMap(_tmp_6
     )
     var _tmpEventConfig: Map<String, Any>?
     var _tmp_7: String?
     if(it.isNull(_cursorIndexOfEventConfig)){
     _tmp_7 = null
     }else{
     _tmp_7 = it.getString(_cursorIndexOfEventConfig)
     }
     _tmpEventConfig = Converters.toMap(_tmp_7
     )
     var _tmpEventActions: Map<String, Any>?
     var _tmp_8: String?
     if(it.isNull(_cursorIndexOfEventActions)){
     _tmp_8 = null
     }else{
     _tmp_8 = it.getString(_cursorIndexOfEventActions)
     }
     _tmpEventActions = Converters.toMap(_tmp_8
     )
     var _tmpI18n: Map<String, Any>?
     var _tmp_9: String?
     if(it.isNull(_cursorIndexOfI18n)){
     _tmp_9 = null
     }else{
     _tmp_9 = it.getString(_cursorIndexOfI18n)
     }
     _tmpI18n = Converters.toMap(_tmp_9
     )
     var _tmpAnalyticsEndpoint: String?
     if(it.isNull(_cursorIndexOfAnalyticsEndpoint)){
     _tmpAnalyticsEndpoint = null
     }else{
     _tmpAnalyticsEndpoint = it.getString(_cursorIndexOfAnalyticsEndpoint)
     }
     var _tmpTheme: Map<String, Any>?
     var _tmp_10: String?
     if(it.isNull(_cursorIndexOfTheme)){
     _tmp_10 = null
     }else{
     _tmp_10 = it.getString(_cursorIndexOfTheme)
     }
     _tmpTheme = Converters.toMap(_tmp_10
     )
     var _tmpAllNavs: Map<String, Any>?
     var _tmp_11: String?
     if(it.isNull(_cursorIndexOfAllNavs)){
     _tmp_11 = null
     }else{
     _tmp_11 = it.getString(_cursorIndexOfAllNavs)
     }
     _tmpAllNavs = Converters.toMap(_tmp_11
     )
     var _tmpMenuItems: Map<String, Any>?
     var _tmp_12: String?
     if(it.isNull(_cursorIndexOfMenuItems)){
     _tmp_12 = null
     }else{
     _tmp_12 = it.getString(_cursorIndexOfMenuItems)
     }
     _tmpMenuItems = Converters.toMap(_tmp_12
     )
     var _tmpBottomBarItems: Map<String, Any>?
     var _tmp_13: String?
     if(it.isNull(_cursorIndexOfBottomBarItems)){
     _tmp_13 = null
     }else{
     _tmp_13 = it.getString(_cursorIndexOfBottomBarItems)
     }
     _tmpBottomBarItems = Converters.toMap(_tmp_13
     )
     var _tmpOfflineBannerUrl: String?
     if(it.isNull(_cursorIndexOfOfflineBannerUrl)){
     _tmpOfflineBannerUrl = null
     }else{
     _tmpOfflineBannerUrl = it.getString(_cursorIndexOfOfflineBannerUrl)
     }
     var _tmpOfflineAgenda: Map<String, Any>?
     var _tmp_14: String?
     if(it.isNull(_cursorIndexOfOfflineAgenda)){
     _tmp_14 = null
     }else{
     _tmp_14 = it.getString(_cursorIndexOfOfflineAgenda)
     }
     _tmpOfflineAgenda = Converters.toMap(_tmp_14
     )
     var _tmpLastOfflineRefreshMillis: Long
     // Read with no isNull check, because the constructor parameter is a non-null Long, unlike the
     // nullable text columns around it.
     _tmpLastOfflineRefreshMillis = it.getLong(_cursorIndexOfLastOfflineRefreshMillis)
     var _tmpDynamicExtensions: Map<String, Any>?
     var _tmp_15: String?
     if(it.isNull(_cursorIndexOfDynamicExtensions)){
     _tmp_15 = null
     }else{
     _tmp_15 = it.getString(_cursorIndexOfDynamicExtensions)
     }
     _tmpDynamicExtensions = Converters.toMap(_tmp_15
     )
     var _tmpConfig: Map<String, Any>?
     var _tmp_16: String?
     if(it.isNull(_cursorIndexOfConfig)){
     _tmp_16 = null
     }else{
     _tmp_16 = it.getString(_cursorIndexOfConfig)
     }
     _tmpConfig = Converters.toMap(_tmp_16
     )
     var _tmpUser: Map<String, Any>?
     var _tmp_17: String?
     if(it.isNull(_cursorIndexOfUser)){
     _tmp_17 = null
     }else{
     _tmp_17 = it.getString(_cursorIndexOfUser)
     }
     _tmpUser = Converters.toMap(_tmp_17
     )
     var _tmpTimeZoneName: String?
     if(it.isNull(_cursorIndexOfTimeZoneName)){
     _tmpTimeZoneName = null
     }else{
     _tmpTimeZoneName = it.getString(_cursorIndexOfTimeZoneName)
     }
     var _tmpStage: String?
     if(it.isNull(_cursorIndexOfStage)){
     _tmpStage = null
     }else{
     _tmpStage = it.getString(_cursorIndexOfStage)
     }
     var _tmpActiveEvent: Boolean
     val _tmp_18: Int
     _tmp_18 = it.getInt(_cursorIndexOfActiveEvent)
     // Any non-zero value reads as active here, but getActiveEvent selects only rows whose value
     // is exactly 1.
     _tmpActiveEvent = (_tmp_18 != 0)
     var _tmpIsActivationStoryboardChecked: Boolean
     val _tmp_19: Int
     _tmp_19 = it.getInt(_cursorIndexOfIsActivationStoryboardChecked)
     _tmpIsActivationStoryboardChecked = (_tmp_19 != 0)
     var _tmpStreamID3Enabled: Map<String, Any>?
     var _tmp_20: String?
     if(it.isNull(_cursorIndexOfStreamID3Enabled)){
     _tmp_20 = null
     }else{
     _tmp_20 = it.getString(_cursorIndexOfStreamID3Enabled)
     }
     // Parsed as a map, not as a 0/1 flag, mirroring how the insert adapter serializes this field.
     _tmpStreamID3Enabled = Converters.toMap(_tmp_20
     )
     var _tmpAnonymizedPid: String?
     if(it.isNull(_cursorIndexOfAnonymizedPid)){
     _tmpAnonymizedPid = null
     }else{
     _tmpAnonymizedPid = it.getString(_cursorIndexOfAnonymizedPid)
     }
     // PrireRoEvent is built positionally from all 39 values. Adding a column means changing the
     // SELECT list, the cursor indexes and this argument list together.
     _item = PrireRoEvent(_tmpEid,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages,_tmpMixPanelPID,_tmpActivationUUID,_tmpPrivateKey,_tmpManifest,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpEventDescription,_tmpEventSettings,_tmpEventConfig,_tmpEventActions,_tmpI18n,_tmpAnalyticsEndpoint,_tmpTheme,_tmpAllNavs,_tmpMenuItems,_tmpBottomBarItems,_tmpOfflineBannerUrl,_tmpOfflineAgenda,_tmpLastOfflineRefreshMillis,_tmpDynamicExtensions,_tmpConfig,_tmpUser,_tmpTimeZoneName,_tmpStage,_tmpActiveEvent,_tmpIsActivationStoryboardChecked,_tmpStreamID3Enabled,_tmpAnonymizedPid)
     _result.add(_item)
    }
    return _result
    }finally{
     it.close()
     _statement.release()
    }
    }
   }
  }
  )
  }
 /**
  * Flow counterpart of getAllEvents, with the same SELECT list and row mapping. Only the events
  * table is registered with createFlow; insertEvent, deleteEvent and deleteEvents all go through
  * adapters or statements bound to that table name in their SQL.
  */
 override fun observeAllEvents(): Flow<List<PrireRoEvent>> {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events", 0)
  return RoomCoroutines.createFlow(__db, arrayOf("events"), object : Callable<List<PrireRoEvent>>{
   
   override fun call(): List<PrireRoEvent> {
    // use closes the cursor after each run but leaves _statement open for the next one. The row
    // mapping below repeats getAllEvents' and must change together with it.
    __db.query(_statement, null ).use{var _cursorIndexOfEid: Int = 0
    var _cursorIndexOfPid: Int = 1
    var _cursorIndexOfAppEIDPID: Int = 2
    var _cursorIndexOfActCode: Int = 3
    var _cursorIndexOfAuthKey: Int = 4
    var _cursorIndexOfImgUrl: Int = 5
    var _cursorIndexOfIsActivating: Int = 6
    var _cursorIndexOfIsInvitation: Int = 7
    var _cursorIndexOfIsTestEvent: Int = 8
    var _cursorIndexOfLanguages: Int = 9
    var _cursorIndexOfMixPanelPID: Int = 10
    var _cursorIndexOfActivationUUID: Int = 11
    var _cursorIndexOfPrivateKey: Int = 12
    var _cursorIndexOfManifest: Int = 13
    var _cursorIndexOfNodeUrl: Int = 14
    var _cursorIndexOfParentEvent: Int = 15
    var _cursorIndexOfCategoryId: Int = 16
    var _cursorIndexOfEventDescription: Int = 17
    var _cursorIndexOfEventSettings: Int = 18
    var _cursorIndexOfEventConfig: Int = 19
    var _cursorIndexOfEventActions: Int = 20
    var _cursorIndexOfI18n: Int = 21
    var _cursorIndexOfAnalyticsEndpoint: Int = 22
    var _cursorIndexOfTheme: Int = 23
    var _cursorIndexOfAllNavs: Int = 24
    var _cursorIndexOfMenuItems: Int = 25
    var _cursorIndexOfBottomBarItems: Int = 26
    var _cursorIndexOfOfflineBannerUrl: Int = 27
    var _cursorIndexOfOfflineAgenda: Int = 28
    var _cursorIndexOfLastOfflineRefreshMillis: Int = 29
    var _cursorIndexOfDynamicExtensions: Int = 30
    var _cursorIndexOfConfig: Int = 31
    var _cursorIndexOfUser: Int = 32
    var _cursorIndexOfTimeZoneName: Int = 33
    var _cursorIndexOfStage: Int = 34
    var _cursorIndexOfActiveEvent: Int = 35
    var _cursorIndexOfIsActivationStoryboardChecked: Int = 36
    var _cursorIndexOfStreamID3Enabled: Int = 37
    var _cursorIndexOfAnonymizedPid: Int = 38
    // Sized from the current cursor, so each run builds a new list. Earlier emissions are not
    // modified.
    var _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(it.count)
    while(it.moveToNext()) {
     var _item: PrireRoEvent
     var _tmpEid: String?
     if(it.isNull(_cursorIndexOfEid)){
     _tmpEid = null
     }else{
     _tmpEid = it.getString(_cursorIndexOfEid)
     }
     var _tmpPid: String?
     if(it.isNull(_cursorIndexOfPid)){
     _tmpPid = null
     }else{
     _tmpPid = it.getString(_cursorIndexOfPid)
     }
     var _tmpAppEIDPID: String?
     if(it.isNull(_cursorIndexOfAppEIDPID)){
     _tmpAppEIDPID = null
     }else{
     _tmpAppEIDPID = it.getString(_cursorIndexOfAppEIDPID)
     }
     var _tmpActCode: String?
     if(it.isNull(_cursorIndexOfActCode)){
     _tmpActCode = null
     }else{
     _tmpActCode = it.getString(_cursorIndexOfActCode)
     }
     var _tmpAuthKey: String?
     if(it.isNull(_cursorIndexOfAuthKey)){
     _tmpAuthKey = null
     }else{
     _tmpAuthKey = it.getString(_cursorIndexOfAuthKey)
     }
     var _tmpImgUrl: String?
     if(it.isNull(_cursorIndexOfImgUrl)){
     _tmpImgUrl = null
     }else{
     _tmpImgUrl = it.getString(_cursorIndexOfImgUrl)
     }
     var _tmpIsActivating: Boolean
     var _tmp: Int
     _tmp = it.getInt(_cursorIndexOfIsActivating)
     _tmpIsActivating = (_tmp != 0)
     var _tmpIsInvitation: Boolean
     val _tmp_1: Int
     _tmp_1 = it.getInt(_cursorIndexOfIsInvitation)
     _tmpIsInvitation = (_tmp_1 != 0)
     var _tmpIsTestEvent: Boolean
     val _tmp_2: Int
     _tmp_2 = it.getInt(_cursorIndexOfIsTestEvent)
     _tmpIsTestEvent = (_tmp_2 != 0)
     var _tmpLanguages: List<String>?
     var _tmp_3: String?
     if(it.isNull(_cursorIndexOfLanguages)){
     _tmp_3 = null
     }else{
     _tmp_3 = it.getString(_cursorIndexOfLanguages)
     }
     _tmpLanguages = Converters.toStringList(_tmp_3
     )
     var _tmpMixPanelPID: String?
     if(it.isNull(_cursorIndexOfMixPanelPID)){
     _tmpMixPanelPID = null
     }else{
     _tmpMixPanelPID = it.getString(_cursorIndexOfMixPanelPID)
     }
     var _tmpActivationUUID: String?
     if(it.isNull(_cursorIndexOfActivationUUID)){
     _tmpActivationUUID = null
     }else{
     _tmpActivationUUID = it.getString(_cursorIndexOfActivationUUID)
     }
     var _tmpPrivateKey: String?
     if(it.isNull(_cursorIndexOfPrivateKey)){
     _tmpPrivateKey = null
     }else{
     _tmpPrivateKey = it.getString(_cursorIndexOfPrivateKey)
     }
     var _tmpManifest: Map<String, Any>?
     var _tmp_4: String?
     if(it.isNull(_cursorIndexOfManifest)){
     _tmp_4 = null
     }else{
     _tmp_4 = it.getString(_cursorIndexOfManifest)
     }
     _tmpManifest = Converters.toMap(_tmp_4
     )
     var _tmpNodeUrl: String?
     if(it.isNull(_cursorIndexOfNodeUrl)){
     _tmpNodeUrl = null
     }else{
     _tmpNodeUrl = it.getString(_cursorIndexOfNodeUrl)
     }
     var _tmpParentEvent: String?
     if(it.isNull(_cursorIndexOfParentEvent)){
     _tmpParentEvent = null
     }else{
     _tmpParentEvent = it.getString(_cursorIndexOfParentEvent)
     }
     var _tmpCategoryId: String?
     if(it.isNull(_cursorIndexOfCategoryId)){
     _tmpCategoryId = null
     }else{
     _tmpCategoryId = it.getString(_cursorIndexOfCategoryId)
     }
     var _tmpEventDescription: Map<String, Any>?
     var _tmp_5: String?
     if(it.isNull(_cursorIndexOfEventDescription)){
     _tmp_5 = null
     }else{
     _tmp_5 = it.getString(_cursorIndexOfEventDescription)
     }
     _tmpEventDescription = Converters.toMap(_tmp_5
     )
     var _tmpEventSettings: Map<String, Any>?
     var _tmp_6: String?
     if(it.isNull(_cursorIndexOfEventSettings)){
     _tmp_6 = null
     }else{
     _tmp_6 = it.getString(_cursorIndexOfEventSettings)
     }
     _tmpEventSettings = Converters.toMap(_tmp_6
     )
     var _tmpEventConfig: Map<String, Any>?
     var _tmp_7: String?
     if(it.isNull(_cursorIndexOfEventConfig)){
     _tmp_7 = null
     }else{
     _tmp_7 = it.getString(_cursorIndexOfEventConfig)
     }
     _tmpEventConfig = Converters.toMap(_tmp_7
     )
     var _tmpEventActions: Map<String, Any>?
     var _tmp_8: String?
     if(it.isNull(_cursorIndexOfEventActions)){
     _tmp_8 = null
     }else{
     _tmp_8 = it.getString(_cursorIndexOfEventActions)
     }
     _tmpEventActions = Converters.toMap(_tmp_8
     )
     var _tmpI18n: Map<String, Any>?
     var _tmp_9: String?
     if(it.isNull(_cursorIndexOfI18n)){
     _tmp_9 = null
     }else{
     _tmp_9 = it.getString(_cursorIndexOfI18n)
     }
     _tmpI18n = Converters.toMap(_tmp_9
     )
     var _tmpAnalyticsEndpoint: String?
     if(it.isNull(_cursorIndexOfAnalyticsEndpoint)){
     _tmpAnalyticsEndpoint = null
     }else{
     _tmpAnalyticsEndpoint = it.getString(_cursorIndexOfAnalyticsEndpoint)
     }
     var _tmpTheme: Map<String, Any>?
     var _tmp_10: String?
     if(it.isNull(_cursorIndexOfTheme)){
     _tmp_10 = null
     }else{
     _tmp_10 = it.getString(_cursorIndexOfTheme)
     }
     _tmpTheme = Converters.toMap(_tmp_10
     )
     var _tmpAllNavs: Map<String, Any>?
     var _tmp_11: String?
     if(it.isNull(_cursorIndexOfAllNavs)){
     _tmp_11 = null
     }else{
     _tmp_11 = it.getString(_cursorIndexOfAllNavs)
     }
     _tmpAllNavs = Converters.toMap(_tmp_11
     )
     var _tmpMenuItems: Map<String, Any>?
     var _tmp_12: String?
     if(it.isNull(_cursorIndexOfMenuItems)){
     _tmp_12 = null
     }else{
     _tmp_12 = it.getString(_cursorIndexOfMenuItems)
     }
     _tmpMenuItems = Converters.toMap(_tmp_12
     )
     var _tmpBottomBarItems: Map<String, Any>?
     var _tmp_13: String?
     if(it.isNull(_cursorIndexOfBottomBarItems)){
     _tmp_13 = null
     }else{
     _tmp_13 = it.getString(_cursorIndexOfBottomBarItems)
     }
     _tmpBottomBarItems = Converters.toMap(_tmp_13
     )
     var _tmpOfflineBannerUrl: String?
     if(it.isNull(_cursorIndexOfOfflineBannerUrl)){
     _tmpOfflineBannerUrl = null
     }else{
     _tmpOfflineBannerUrl = it.getString(_cursorIndexOfOfflineBannerUrl)
     }
     var _tmpOfflineAgenda: Map<String, Any>?
     var _tmp_14: String?
     if(it.isNull(_cursorIndexOfOfflineAgenda)){
     _tmp_14 = null
     }else{
     _tmp_14 = it.getString(_cursorIndexOfOfflineAgenda)
     }
     _tmpOfflineAgenda = Converters.toMap(_tmp_14
     )
     var _tmpLastOfflineRefreshMillis: Long
     _tmpLastOfflineRefreshMillis = it.getLong(_cursorIndexOfLastOfflineRefreshMillis)
     var _tmpDynamicExtensions: Map<String, Any>?
     var _tmp_15: String?
     if(it.isNull(_cursorIndexOfDynamicExtensions)){
     _tmp_15 = null
     }else{
     _tmp_15 = it.getString(_cursorIndexOfDynamicExtensions)
     }
     _tmpDynamicExtensions = Converters.toMap(_tmp_15
     )
     var _tmpConfig: Map<String, Any>?
     var _tmp_16: String?
     if(it.isNull(_cursorIndexOfConfig)){
     _tmp_16 = null
     }else{
     _tmp_16 = it.getString(_cursorIndexOfConfig)
     }
     _tmpConfig = Converters.toMap(_tmp_16
     )
     var _tmpUser: Map<String, Any>?
     var _tmp_17: String?
     if(it.isNull(_cursorIndexOfUser)){
     _tmp_17 = null
     }else{
     _tmp_17 = it.getString(_cursorIndexOfUser)
     }
     _tmpUser = Converters.toMap(_tmp_17
     )
     var _tmpTimeZoneName: String?
     if(it.isNull(_cursorIndexOfTimeZoneName)){
     _tmpTimeZoneName = null
     }else{
     _tmpTimeZoneName = it.getString(_cursorIndexOfTimeZoneName)
     }
     var _tmpStage: String?
     if(it.isNull(_cursorIndexOfStage)){
     _tmpStage = null
     }else{
     _tmpStage = it.getString(_cursorIndexOfStage)
     }
     var _tmpActiveEvent: Boolean
     val _tmp_18: Int
     _tmp_18 = it.getInt(_cursorIndexOfActiveEvent)
     _tmpActiveEvent = (_tmp_18 != 0)
     var _tmpIsActivationStoryboardChecked: Boolean
     val _tmp_19: Int
     _tmp_19 = it.getInt(_cursorIndexOfIsActivationStoryboardChecked)
     _tmpIsActivationStoryboardChecked = (_tmp_19 != 0)
     var _tmpStreamID3Enabled: Map<String, Any>?
     var _tmp_20: String?
     if(it.isNull(_cursorIndexOfStreamID3Enabled)){
     _tmp_20 = null
     }else{
     _tmp_20 = it.getString(_cursorIndexOfStreamID3Enabled)
     }
     _tmpStreamID3Enabled = Converters.toMap(_tmp_20
     )
     var _tmpAnonymizedPid: String?
     if(it.isNull(_cursorIndexOfAnonymizedPid)){
     _tmpAnonymizedPid = null
     }else{
     _tmpAnonymizedPid = it.getString(_cursorIndexOfAnonymizedPid)
     }
     // Same positional construction as in getAllEvents. Adding a column means editing every event
     // reader in this class, not just one.
     _item = PrireRoEvent(_tmpEid,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages,_tmpMixPanelPID,_tmpActivationUUID,_tmpPrivateKey,_tmpManifest,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpEventDescription,_tmpEventSettings,_tmpEventConfig,_tmpEventActions,_tmpI18n,_tmpAnalyticsEndpoint,_tmpTheme,_tmpAllNavs,_tmpMenuItems,_tmpBottomBarItems,_tmpOfflineBannerUrl,_tmpOfflineAgenda,_tmpLastOfflineRefreshMillis,_tmpDynamicExtensions,_tmpConfig,_tmpUser,_tmpTimeZoneName,_tmpStage,_tmpActiveEvent,_tmpIsActivationStoryboardChecked,_tmpStreamID3Enabled,_tmpAnonymizedPid)
     _result.add(_item)
    }
    return _result
    }
   }
   // Releases the shared query only when this Callable is garbage-collected. Until then the flow
   // keeps rerunning the same bound statement.
   protected fun finalize() {
    _statement.release()
   }
  }
  )
  }
 /**
  * Filters on isInvitation = 1, which matches the 1 that the event adapter binds for true. Readers
  * treat any non-zero value as true, so a row holding 2 would read as an invitation but would not
  * be selected here.
  */
 override fun observeInvitations(): Flow<List<PrireRoEvent>> {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events WHERE isInvitation = 1", 0)
  return RoomCoroutines.createFlow(__db, arrayOf("events"), object : Callable<List<PrireRoEvent>>{
   
   override fun call(): List<PrireRoEvent> {
    // Runs once per emission. Like the other observed readers, it closes the cursor but keeps
    // _statement open for reuse.
    __db.query(_statement, null ).use{var _cursorIndexOfEid: Int = 0
    var _cursorIndexOfPid: Int = 1
    var _cursorIndexOfAppEIDPID: Int = 2
    var _cursorIndexOfActCode: Int = 3
    var _cursorIndexOfAuthKey: Int = 4
    var _cursorIndexOfImgUrl: Int = 5
    var _cursorIndexOfIsActivating: Int = 6
    var _cursorIndexOfIsInvitation: Int = 7
    var _cursorIndexOfIsTestEvent: Int = 8
    var _cursorIndexOfLanguages: Int = 9
    var _cursorIndexOfMixPanelPID: Int = 10
    var _cursorIndexOfActivationUUID: Int = 11
    var _cursorIndexOfPrivateKey: Int = 12
    var _cursorIndexOfManifest: Int = 13
    var _cursorIndexOfNodeUrl: Int = 14
    var _cursorIndexOfParentEvent: Int = 15
    var _cursorIndexOfCategoryId: Int = 16
    var _cursorIndexOfEventDescription: Int = 17
    var _cursorIndexOfEventSettings: Int = 18
    var _cursorIndexOfEventConfig: Int = 19
    var _cursorIndexOfEventActions: Int = 20
    var _cursorIndexOfI18n: Int = 21
    var _cursorIndexOfAnalyticsEndpoint: Int = 22
    var _cursorIndexOfTheme: Int = 23
    var _cursorIndexOfAllNavs: Int = 24
    var _cursorIndexOfMenuItems: Int = 25
    var _cursorIndexOfBottomBarItems: Int = 26
    var _cursorIndexOfOfflineBannerUrl: Int = 27
    var _cursorIndexOfOfflineAgenda: Int = 28
    var _cursorIndexOfLastOfflineRefreshMillis: Int = 29
    var _cursorIndexOfDynamicExtensions: Int = 30
    var _cursorIndexOfConfig: Int = 31
    var _cursorIndexOfUser: Int = 32
    var _cursorIndexOfTimeZoneName: Int = 33
    var _cursorIndexOfStage: Int = 34
    var _cursorIndexOfActiveEvent: Int = 35
    var _cursorIndexOfIsActivationStoryboardChecked: Int = 36
    var _cursorIndexOfStreamID3Enabled: Int = 37
    var _cursorIndexOfAnonymizedPid: Int = 38
    var _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(it.count)
    while(it.moveToNext()) {
     var _item: PrireRoEvent
     var _tmpEid: String?
     if(it.isNull(_cursorIndexOfEid)){
     _tmpEid = null
     }else{
     _tmpEid = it.getString(_cursorIndexOfEid)
     }
     var _tmpPid: String?
     if(it.isNull(_cursorIndexOfPid)){
     _tmpPid = null
     }else{
     _tmpPid = it.getString(_cursorIndexOfPid)
     }
     var _tmpAppEIDPID: String?
     if(it.isNull(_cursorIndexOfAppEIDPID)){
     _tmpAppEIDPID = null
     }else{
     _tmpAppEIDPID = it.getString(_cursorIndexOfAppEIDPID)
     }
     var _tmpActCode: String?
     if(it.isNull(_cursorIndexOfActCode)){
     _tmpActCode = null
     }else{
     _tmpActCode = it.getString(_cursorIndexOfActCode)
     }
     var _tmpAuthKey: String?
     if(it.isNull(_cursorIndexOfAuthKey)){
     _tmpAuthKey = null
     }else{
     _tmpAuthKey = it.getString(_cursorIndexOfAuthKey)
     }
     var _tmpImgUrl: String?
     if(it.isNull(_cursorIndexOfImgUrl)){
     _tmpImgUrl = null
     }else{
     _tmpImgUrl = it.getString(_cursorIndexOfImgUrl)
     }
     var _tmpIsActivating: Boolean
     var _tmp: Int
     _tmp = it.getInt(_cursorIndexOfIsActivating)
     _tmpIsActivating = (_tmp != 0)
     var _tmpIsInvitation: Boolean
     val _tmp_1: Int
     _tmp_1 = it.getInt(_cursorIndexOfIsInvitation)
     // For every row this query returns, the flag reads true, because the WHERE clause admits only
     // rows holding exactly 1.
     _tmpIsInvitation = (_tmp_1 != 0)
     var _tmpIsTestEvent: Boolean
     val _tmp_2: Int
     _tmp_2 = it.getInt(_cursorIndexOfIsTestEvent)
     _tmpIsTestEvent = (_tmp_2 != 0)
     var _tmpLanguages: List<String>?
     var _tmp_3: String?
     if(it.isNull(_cursorIndexOfLanguages)){
     _tmp_3 = null
     }else{
     _tmp_3 = it.getString(_cursorIndexOfLanguages)
     }
     _tmpLanguages = Converters.toStringList(_tmp_3
     )
     var _tmpMixPanelPID: String?
     if(it.isNull(_cursorIndexOfMixPanelPID)){
     _tmpMixPanelPID = null
     }else{
     _tmpMixPanelPID = it.getString(_cursorIndexOfMixPanelPID)
     }
     var _tmpActivationUUID: String?
     if(it.isNull(_cursorIndexOfActivationUUID)){
     _tmpActivationUUID = null
     }else{
     _tmpActivationUUID = it.getString(_cursorIndexOfActivationUUID)
     }
     var _tmpPrivateKey: String?
     if(it.isNull(_cursorIndexOfPrivateKey)){
     _tmpPrivateKey = null
     }else{
     _tmpPrivateKey = it.getString(_cursorIndexOfPrivateKey)
     }
     var _tmpManifest: Map<String, Any>?
     var _tmp_4: String?
     if(it.isNull(_cursorIndexOfManifest)){
     _tmp_4 = null
     }else{
     _tmp_4 = it.getString(_cursorIndexOfManifest)
     }
     _tmpManifest = Converters.toMap(_tmp_4
     )
     var _tmpNodeUrl: String?
     if(it.isNull(_cursorIndexOfNodeUrl)){
     _tmpNodeUrl = null
     }else{
     _tmpNodeUrl = it.getString(_cursorIndexOfNodeUrl)
     }
     var _tmpParentEvent: String?
     if(it.isNull(_cursorIndexOfParentEvent)){
     _tmpParentEvent = null
     }else{
     _tmpParentEvent = it.getString(_cursorIndexOfParentEvent)
     }
     var _tmpCategoryId: String?
     if(it.isNull(_cursorIndexOfCategoryId)){
     _tmpCategoryId = null
     }else{
     _tmpCategoryId = it.getString(_cursorIndexOfCategoryId)
     }
     var _tmpEventDescription: Map<String, Any>?
     var _tmp_5: String?
     if(it.isNull(_cursorIndexOfEventDescription)){
     _tmp_5 = null
     }else{
     _tmp_5 = it.getString(_cursorIndexOfEventDescription)
     }
     _tmpEventDescription = Converters.toMap(_tmp_5
     )
     var _tmpEventSettings: Map<String, Any>?
     var _tmp_6: String?
     if(it.isNull(_cursorIndexOfEventSettings)){
     _tmp_6 = null
     }else{
     _tmp_6 = it.getString(_cursorIndexOfEventSettings)
     }
     _tmpEventSettings = Converters.toMap(_tmp_6
     )
     var _tmpEventConfig: Map<String, Any>?
     var _tmp_7: String?
     if(it.isNull(_cursorIndexOfEventConfig)){
     _tmp_7 = null
     }else{
     _tmp_7 = it.getString(_cursorIndexOfEventConfig)
     }
     _tmpEventConfig = Converters.toMap(_tmp_7
     )
     var _tmpEventActions: Map<String, Any>?
     var _tmp_8: String?
     if(it.isNull(_cursorIndexOfEventActions)){
     _tmp_8 = null
     }else{
     _tmp_8 = it.getString(_cursorIndexOfEventActions)
     }
     _tmpEventActions = Converters.toMap(_tmp_8
     )
     var _tmpI18n: Map<String, Any>?
     var _tmp_9: String?
     if(it.isNull(_cursorIndexOfI18n)){
     _tmp_9 = null
     }else{
     _tmp_9 = it.getString(_cursorIndexOfI18n)
     }
     _tmpI18n = Converters.toMap(_tmp_9
     )
     var _tmpAnalyticsEndpoint: String?
     if(it.isNull(_cursorIndexOfAnalyticsEndpoint)){
     _tmpAnalyticsEndpoint = null
     }else{
     _tmpAnalyticsEndpoint = it.getString(_cursorIndexOfAnalyticsEndpoint)
     }
     var _tmpTheme: Map<String, Any>?
     var _tmp_10: String?
     if(it.isNull(_cursorIndexOfTheme)){
     _tmp_10 = null
     }else{
     _tmp_10 = it.getString(_cursorIndexOfTheme)
     }
     _tmpTheme = Converters.toMap(_tmp_10
     )
     var _tmpAllNavs: Map<String, Any>?
     var _tmp_11: String?
     if(it.isNull(_cursorIndexOfAllNavs)){
     _tmp_11 = null
     }else{
     _tmp_11 = it.getString(_cursorIndexOfAllNavs)
     }
     _tmpAllNavs = Converters.toMap(_tmp_11
     )
     var _tmpMenuItems: Map<String, Any>?
     var _tmp_12: String?
     if(it.isNull(_cursorIndexOfMenuItems)){
     _tmp_12 = null
     }else{
     _tmp_12 = it.getString(_cursorIndexOfMenuItems)
     }
     _tmpMenuItems = Converters.toMap(_tmp_12
     )
     var _tmpBottomBarItems: Map<String, Any>?
     var _tmp_13: String?
     if(it.isNull(_cursorIndexOfBottomBarItems)){
     _tmp_13 = null
     }else{
     _tmp_13 = it.getString(_cursorIndexOfBottomBarItems)
     }
     _tmpBottomBarItems = Converters.toMap(_tmp_13
     )
     var _tmpOfflineBannerUrl: String?
     if(it.isNull(_cursorIndexOfOfflineBannerUrl)){
     _tmpOfflineBannerUrl = null
     }else{
     _tmpOfflineBannerUrl = it.getString(_cursorIndexOfOfflineBannerUrl)
     }
     var _tmpOfflineAgenda: Map<String, Any>?
     var _tmp_14: String?
     if(it.isNull(_cursorIndexOfOfflineAgenda)){
     _tmp_14 = null
     }else{
     _tmp_14 = it.getString(_cursorIndexOfOfflineAgenda)
     }
     _tmpOfflineAgenda = Converters.toMap(_tmp_14
     )
     var _tmpLastOfflineRefreshMillis: Long
     _tmpLastOfflineRefreshMillis = it.getLong(_cursorIndexOfLastOfflineRefreshMillis)
     var _tmpDynamicExtensions: Map<String, Any>?
     var _tmp_15: String?
     if(it.isNull(_cursorIndexOfDynamicExtensions)){
     _tmp_15 = null
     }else{
     _tmp_15 = it.getString(_cursorIndexOfDynamicExtensions)
     }
     _tmpDynamicExtensions = Converters.toMap(_tmp_15
     )
     var _tmpConfig: Map<String, Any>?
     var _tmp_16: String?
     if(it.isNull(_cursorIndexOfConfig)){
     _tmp_16 = null
     }else{
     _tmp_16 = it.getString(_cursorIndexOfConfig)
     }
     _tmpConfig = Converters.toMap(_tmp_16
     )
     var _tmpUser: Map<String, Any>?
     var _tmp_17: String?
     if(it.isNull(_cursorIndexOfUser)){
     _tmp_17 = null
     }else{
     _tmp_17 = it.getString(_cursorIndexOfUser)
     }
     _tmpUser = Converters.toMap(_tmp_17
     )
     var _tmpTimeZoneName: String?
     if(it.isNull(_cursorIndexOfTimeZoneName)){
     _tmpTimeZoneName = null
     }else{
     _tmpTimeZoneName = it.getString(_cursorIndexOfTimeZoneName)
     }
     var _tmpStage: String?
     if(it.isNull(_cursorIndexOfStage)){
     _tmpStage = null
     }else{
     _tmpStage = it.getString(_cursorIndexOfStage)
     }
     var _tmpActiveEvent: Boolean
     val _tmp_18: Int
     _tmp_18 = it.getInt(_cursorIndexOfActiveEvent)
     _tmpActiveEvent = (_tmp_18 != 0)
     var _tmpIsActivationStoryboardChecked: Boolean
     val _tmp_19: Int
     _tmp_19 = it.getInt(_cursorIndexOfIsActivationStoryboardChecked)
     _tmpIsActivationStoryboardChecked = (_tmp_19 != 0)
     var _tmpStreamID3Enabled: Map<String, Any>?
     var _tmp_20: String?
     if(it.isNull(_cursorIndexOfStreamID3Enabled)){
     _tmp_20 = null
     }else{
     _tmp_20 = it.getString(_cursorIndexOfStreamID3Enabled)
     }
     _tmpStreamID3Enabled = Converters.toMap(_tmp_20
     )
     var _tmpAnonymizedPid: String?
     if(it.isNull(_cursorIndexOfAnonymizedPid)){
     _tmpAnonymizedPid = null
     }else{
     _tmpAnonymizedPid = it.getString(_cursorIndexOfAnonymizedPid)
     }
     _item = PrireRoEvent(_tmpEid,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages,_tmpMixPanelPID,_tmpActivationUUID,_tmpPrivateKey,_tmpManifest,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpEventDescription,_tmpEventSettings,_tmpEventConfig,_tmpEventActions,_tmpI18n,_tmpAnalyticsEndpoint,_tmpTheme,_tmpAllNavs,_tmpMenuItems,_tmpBottomBarItems,_tmpOfflineBannerUrl,_tmpOfflineAgenda,_tmpLastOfflineRefreshMillis,_tmpDynamicExtensions,_tmpConfig,_tmpUser,_tmpTimeZoneName,_tmpStage,_tmpActiveEvent,_tmpIsActivationStoryboardChecked,_tmpStreamID3Enabled,_tmpAnonymizedPid)
     _result.add(_item)
    }
    return _result
    }
   }
   protected fun finalize() {
    _statement.release()
   }
  }
  )
  }
 /**
  * Same single-row COUNT() pattern as countAccounts, applied to the events table. An empty table
  * gives 0, not null.
  */
 override suspend fun countEvents(): Int? {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT() From events", 0)
  val _cancellationSignal: CancellationSignal? = if(Build.VERSION.SDK_INT >= 16)SignalFactory.create()else null
  return RoomCoroutines.executeCancellable(__db, _cancellationSignal, object : Callable<Int?>{
   
   override fun call(): Int? {
    __db.query(_statement, null ).let{ try {var _result: Int?
    if(it.moveToFirst()){
     var _tmp: Int?
     if(it.isNull(0)){
     _tmp = null
     }else{
     _tmp = it.getInt(0)
     }
     _result = _tmp
     }else{
     _result = null
     }
    return _result
    }finally{
     it.close()
     _statement.release()
    }
    }
   }
  }
  )
  }
 /**
  * Binds eid at 1 and pid at 2, then hands the bound query and this DAO to EventQueryCallable.
  * Unlike the other one-shot reads, this method neither maps rows nor releases _statement itself.
  * A null eid or pid can match no row, because an = comparison with NULL is never true.
  */
 override suspend fun getEvent(eid: String?, pid: String?): PrireRoEvent? {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * From events WHERE eid = ? AND pid = ?", 2)
  if(eid  == null ){
   _statement.bindNull(1)
   }else{
   _statement.bindString(1,eid)
   }
  if(pid  == null ){
   _statement.bindNull(2)
   }else{
   _statement.bindString(2,pid)
   }
  val _cancellationSignal: CancellationSignal? = if(Build.VERSION.SDK_INT >= 16)SignalFactory.create()else null
  // executeCancellable receives the callable together with the same API-dependent signal used by
  // the other one-shot reads.
  return RoomCoroutines.executeCancellable(__db, _cancellationSignal, EventQueryCallable(this, _statement)
  )
  }
 /**
  * Returns the first event whose activeEvent column equals 1, or null if there is none. With no
  * ORDER BY, which active event comes first is not fixed when more than one has the flag set.
  */
 override suspend fun getActiveEvent(): PrireRoEvent? {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events WHERE activeEvent = 1", 0)
  val _cancellationSignal: CancellationSignal? = if(Build.VERSION.SDK_INT >= 16)SignalFactory.create()else null
  return RoomCoroutines.executeCancellable(__db, _cancellationSignal, object : Callable<PrireRoEvent?>{
   
   override fun call(): PrireRoEvent? {
    // These index variables are declared before the cursor block and assigned inside it. They take
    // the same fixed positions that the list readers use, because the SELECT list is identical.
    var _cursorIndexOfEid: Int
    var _cursorIndexOfPid: Int
    var _cursorIndexOfAppEIDPID: Int
    var _cursorIndexOfActCode: Int
    var _cursorIndexOfAuthKey: Int
    var _cursorIndexOfImgUrl: Int
    var _cursorIndexOfIsActivating: Int
    var _cursorIndexOfIsInvitation: Int
    var _cursorIndexOfIsTestEvent: Int
    var _cursorIndexOfLanguages: Int
    var _cursorIndexOfMixPanelPID: Int
    var _cursorIndexOfActivationUUID: Int
    var _cursorIndexOfPrivateKey: Int
    var _cursorIndexOfManifest: Int
    var _cursorIndexOfNodeUrl: Int
    var _cursorIndexOfParentEvent: Int
    var _cursorIndexOfCategoryId: Int
    var _cursorIndexOfEventDescription: Int
    var _cursorIndexOfEventSettings: Int
    var _cursorIndexOfEventConfig: Int
    var _cursorIndexOfEventActions: Int
    var _cursorIndexOfI18n: Int
    var _cursorIndexOfAnalyticsEndpoint: Int
    var _cursorIndexOfTheme: Int
    var _cursorIndexOfAllNavs: Int
    var _cursorIndexOfMenuItems: Int
    var _cursorIndexOfBottomBarItems: Int
    var _cursorIndexOfOfflineBannerUrl: Int
    var _cursorIndexOfOfflineAgenda: Int
    var _cursorIndexOfLastOfflineRefreshMillis: Int
    var _cursorIndexOfDynamicExtensions: Int
    var _cursorIndexOfConfig: Int
    var _cursorIndexOfUser: Int
    var _cursorIndexOfTimeZoneName: Int
    var _cursorIndexOfStage: Int
    var _cursorIndexOfActiveEvent: Int
    var _cursorIndexOfIsActivationStoryboardChecked: Int
    var _cursorIndexOfStreamID3Enabled: Int
    var _cursorIndexOfAnonymizedPid: Int
    // The try covers the index assignments and the mapping, so the finally closes the cursor and
    // releases the query even if a conversion throws.
    __db.query(_statement, null ).let{ try {_cursorIndexOfEid = 0
    _cursorIndexOfPid = 1
    _cursorIndexOfAppEIDPID = 2
    _cursorIndexOfActCode = 3
    _cursorIndexOfAuthKey = 4
    _cursorIndexOfImgUrl = 5
    _cursorIndexOfIsActivating = 6
    _cursorIndexOfIsInvitation = 7
    _cursorIndexOfIsTestEvent = 8
    _cursorIndexOfLanguages = 9
    _cursorIndexOfMixPanelPID = 10
    _cursorIndexOfActivationUUID = 11
    _cursorIndexOfPrivateKey = 12
    _cursorIndexOfManifest = 13
    _cursorIndexOfNodeUrl = 14
    _cursorIndexOfParentEvent = 15
    _cursorIndexOfCategoryId = 16
    _cursorIndexOfEventDescription = 17
    _cursorIndexOfEventSettings = 18
    _cursorIndexOfEventConfig = 19
    _cursorIndexOfEventActions = 20
    _cursorIndexOfI18n = 21
    _cursorIndexOfAnalyticsEndpoint = 22
    _cursorIndexOfTheme = 23
    _cursorIndexOfAllNavs = 24
    _cursorIndexOfMenuItems = 25
    _cursorIndexOfBottomBarItems = 26
    _cursorIndexOfOfflineBannerUrl = 27
    _cursorIndexOfOfflineAgenda = 28
    _cursorIndexOfLastOfflineRefreshMillis = 29
    _cursorIndexOfDynamicExtensions = 30
    _cursorIndexOfConfig = 31
    _cursorIndexOfUser = 32
    _cursorIndexOfTimeZoneName = 33
    _cursorIndexOfStage = 34
    _cursorIndexOfActiveEvent = 35
    _cursorIndexOfIsActivationStoryboardChecked = 36
    _cursorIndexOfStreamID3Enabled = 37
    _cursorIndexOfAnonymizedPid = 38
    var _result: PrireRoEvent?
    if(it.moveToFirst()){
     var _tmpEid: String?
     if(it.isNull(_cursorIndexOfEid)){
     _tmpEid = null
     }else{
     _tmpEid = it.getString(_cursorIndexOfEid)
     }
     var _tmpPid: String?
     if(it.isNull(_cursorIndexOfPid)){
     _tmpPid = null
     }else{
     _tmpPid = it.getString(_cursorIndexOfPid)
     }
     var _tmpAppEIDPID: String?
     if(it.isNull(_cursorIndexOfAppEIDPID)){
     _tmpAppEIDPID = null
     }else{
     _tmpAppEIDPID = it.getString(_cursorIndexOfAppEIDPID)
     }
     var _tmpActCode: String?
     if(it.isNull(_cursorIndexOfActCode)){
     _tmpActCode = null
     }else{
     _tmpActCode = it.getString(_cursorIndexOfActCode)
     }
     var _tmpAuthKey: String?
     if(it.isNull(_cursorIndexOfAuthKey)){
     _tmpAuthKey = null
     }else{
     _tmpAuthKey = it.getString(_cursorIndexOfAuthKey)
     }
     var _tmpImgUrl: String?
     if(it.isNull(_cursorIndexOfImgUrl)){
     _tmpImgUrl = null
     }else{
     _tmpImgUrl = it.getString(_cursorIndexOfImgUrl)
     }
     var _tmpIsActivating: Boolean
     var _tmp: Int
     _tmp = it.getInt(_cursorIndexOfIsActivating)
     _tmpIsActivating = (_tmp != 0)
     var _tmpIsInvitation: Boolean
     val _tmp_1: Int
     _tmp_1 = it.getInt(_cursorIndexOfIsInvitation)
     _tmpIsInvitation = (_tmp_1 != 0)
     var _tmpIsTestEvent: Boolean
     val _tmp_2: Int
     _tmp_2 = it.getInt(_cursorIndexOfIsTestEvent)
     _tmpIsTestEvent = (_tmp_2 != 0)
     var _tmpLanguages: List<String>?
     var _tmp_3: String?
     if(it.isNull(_cursorIndexOfLanguages)){
     _tmp_3 = null
     }else{
     _tmp_3 = it.getString(_cursorIndexOfLanguages)
     }
     _tmpLanguages = Converters.toStringList(_tmp_3
     )
     var _tmpMixPanelPID: String?
     if(it.isNull(_cursorIndexOfMixPanelPID)){
     _tmpMixPanelPID = null
     }else{
     _tmpMixPanelPID = it.getString(_cursorIndexOfMixPanelPID)
     }
     var _tmpActivationUUID: String?
     if(it.isNull(_cursorIndexOfActivationUUID)){
     _tmpActivationUUID = null
     }else{
     _tmpActivationUUID = it.getString(_cursorIndexOfActivationUUID)
     }
     var _tmpPrivateKey: String?
     if(it.isNull(_cursorIndexOfPrivateKey)){
     _tmpPrivateKey = null
     }else{
     _tmpPrivateKey = it.getString(_cursorIndexOfPrivateKey)
     }
     var _tmpManifest: Map<String, Any>?
     var _tmp_4: String?
     if(it.isNull(_cursorIndexOfManifest)){
     _tmp_4 = null
     }else{
     _tmp_4 = it.getString(_cursorIndexOfManifest)
     }
     _tmpManifest = Converters.toMap(_tmp_4
     )
     var _tmpNodeUrl: String?
     if(it.isNull(_cursorIndexOfNodeUrl)){
     _tmpNodeUrl = null
     }else{
     _tmpNodeUrl = it.getString(_cursorIndexOfNodeUrl)
     }
     var _tmpParentEvent: String?
     if(it.isNull(_cursorIndexOfParentEvent)){
     _tmpParentEvent = null
     }else{
     _tmpParentEvent = it.getString(_cursorIndexOfParentEvent)
     }
     var _tmpCategoryId: String?
     if(it.isNull(_cursorIndexOfCategoryId)){
     _tmpCategoryId = null
     }else{
     _tmpCategoryId = it.getString(_cursorIndexOfCategoryId)
     }
     var _tmpEventDescription: Map<String, Any>?
     var _tmp_5: String?
     if(it.isNull(_cursorIndexOfEventDescription)){
     _tmp_5 = null
     }else{
     _tmp_5 = it.getString(_cursorIndexOfEventDescription)
     }
     _tmpEventDescription = Converters.toMap(_tmp_5
     )
     var _tmpEventSettings: Map<String, Any>?
     var _tmp_6: String?
     if(it.isNull(_cursorIndexOfEventSettings)){
     _tmp_6 = null
     }else{
     _tmp_6 = it.getString(_cursorIndexOfEventSettings)
     }
     _tmpEventSettings = Converters.toMap(_tmp_6
     )
     var _tmpEventConfig: Map<String, Any>?
     var _tmp_7: String?
     if(it.isNull(_cursorIndexOfEventConfig)){
     _tmp_7 = null
     }else{
     _tmp_7 = it.getString(_cursorIndexOfEventConfig)
     }
     _tmpEventConfig = Converters.toMap(_tmp_7
     )
     var _tmpEventActions: Map<String, Any>?
     var _tmp_8: String?
     if(it.isNull(_cursorIndexOfEventActions)){
     _tmp_8 = null
     }else{
     _tmp_8 = it.getString(_cursorIndexOfEventActions)
     }
     _tmpEventActions = Converters.toMap(_tmp_8
     )
     var _tmpI18n: Map<String, Any>?
     var _tmp_9: String?
     if(it.isNull(_cursorIndexOfI18n)){
     _tmp_9 = null
     }else{
     _tmp_9 = it.getString(_cursorIndexOfI18n)
     }
     _tmpI18n = Converters.toMap(_tmp_9
     )
     var _tmpAnalyticsEndpoint: String?
     if(it.isNull(_cursorIndexOfAnalyticsEndpoint)){
     _tmpAnalyticsEndpoint = null
     }else{
     _tmpAnalyticsEndpoint = it.getString(_cursorIndexOfAnalyticsEndpoint)
     }
     var _tmpTheme: Map<String, Any>?
     var _tmp_10: String?
     if(it.isNull(_cursorIndexOfTheme)){
     _tmp_10 = null
     }else{
     _tmp_10 = it.getString(_cursorIndexOfTheme)
     }
     _tmpTheme = Converters.toMap(_tmp_10
     )
     var _tmpAllNavs: Map<String, Any>?
     var _tmp_11: String?
     if(it.isNull(_cursorIndexOfAllNavs)){
     _tmp_11 = null
     }else{
     _tmp_11 = it.getString(_cursorIndexOfAllNavs)
     }
     _tmpAllNavs = Converters.toMap(_tmp_11
     )
     var _tmpMenuItems: Map<String, Any>?
     var _tmp_12: String?
     if(it.isNull(_cursorIndexOfMenuItems)){
     _tmp_12 = null
     }else{
     _tmp_12 = it.getString(_cursorIndexOfMenuItems)
     }
     _tmpMenuItems = Converters.toMap(_tmp_12
     )
     var _tmpBottomBarItems: Map<String, Any>?
     var _tmp_13: String?
     if(it.isNull(_cursorIndexOfBottomBarItems)){
     _tmp_13 = null
     }else{
     _tmp_13 = it.getString(_cursorIndexOfBottomBarItems)
     }
     _tmpBottomBarItems = Converters.toMap(_tmp_13
     )
     var _tmpOfflineBannerUrl: String?
     if(it.isNull(_cursorIndexOfOfflineBannerUrl)){
     _tmpOfflineBannerUrl = null
     }else{
     _tmpOfflineBannerUrl = it.getString(_cursorIndexOfOfflineBannerUrl)
     }
     var _tmpOfflineAgenda: Map<String, Any>?
     var _tmp_14: String?
     if(it.isNull(_cursorIndexOfOfflineAgenda)){
     _tmp_14 = null
     }else{
     _tmp_14 = it.getString(_cursorIndexOfOfflineAgenda)
     }
     _tmpOfflineAgenda = Converters.toMap(_tmp_14
     )
     var _tmpLastOfflineRefreshMillis: Long
     _tmpLastOfflineRefreshMillis = it.getLong(_cursorIndexOfLastOfflineRefreshMillis)
     var _tmpDynamicExtensions: Map<String, Any>?
     var _tmp_15: String?
     if(it.isNull(_cursorIndexOfDynamicExtensions)){
     _tmp_15 = null
     }else{
     _tmp_15 = it.getString(_cursorIndexOfDynamicExtensions)
     }
     _tmpDynamicExtensions = Converters.toMap(_tmp_15
     )
     var _tmpConfig: Map<String, Any>?
     var _tmp_16: String?
     if(it.isNull(_cursorIndexOfConfig)){
     _tmp_16 = null
     }else{
     _tmp_16 = it.getString(_cursorIndexOfConfig)
     }
     _tmpConfig = Converters.toMap(_tmp_16
     )
     var _tmpUser: Map<String, Any>?
     var _tmp_17: String?
     if(it.isNull(_cursorIndexOfUser)){
     _tmp_17 = null
     }else{
     _tmp_17 = it.getString(_cursorIndexOfUser)
     }
     _tmpUser = Converters.toMap(_tmp_17
     )
     var _tmpTimeZoneName: String?
     if(it.isNull(_cursorIndexOfTimeZoneName)){
     _tmpTimeZoneName = null
     }else{
     _tmpTimeZoneName = it.getString(_cursorIndexOfTimeZoneName)
     }
     var _tmpStage: String?
     if(it.isNull(_cursorIndexOfStage)){
     _tmpStage = null
     }else{
     _tmpStage = it.getString(_cursorIndexOfStage)
     }
     var _tmpActiveEvent: Boolean
     val _tmp_18: Int
     _tmp_18 = it.getInt(_cursorIndexOfActiveEvent)
     _tmpActiveEvent = (_tmp_18 != 0)
     var _tmpIsActivationStoryboardChecked: Boolean
     val _tmp_19: Int
     _tmp_19 = it.getInt(_cursorIndexOfIsActivationStoryboardChecked)
     _tmpIsActivationStoryboardChecked = (_tmp_19 != 0)
     var _tmpStreamID3Enabled: Map<String, Any>?
     var _tmp_20: String?
     if(it.isNull(_cursorIndexOfStreamID3Enabled)){
     _tmp_20 = null
     }else{
     _tmp_20 = it.getString(_cursorIndexOfStreamID3Enabled)
     }
     _tmpStreamID3Enabled = Converters.toMap(_tmp_20
     )
     var _tmpAnonymizedPid: String?
     if(it.isNull(_cursorIndexOfAnonymizedPid)){
     _tmpAnonymizedPid = null
     }else{
     _tmpAnonymizedPid = it.getString(_cursorIndexOfAnonymizedPid)
     }
     // Only the first row is mapped. Any further active rows are left unread.
     _result = PrireRoEvent(_tmpEid,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages,_tmpMixPanelPID,_tmpActivationUUID,_tmpPrivateKey,_tmpManifest,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpEventDescription,_tmpEventSettings,_tmpEventConfig,_tmpEventActions,_tmpI18n,_tmpAnalyticsEndpoint,_tmpTheme,_tmpAllNavs,_tmpMenuItems,_tmpBottomBarItems,_tmpOfflineBannerUrl,_tmpOfflineAgenda,_tmpLastOfflineRefreshMillis,_tmpDynamicExtensions,_tmpConfig,_tmpUser,_tmpTimeZoneName,_tmpStage,_tmpActiveEvent,_tmpIsActivationStoryboardChecked,_tmpStreamID3Enabled,_tmpAnonymizedPid)
     }else{
     _result = null
     }
    return _result
    }finally{
     it.close()
     // Releasing here is correct because this Callable runs exactly once for a suspend read,
     // unlike the observed readers, which release in finalize.
     _statement.release()
    }
    }
   }
  }
  )
  }
 /**
  * Exposes the active event as LiveData through the invalidation tracker of __db, registered on
  * the events table. The false argument tells Room not to wrap each computation in a transaction.
  * While observed, the value is recomputed after the events table changes and becomes null when no
  * row has activeEvent = 1.
  */
 override fun observeActiveEvent(): LiveData<PrireRoEvent?> {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events WHERE activeEvent = 1", 0)
  return __db.invalidationTracker.createLiveData(arrayOf("events"), false, object : Callable<PrireRoEvent?>{
   
   override fun call(): PrireRoEvent? {
    var _cursorIndexOfEid: Int
    var _cursorIndexOfPid: Int
    var _cursorIndexOfAppEIDPID: Int
    var _cursorIndexOfActCode: Int
    var _cursorIndexOfAuthKey: Int
    var _cursorIndexOfImgUrl: Int
    var _cursorIndexOfIsActivating: Int
    var _cursorIndexOfIsInvitation: Int
    var _cursorIndexOfIsTestEvent: Int
    var _cursorIndexOfLanguages: Int
    var _cursorIndexOfMixPanelPID: Int
    var _cursorIndexOfActivationUUID: Int
    var _cursorIndexOfPrivateKey: Int
    var _cursorIndexOfManifest: Int
    var _cursorIndexOfNodeUrl: Int
    var _cursorIndexOfParentEvent: Int
    var _cursorIndexOfCategoryId: Int
    var _cursorIndexOfEventDescription: Int
    var _cursorIndexOfEventSettings: Int
    var _cursorIndexOfEventConfig: Int
    var _cursorIndexOfEventActions: Int
    var _cursorIndexOfI18n: Int
    var _cursorIndexOfAnalyticsEndpoint: Int
    var _cursorIndexOfTheme: Int
    var _cursorIndexOfAllNavs: Int
    var _cursorIndexOfMenuItems: Int
    var _cursorIndexOfBottomBarItems: Int
    var _cursorIndexOfOfflineBannerUrl: Int
    var _cursorIndexOfOfflineAgenda: Int
    var _cursorIndexOfLastOfflineRefreshMillis: Int
    var _cursorIndexOfDynamicExtensions: Int
    var _cursorIndexOfConfig: Int
    var _cursorIndexOfUser: Int
    var _cursorIndexOfTimeZoneName: Int
    var _cursorIndexOfStage: Int
    var _cursorIndexOfActiveEvent: Int
    var _cursorIndexOfIsActivationStoryboardChecked: Int
    var _cursorIndexOfStreamID3Enabled: Int
    var _cursorIndexOfAnonymizedPid: Int
    // use closes only the cursor. The query stays bound and open because the LiveData can run this
    // Callable again after each change to events.
    __db.query(_statement, null ).use{_cursorIndexOfEid = 0
    _cursorIndexOfPid = 1
    _cursorIndexOfAppEIDPID = 2
    _cursorIndexOfActCode = 3
    _cursorIndexOfAuthKey = 4
    _cursorIndexOfImgUrl = 5
    _cursorIndexOfIsActivating = 6
    _cursorIndexOfIsInvitation = 7
    _cursorIndexOfIsTestEvent = 8
    _cursorIndexOfLanguages = 9
    _cursorIndexOfMixPanelPID = 10
    _cursorIndexOfActivationUUID = 11
    _cursorIndexOfPrivateKey = 12
    _cursorIndexOfManifest = 13
    _cursorIndexOfNodeUrl = 14
    _cursorIndexOfParentEvent = 15
    _cursorIndexOfCategoryId = 16
    _cursorIndexOfEventDescription = 17
    _cursorIndexOfEventSettings = 18
    _cursorIndexOfEventConfig = 19
    _cursorIndexOfEventActions = 20
    _cursorIndexOfI18n = 21
    _cursorIndexOfAnalyticsEndpoint = 22
    _cursorIndexOfTheme = 23
    _cursorIndexOfAllNavs = 24
    _cursorIndexOfMenuItems = 25
    _cursorIndexOfBottomBarItems = 26
    _cursorIndexOfOfflineBannerUrl = 27
    _cursorIndexOfOfflineAgenda = 28
    _cursorIndexOfLastOfflineRefreshMillis = 29
    _cursorIndexOfDynamicExtensions = 30
    _cursorIndexOfConfig = 31
    _cursorIndexOfUser = 32
    _cursorIndexOfTimeZoneName = 33
    _cursorIndexOfStage = 34
    _cursorIndexOfActiveEvent = 35
    _cursorIndexOfIsActivationStoryboardChecked = 36
    _cursorIndexOfStreamID3Enabled = 37
    _cursorIndexOfAnonymizedPid = 38
    var _result: PrireRoEvent?
    if(it.moveToFirst()){
     var _tmpEid: String?
     if(it.isNull(_cursorIndexOfEid)){
     _tmpEid = null
     }else{
     _tmpEid = it.getString(_cursorIndexOfEid)
     }
     var _tmpPid: String?
     if(it.isNull(_cursorIndexOfPid)){
     _tmpPid = null
     }else{
     _tmpPid = it.getString(_cursorIndexOfPid)
     }
     var _tmpAppEIDPID: String?
     if(it.isNull(_cursorIndexOfAppEIDPID)){
     _tmpAppEIDPID = null
     }else{
     _tmpAppEIDPID = it.getString(_cursorIndexOfAppEIDPID)
     }
     var _tmpActCode: String?
     if(it.isNull(_cursorIndexOfActCode)){
     _tmpActCode = null
     }else{
     _tmpActCode = it.getString(_cursorIndexOfActCode)
     }
     var _tmpAuthKey: String?
     if(it.isNull(_cursorIndexOfAuthKey)){
     _tmpAuthKey = null
     }else{
     _tmpAuthKey = it.getString(_cursorIndexOfAuthKey)
     }
     var _tmpImgUrl: String?
     if(it.isNull(_cursorIndexOfImgUrl)){
     _tmpImgUrl = null
     }else{
     _tmpImgUrl = it.getString(_cursorIndexOfImgUrl)
     }
     var _tmpIsActivating: Boolean
     var _tmp: Int
     _tmp = it.getInt(_cursorIndexOfIsActivating)
     _tmpIsActivating = (_tmp != 0)
     var _tmpIsInvitation: Boolean
     val _tmp_1: Int
     _tmp_1 = it.getInt(_cursorIndexOfIsInvitation)
     _tmpIsInvitation = (_tmp_1 != 0)
     var _tmpIsTestEvent: Boolean
     val _tmp_2: Int
     _tmp_2 = it.getInt(_cursorIndexOfIsTestEvent)
     _tmpIsTestEvent = (_tmp_2 != 0)
     var _tmpLanguages: List<String>?
     var _tmp_3: String?
     if(it.isNull(_cursorIndexOfLanguages)){
     _tmp_3 = null
     }else{
     _tmp_3 = it.getString(_cursorIndexOfLanguages)
     }
     _tmpLanguages = Converters.toStringList(_tmp_3
     )
     var _tmpMixPanelPID: String?
     if(it.isNull(_cursorIndexOfMixPanelPID)){
     _tmpMixPanelPID = null
     }else{
     _tmpMixPanelPID = it.getString(_cursorIndexOfMixPanelPID)
     }
     var _tmpActivationUUID: String?
     if(it.isNull(_cursorIndexOfActivationUUID)){
     _tmpActivationUUID = null
     }else{
     _tmpActivationUUID = it.getString(_cursorIndexOfActivationUUID)
     }
     var _tmpPrivateKey: String?
     if(it.isNull(_cursorIndexOfPrivateKey)){
     _tmpPrivateKey = null
     }else{
     _tmpPrivateKey = it.getString(_cursorIndexOfPrivateKey)
     }
     var _tmpManifest: Map<String, Any>?
     var _tmp_4: String?
     if(it.isNull(_cursorIndexOfManifest)){
     _tmp_4 = null
     }else{
     _tmp_4 = it.getString(_cursorIndexOfManifest)
     }
     _tmpManifest = Converters.toMap(_tmp_4
     )
     var _tmpNodeUrl: String?
     if(it.isNull(_cursorIndexOfNodeUrl)){
     _tmpNodeUrl = null
     }else{
     _tmpNodeUrl = it.getString(_cursorIndexOfNodeUrl)
     }
     var _tmpParentEvent: String?
     if(it.isNull(_cursorIndexOfParentEvent)){
     _tmpParentEvent = null
     }else{
     _tmpParentEvent = it.getString(_cursorIndexOfParentEvent)
     }
     var _tmpCategoryId: String?
     if(it.isNull(_cursorIndexOfCategoryId)){
     _tmpCategoryId = null
     }else{
     _tmpCategoryId = it.getString(_cursorIndexOfCategoryId)
     }
     var _tmpEventDescription: Map<String, Any>?
     var _tmp_5: String?
     if(it.isNull(_cursorIndexOfEventDescription)){
     _tmp_5 = null
     }else{
     _tmp_5 = it.getString(_cursorIndexOfEventDescription)
     }
     _tmpEventDescription = Converters.toMap(_tmp_5
     )
     var _tmpEventSettings: Map<String, Any>?
     var _tmp_6: String?
     if(it.isNull(_cursorIndexOfEventSettings)){
     _tmp_6 = null
     }else{
     _tmp_6 = it.getString(_cursorIndexOfEventSettings)
     }
     _tmpEventSettings = Converters.toMap(_tmp_6
     )
     var _tmpEventConfig: Map<String, Any>?
     var _tmp_7: String?
     if(it.isNull(_cursorIndexOfEventConfig)){
     _tmp_7 = null
     }else{
     _tmp_7 = it.getString(_cursorIndexOfEventConfig)
     }
     _tmpEventConfig = Converters.toMap(_tmp_7
     )
     var _tmpEventActions: Map<String, Any>?
     var _tmp_8: String?
     if(it.isNull(_cursorIndexOfEventActions)){
     _tmp_8 = null
     }else{
     _tmp_8 = it.getString(_cursorIndexOfEventActions)
     }
     _tmpEventActions = Converters.toMap(_tmp_8
     )
     var _tmpI18n: Map<String, Any>?
     var _tmp_9: String?
     if(it.isNull(_cursorIndexOfI18n)){
     _tmp_9 = null
     }else{
     _tmp_9 = it.getString(_cursorIndexOfI18n)
     }
     _tmpI18n = Converters.toMap(_tmp_9
     )
     var _tmpAnalyticsEndpoint: String?
     if(it.isNull(_cursorIndexOfAnalyticsEndpoint)){
     _tmpAnalyticsEndpoint = null
     }else{
     _tmpAnalyticsEndpoint = it.getString(_cursorIndexOfAnalyticsEndpoint)
     }
     var _tmpTheme: Map<String, Any>?
     var _tmp_10: String?
     if(it.isNull(_cursorIndexOfTheme)){
     _tmp_10 = null
     }else{
     _tmp_10 = it.getString(_cursorIndexOfTheme)
     }
     _tmpTheme = Converters.toMap(_tmp_10
     )
     var _tmpAllNavs: Map<String, Any>?
     var _tmp_11: String?
     if(it.isNull(_cursorIndexOfAllNavs)){
     _tmp_11 = null
     }else{
     _tmp_11 = it.getString(_cursorIndexOfAllNavs)
     }
     _tmpAllNavs = Converters.toMap(_tmp_11
     )
     var _tmpMenuItems: Map<String, Any>?
     var _tmp_12: String?
     if(it.isNull(_cursorIndexOfMenuItems)){
     _tmp_12 = null
     }else{
     _tmp_12 = it.getString(_cursorIndexOfMenuItems)
     }
     _tmpMenuItems = Converters.toMap(_tmp_12
     )
     var _tmpBottomBarItems: Map<String, Any>?
     var _tmp_13: String?
     if(it.isNull(_cursorIndexOfBottomBarItems)){
     _tmp_13 = null
     }else{
     _tmp_13 = it.getString(_cursorIndexOfBottomBarItems)
     }
     _tmpBottomBarItems = Converters.toMap(_tmp_13
     )
     var _tmpOfflineBannerUrl: String?
     if(it.isNull(_cursorIndexOfOfflineBannerUrl)){
     _tmpOfflineBannerUrl = null
     }else{
     _tmpOfflineBannerUrl = it.getString(_cursorIndexOfOfflineBannerUrl)
     }
     var _tmpOfflineAgenda: Map<String, Any>?
     var _tmp_14: String?
     if(it.isNull(_cursorIndexOfOfflineAgenda)){
     _tmp_14 = null
     }else{
     _tmp_14 = it.getString(_cursorIndexOfOfflineAgenda)
     }
     _tmpOfflineAgenda = Converters.toMap(_tmp_14
     )
     var _tmpLastOfflineRefreshMillis: Long
     _tmpLastOfflineRefreshMillis = it.getLong(_cursorIndexOfLastOfflineRefreshMillis)
     var _tmpDynamicExtensions: Map<String, Any>?
     var _tmp_15: String?
     if(it.isNull(_cursorIndexOfDynamicExtensions)){
     _tmp_15 = null
     }else{
     _tmp_15 = it.getString(_cursorIndexOfDynamicExtensions)
     }
     _tmpDynamicExtensions = Converters.toMap(_tmp_15
     )
     var _tmpConfig: Map<String, Any>?
     var _tmp_16: String?
     if(it.isNull(_cursorIndexOfConfig)){
     _tmp_16 = null
     }else{
     _tmp_16 = it.getString(_cursorIndexOfConfig)
     }
     _tmpConfig = Converters.toMap(_tmp_16
     )
     var _tmpUser: Map<String, Any>?
     var _tmp_17: String?
     if(it.isNull(_cursorIndexOfUser)){
     _tmp_17 = null
     }else{
     _tmp_17 = it.getString(_cursorIndexOfUser)
     }
     _tmpUser = Converters.toMap(_tmp_17
     )
     var _tmpTimeZoneName: String?
     if(it.isNull(_cursorIndexOfTimeZoneName)){
     _tmpTimeZoneName = null
     }else{
     _tmpTimeZoneName = it.getString(_cursorIndexOfTimeZoneName)
     }
     var _tmpStage: String?
     if(it.isNull(_cursorIndexOfStage)){
     _tmpStage = null
     }else{
     _tmpStage = it.getString(_cursorIndexOfStage)
     }
     var _tmpActiveEvent: Boolean
     val _tmp_18: Int
     _tmp_18 = it.getInt(_cursorIndexOfActiveEvent)
     _tmpActiveEvent = (_tmp_18 != 0)
     var _tmpIsActivationStoryboardChecked: Boolean
     val _tmp_19: Int
     _tmp_19 = it.getInt(_cursorIndexOfIsActivationStoryboardChecked)
     _tmpIsActivationStoryboardChecked = (_tmp_19 != 0)
     var _tmpStreamID3Enabled: Map<String, Any>?
     var _tmp_20: String?
     if(it.isNull(_cursorIndexOfStreamID3Enabled)){
     _tmp_20 = null
     }else{
     _tmp_20 = it.getString(_cursorIndexOfStreamID3Enabled)
     }
     _tmpStreamID3Enabled = Converters.toMap(_tmp_20
     )
     var _tmpAnonymizedPid: String?
     if(it.isNull(_cursorIndexOfAnonymizedPid)){
     _tmpAnonymizedPid = null
     }else{
     _tmpAnonymizedPid = it.getString(_cursorIndexOfAnonymizedPid)
     }
     // Builds the same 39-argument event as getActiveEvent, so the LiveData and suspend variants
     // return equal objects for the same stored row.
     _result = PrireRoEvent(_tmpEid,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages,_tmpMixPanelPID,_tmpActivationUUID,_tmpPrivateKey,_tmpManifest,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpEventDescription,_tmpEventSettings,_tmpEventConfig,_tmpEventActions,_tmpI18n,_tmpAnalyticsEndpoint,_tmpTheme,_tmpAllNavs,_tmpMenuItems,_tmpBottomBarItems,_tmpOfflineBannerUrl,_tmpOfflineAgenda,_tmpLastOfflineRefreshMillis,_tmpDynamicExtensions,_tmpConfig,_tmpUser,_tmpTimeZoneName,_tmpStage,_tmpActiveEvent,_tmpIsActivationStoryboardChecked,_tmpStreamID3Enabled,_tmpAnonymizedPid)
     }else{
     _result = null
     }
    return _result
    }
   }
   // Releases the query once the LiveData's Callable is collected. This is the same lifetime rule
   // as the Flow readers.
   protected fun finalize() {
    _statement.release()
   }
  }
  )
  }
 /**
  * Looks up the pending batch for one key. The WHERE clause uses appEIDPID while the column is
  * created as appEidPid, and the two match because SQLite compares column names without regard to
  * case.
  */
 override suspend fun getAnalyticsEvents(appEidPid: String?): AnalyticsEvents? {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * From analytics_events WHERE appEIDPID = ?", 1)
  if(appEidPid  == null ){
   _statement.bindNull(1)
   }else{
   _statement.bindString(1,appEidPid)
   }
  // Same API-dependent cancellation signal as the other one-shot reads.
  val _cancellationSignal: CancellationSignal? = if(Build.VERSION.SDK_INT >= 16)SignalFactory.create()else null
  return RoomCoroutines.executeCancellable(__db, _cancellationSignal, object : Callable<AnalyticsEvents?>{
   
   override fun call(): AnalyticsEvents? {
    // Columns are looked up by name because the query uses SELECT *. The names match the two
    // columns created by the analytics insert adapter.
    __db.query(_statement, null ).let{ try {var _cursorIndexOfAppEidPid: Int = CursorColumns.columnIndex(it,"appEidPid")
    var _cursorIndexOfEvents: Int = CursorColumns.columnIndex(it,"events")
    var _result: AnalyticsEvents?
    if(it.moveToFirst()){
     var _tmpAppEidPid: String?
     if(it.isNull(_cursorIndexOfAppEidPid)){
     _tmpAppEidPid = null
     }else{
     _tmpAppEidPid = it.getString(_cursorIndexOfAppEidPid)
     }
     var _tmpEvents: List<Map<String, Any>>?
     var _tmp: String?
     if(it.isNull(_cursorIndexOfEvents)){
     _tmp = null
     }else{
     _tmp = it.getString(_cursorIndexOfEvents)
     }
     // Parses the events text directly with JsonSupport.mapper() and
     // Converters.EventsTypeReference into List<Map<String, Any>>. A NULL column makes _tmp!!
     // throw, and unparsable text makes readValue throw; in both cases the finally still closes
     // the cursor and releases the query.
     _tmpEvents = JsonSupport.mapper().readValue(_tmp!!, Converters.EventsTypeReference()
     )
     // The key is required non-null, so a row stored with a NULL appEidPid throws
     // NullPointerException here instead of returning null.
     _result = AnalyticsEvents(_tmpAppEidPid!!,_tmpEvents)
     }else{
     _result = null
     }
    return _result
    }finally{
     it.close()
     _statement.release()
    }
    }
   }
  }
  )
  }
 /**
  * Selects only the pid column for one appEidPid and emits the pids as a list, in no fixed order.
  * The key is bound once, so every rerun of this flow filters on the same value.
  */
 override fun observeBlockedUsers(appEidPid: String?): Flow<List<String?>> {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT pid From blocked_users WHERE appEidPid = ?", 1)
  if(appEidPid  == null ){
   _statement.bindNull(1)
   }else{
   _statement.bindString(1,appEidPid)
   }
  return RoomCoroutines.createFlow(__db, arrayOf("blocked_users"), object : Callable<List<String?>>{
   
   override fun call(): List<String?> {
    // Reads column 0 because the query selects a single column. A NULL pid is kept as a null entry
    // in the list rather than being skipped.
    __db.query(_statement, null ).use{var _result: MutableList<String?> = ArrayList<String?>(it.count)
    while(it.moveToNext()) {
     var _item: String?
     if(it.isNull(0)){
     _item = null
     }else{
     _item = it.getString(0)
     }
     _result.add(_item)
    }
    return _result
    }
   }
   // As with the other observed readers, the query is released only when this Callable is
   // collected.
   protected fun finalize() {
    _statement.release()
   }
  }
  )
  }
 /**
  * Returns the uuid map stored for one key, or null when no row matches. A null appEidPid always
  * gives null, since an = comparison with NULL is never true.
  */
 override suspend fun getContentUuids(appEidPid: String?): ContentUuids? {
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * From content_uuids WHERE appEIDPID = ?", 1)
  if(appEidPid  == null ){
   _statement.bindNull(1)
   }else{
   _statement.bindString(1,appEidPid)
   }
  val _cancellationSignal: CancellationSignal? = if(Build.VERSION.SDK_INT >= 16)SignalFactory.create()else null
  return RoomCoroutines.executeCancellable(__db, _cancellationSignal, object : Callable<ContentUuids?>{
   
   override fun call(): ContentUuids? {
    // Looks up appEidPid and uuids by name, which match the two columns created by the
    // content_uuids insert adapter.
    __db.query(_statement, null ).let{ try {var _cursorIndexOfAppEidPid: Int = CursorColumns.columnIndex(it,"appEidPid")
    var _cursorIndexOfUuids: Int = CursorColumns.columnIndex(it,"uuids")
    var _result: ContentUuids?
    if(it.moveToFirst()){
     var _tmpAppEidPid: String?
     if(it.isNull(_cursorIndexOfAppEidPid)){
     _tmpAppEidPid = null
     }else{
     _tmpAppEidPid = it.getString(_cursorIndexOfAppEidPid)
     }
     var _tmpUuids: Map<String, String>?
     var _tmp: String?
     if(it.isNull(_cursorIndexOfUuids)){
     _tmp = null
     }else{
     _tmp = it.getString(_cursorIndexOfUuids)
     }
     // Parses the stored text into Map<String, String> with Converters.UuidsTypeReference. A NULL
     // uuids column throws at _tmp!!, after which the finally still closes the cursor and releases
     // the query.
     _tmpUuids = JsonSupport.mapper().readValue(_tmp!!, Converters.UuidsTypeReference()
     )
     // Requires a non-null key from the row; a NULL appEidPid throws NullPointerException instead
     // of yielding null.
     _result = ContentUuids(_tmpAppEidPid!!,_tmpUuids)
     }else{
     _result = null
     }
    return _result
    }finally{
     it.close()
     _statement.release()
    }
    }
   }
  }
  )
  }
 /**
  * Room asks a generated DAO for the converter classes it needs. This one reports none, because
  * the conversions in this class call Converters' static members and JsonSupport.mapper() directly
  * rather than a registered converter instance.
  */
 companion object {
  @JvmStatic
  fun getRequiredConverters(): List<Class<*>> {
   return Collections.emptyList()
   }
  }
 }
