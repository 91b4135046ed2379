/*
 * Holds a fixed set of database and session settings passed once to the constructor and exposed as
 * Java-visible fields. The init block copies each argument, replaces a null type-converter or
 * auto-migration list with an empty one, and derives hasIntent from whether an intent was given.
 * The only behaviour is isVersionAllowed, which combines requireMigration, allowDowngrade and the
 * private excludedVersions set to decide whether a move between two version numbers is permitted.
 */
package o

import android.content.Context
import android.content.Intent
import androidx.room.RoomDatabase
import java.io.File
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.Executor

class FeedImageSource(
    context: Context?,
    mediaMetadata: String?,
    mediaSessionToken: SessionHelper.Factory?,
    readConfig: RoomDatabase.read?,
    writeConfigs: MutableList<RoomDatabase.write?>?,
    autoCommit: Boolean,
    journalMode: RoomDatabase.JournalMode?,
    queryExecutor: Executor?,
    transactionExecutor: Executor?,
    intent: Intent?,
    allowDowngrade: Boolean,
    requireMigration: Boolean,
    excludedVersions: MutableSet<Int?>?,
    databaseName: String?,
    databaseFile: File?,
    inputStreamProvider: Callable<InputStream?>?,
    callbackInfo: RoomDatabase.IconCompatParcelizer?,
    typeConverters: MutableList<Any?>?,
    autoMigrationSpecs: MutableList<MigrationSpecs.Spec?>?
) {
    @JvmField
    val mediaSessionToken: SessionHelper.Factory?
    @JvmField
    val context: Context?
    @JvmField
    val mediaMetadata: String?
    @JvmField
    val readConfig: RoomDatabase.read?
    @JvmField
    val writeConfigs: MutableList<RoomDatabase.write?>?
    @JvmField
    val autoCommit: Boolean
    @JvmField
    val journalMode: RoomDatabase.JournalMode?
    @JvmField
    val queryExecutor: Executor?
    @JvmField
    val transactionExecutor: Executor?
    @JvmField
    val intent: Intent?
    @JvmField
    val allowDowngrade: Boolean
    @JvmField
    val requireMigration: Boolean
    /**
     * Private and read only by isVersionAllowed; null means no version is excluded.
     */
    private val excludedVersions: MutableSet<Int?>?
    @JvmField
    val databaseName: String?
    @JvmField
    val databaseFile: File?
    @JvmField
    val inputStreamProvider: Callable<InputStream?>?
    @JvmField
    val callbackInfo: RoomDatabase.IconCompatParcelizer?
    @JvmField
    val typeConverters: MutableList<Any?>
    @JvmField
    val autoMigrationSpecs: MutableList<MigrationSpecs.Spec?>
    @JvmField
    val hasIntent: Boolean

    init {
        this.mediaSessionToken = mediaSessionToken
        this.context = context
        this.mediaMetadata = mediaMetadata
        this.readConfig = readConfig
        this.writeConfigs = writeConfigs
        this.autoCommit = autoCommit
        this.journalMode = journalMode
        this.queryExecutor = queryExecutor
        this.transactionExecutor = transactionExecutor
        this.intent = intent
        // Computed once here, so it reflects only the intent given at construction.
        hasIntent = intent != null
        this.allowDowngrade = allowDowngrade
        this.requireMigration = requireMigration
        this.excludedVersions = excludedVersions
        this.databaseName = databaseName
        this.databaseFile = databaseFile
        this.inputStreamProvider = inputStreamProvider
        this.callbackInfo = callbackInfo
        // Collections.emptyList is unmodifiable, so when null was passed, adding to this list
        // throws UnsupportedOperationException; the same holds for autoMigrationSpecs below.
        this.typeConverters = typeConverters ?: Collections.emptyList<Any?>()
        this.autoMigrationSpecs =
            if (autoMigrationSpecs == null) Collections.emptyList<MigrationSpecs.Spec?>() else autoMigrationSpecs
    }

    /**
     * A downward move with requireMigration set is refused outright; otherwise the result needs
     * allowDowngrade and a fromVersion outside excludedVersions. For example, 3 to 2 with
     * requireMigration gives false; 2 to 3 with allowDowngrade and excluded {2} gives false; the
     * same with excludedVersions null gives true; with allowDowngrade false every call returns
     * false.
     */
    fun isVersionAllowed(fromVersion: Int, toVersion: Int): Boolean {
        if (fromVersion > toVersion && requireMigration) {
            return false
        }

        return allowDowngrade && (excludedVersions == null || !excludedVersions.contains(
            fromVersion
        ))
    }
}
