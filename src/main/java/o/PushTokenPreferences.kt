/*
 * Wraps four SharedPreferences stores, opened by the names in the companion, for push tokens,
 * events to retry, failed deletions and app versions. Retry entries are keyed by keyOf and store
 * the event's eid, while failed deletions store a caller-given key and value. key, markFailed and
 * tokensMap only forward to keyOf, storeEvent, storeDeleteFailed and deleteFailedEntries. The
 * nested Statement passes bind and close calls straight to a SQLiteProgram.
 */
package o

import android.content.SharedPreferences
import android.database.sqlite.SQLiteProgram
import com.prirero.android.domain.data.model.PrireRoEvent

class PushTokenPreferences(
    val pushPrefs: SharedPreferences = DatadogUserInfoProvider.read(Companion.PREFS_PUSH_TOKEN),
    val retryPrefs: SharedPreferences = DatadogUserInfoProvider.read(Companion.PREFS_PUSH_TOKEN_RETRY),
    val deletePrefs: SharedPreferences = DatadogUserInfoProvider.read(Companion.PREFS_PUSH_TOKEN_DELETE_FAILED),
    var appVersionPrefs: SharedPreferences = DatadogUserInfoProvider.read(Companion.PREFS_APP_VERSION)
) {
  companion object {
    val PREFS_PUSH_TOKEN = "push_token_preferences"

    val PREFS_PUSH_TOKEN_RETRY = "push_token_retry_preferences"

    val PREFS_PUSH_TOKEN_DELETE_FAILED = "push_token_delete_failed_preferences"

    val PREFS_APP_VERSION = "app_version_preferences"

    fun keyOf(event: PrireRoEvent): String {
      // Plain concatenation with no separator: eid "12" and pid "7" give "127" followed by the
      // suffix.
      return "${event.eid}${event.pid}${SurfaceCloseTask.suffix()}"
    }
  }

  // The names the push registration reads these by: its tokens, the events to register again, the app versions they
  // were registered with, and the unregistrations to send again.
  val tokens get() = pushPrefs
  val ids get() = retryPrefs
  val versions get() = appVersionPrefs
  val sent get() = deletePrefs

  fun key(event: PrireRoEvent) = keyOf(event)

  fun markFailed(event: PrireRoEvent) = storeEvent(event)

  fun markFailed(key: String, url: String) = storeDeleteFailed(key, url)

  fun tokensMap() = deleteFailedEntries()

  fun storeEvent(event: PrireRoEvent) {
    val key = keyOf(event)
    // apply() writes in the background; storing the same event again overwrites its earlier entry.
    retryPrefs.edit().putString(key, event.eid).apply()
  }

  fun storeDeleteFailed(key: String, value: String) {
    deletePrefs.edit().putString(key, value).apply()
  }

  fun deleteFailedEntries(): Map<String, *>? {
    return try {
      // Returns every stored entry, or null if reading the store throws.
      deletePrefs.all
    } catch (e: Exception) {
      null
    }
  }

  open class Statement
  private constructor() : NestedScrollView.SavedState {
    private lateinit var program: SQLiteProgram

    // Only this constructor sets program; indices are passed on unchanged, and SQLiteProgram
    // numbers them from 1.
    constructor(program: SQLiteProgram) : this() {
      this.program = program
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
      program.bindBlob(index, value)
    }

    final override fun bindDouble(
      index: Int,
      value: Double
    ) {
      program.bindDouble(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
      program.bindLong(index, value)
    }

    final override fun bindNull(index: Int) {
      program.bindNull(index)
    }

    final override fun bindString(index: Int, value: String?) {
      program.bindString(index, value)
    }

    override fun close() {
      program.close()
    }
  }
}
