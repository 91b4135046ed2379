/*
 * Opens the app's single Room database and holds the schema migrations that move an on-device file
 * from version 1 up to 8, along with a factory for encrypted SharedPreferences. getInstance builds
 * the database lazily under a lock and registers all seven migrations, so Room can chain them. For
 * example, a version-5 file runs 5→6, then 6→7, then 7→8, in that order. Every DAO accessor
 * returns the same dao(), so callers that use different names share one DAO.
 */
package com.prirero.android.domain.db

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import androidx.sqlite.db.SupportSQLiteDatabase
import storage.PrireRoDao as SpotMeDao

/**
 * Room generates the concrete subclass, and getInstance returns one built instance of it.
 */
abstract class PrireRoDB : RoomDatabase() {

    /**
     * The three accessors below delegate here, so each of them returns whatever this returns.
     */
    abstract fun dao(): SpotMeDao

    /** [dao] under the name the conversation search reads its cached answers by (o.SearchSuspendLambda). */
    fun messageSource(): SpotMeDao = dao()

    /** [dao] under the name the list blocks' load reads its cached answers by (o.LoadBlocksLambda). */
    fun queries(): SpotMeDao = dao()

    /** [dao] under the name app.EventRepository reads and writes by. */
    fun appDao(): SpotMeDao = dao()

    companion object {

        // Room opens the database file under this name. Changing it would open a new empty
        // database instead of migrating the existing one.
        private const val DATABASE_NAME = "prirero_db"

        // Volatile makes the write done inside the synchronized block visible to threads that read
        // this on the unlocked fast path.
        @Volatile
        private var instance: PrireRoDB? = null

        /**
         * The app's database, built once (Room opens it on the first query) with the migrations
         * below from every older version.
         */
        @JvmStatic
        fun getInstance(context: Context): PrireRoDB =
            instance ?: synchronized(this) {
                // The second null check stops a thread that waited on the lock from building a
                // second database after another thread has already set the instance. The
                // application context keeps an Activity from being held by the singleton.
                instance ?: Room.databaseBuilder(context.applicationContext, PrireRoDB::class.java, DATABASE_NAME)
                    .addMigrations(
                        migration1To2, migration2To3, migration3To4, migration4To5,
                        migration5To6, migration6To7, migration7To8
                    )
                    .build()
                    .also { instance = it }
            }

        /**
         * Helper function to retrieve an encrypted shared preference instance.
         */
        fun encryptedPreferences(context: Context): SharedPreferences {
            // Creates or reuses the Keystore-backed master key that wraps the preference file's
            // own keys. Each call repeats this work and reopens the file.
            val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
            // Key names are encrypted with SIV, which is deterministic, so the same name always
            // maps to the same stored entry and lookups still work. Values use GCM.
            return EncryptedSharedPreferences.create(
                context,
                "encrypted_shared_prefs",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

        // Each Migration's (from, to) pair tells Room which step it covers. Room runs migrate
        // inside a transaction, so a failing statement rolls back that step.
        val migration1To2: Migration =
            object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Drops the table outright, and its rows are not carried over.
                    database.execSQL("DROP TABLE `data`")
                }
            }

        val migration2To3: Migration =
            object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // SQLite needs a non-null DEFAULT to add a NOT NULL column, and existing rows
                    // receive '{}'.
                    database.execSQL("ALTER TABLE `events` ADD COLUMN `streamID3Enabled` TEXT DEFAULT '{}' NOT NULL")
                }
            }

        val migration3To4: Migration =
            object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE `events` ADD COLUMN `anonymizedPid` TEXT DEFAULT '' NOT NULL")
                }
            }

        val migration4To5: Migration =
            object : Migration(4, 5) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // SQLite adds one column per ALTER TABLE statement, hence ten statements.
                    // Existing rows get '{}' for the text columns, '' for offlineBannerUrl and 0
                    // for lastOfflineRefreshMillis.
                    database.run {
                        execSQL("ALTER TABLE `events` ADD COLUMN `theme` TEXT DEFAULT '{}' NOT NULL")
                        execSQL("ALTER TABLE `events` ADD COLUMN `allNavs` TEXT DEFAULT '{}' NOT NULL")
                        execSQL("ALTER TABLE `events` ADD COLUMN `menuItems` TEXT DEFAULT '{}' NOT NULL")
                        execSQL("ALTER TABLE `events` ADD COLUMN `bottomBarItems` TEXT DEFAULT '{}' NOT NULL")
                        execSQL("ALTER TABLE `events` ADD COLUMN `offlineBannerUrl` TEXT DEFAULT '' NOT NULL")
                        execSQL("ALTER TABLE `events` ADD COLUMN `offlineAgenda` TEXT DEFAULT '{}' NOT NULL")
                        execSQL("ALTER TABLE `events` ADD COLUMN `lastOfflineRefreshMillis` INTEGER DEFAULT 0 NOT NULL")
                        execSQL("ALTER TABLE `events` ADD COLUMN `dynamicExtensions` TEXT DEFAULT '{}' NOT NULL")
                        execSQL("ALTER TABLE `events` ADD COLUMN `config` TEXT DEFAULT '{}' NOT NULL")
                        execSQL("ALTER TABLE `events` ADD COLUMN `eventActions` TEXT DEFAULT '{}' NOT NULL")
                    }
                }
            }

        val migration5To6: Migration =
            object : Migration(5, 6) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Cached analytics.
                    database.run {
                        execSQL("ALTER TABLE `events` ADD COLUMN `analyticsEndpoint` TEXT DEFAULT '' NOT NULL")
                        // Keyed by appEidPid, so there is at most one row per key. New rows
                        // default events to '[]'.
                        execSQL("CREATE TABLE IF NOT EXISTS `analytics_events` (`appEidPid` TEXT DEFAULT '' NOT NULL, " +
                            "`events` TEXT DEFAULT '[]' NOT NULL, PRIMARY KEY(`appEidPid`))")
                    }
                }
            }

        val migration6To7: Migration =
            object : Migration(6, 7) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.run {
                        // The composite key lets one pid appear under several appEidPid values,
                        // but only once per pair.
                        execSQL("CREATE TABLE IF NOT EXISTS `blocked_users` (`appEidPid` TEXT DEFAULT '' NOT NULL, " +
                            "`pid` TEXT DEFAULT '' NOT NULL, PRIMARY KEY(`appEidPid`, `pid`))")
                    }
                }
            }

        val migration7To8: Migration =
            object : Migration(7, 8) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.run {
                        // Holds one uuids row per appEidPid, defaulting to '{}'.
                        execSQL("CREATE TABLE IF NOT EXISTS `content_uuids` (`appEidPid` TEXT DEFAULT '' NOT NULL, " +
                            "`uuids` TEXT DEFAULT '{}' NOT NULL, PRIMARY KEY(`appEidPid`))")
                    }
                }
            }
    }
}
