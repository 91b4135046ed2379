/*
 * Room database implementation: it wraps the schema delegate in a RoomOpenHelper, registers the
 * seven tables with the invalidation tracker, empties every table on request and creates the DAO
 * on first use. The delegate relies on getCallbacks and attachDatabase, the two static accessors
 * below, to read the registered callbacks and to hand over the opened database.
 */
package com.prirero.android.domain.db;


import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import storage.PrireRoDao;
import storage.PrireRoDaoImpl;

public final class PrireRoDB_Impl extends PrireRoDB {
  /**
   * Volatile so the unlocked check in dao() sees a fully built DAO published by another thread.
   */
  private volatile PrireRoDao _accountDao;

  // Lets the open-helper delegate read the registered callbacks.
  static List<? extends RoomDatabase.Callback> getCallbacks(PrireRoDB_Impl impl) {
    return impl.mCallbacks;
  }

  // Lets the open-helper delegate hand the opened database to Room's invalidation tracker.
  static void attachDatabase(PrireRoDB_Impl impl, SupportSQLiteDatabase db) {
    // The database field is set before the tracker is initialised with the same connection.
    impl.mDatabase = db;
    impl.internalInitInvalidationTracker(db);
  }

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new PrireRoDBOpenHelperDelegate(this), "", "");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration builds the helper, so the open behaviour depends on what
    // the app supplied.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here are watched for changes; a table missing from this list would not
    // trigger observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","responses","events","event_locks","analytics_events","blocked_users","content_uuids");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks to commit, so the delete order inside the transaction cannot
      // break the events and event_locks constraint.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `accounts`");
      _db.execSQL("DELETE FROM `responses`");
      _db.execSQL("DELETE FROM `event_locks`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `analytics_events`");
      _db.execSQL("DELETE FROM `blocked_users`");
      _db.execSQL("DELETE FROM `content_uuids`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, checkpointing the write-ahead log and then reclaiming
      // space with VACUUM, which SQLite refuses inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Declares the type converters the DAO needs, as listed by its implementation.
    _typeConvertersMap.put(PrireRoDao.class, PrireRoDaoImpl.Companion.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public final PrireRoDao dao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads each creating one.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new PrireRoDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }
}
