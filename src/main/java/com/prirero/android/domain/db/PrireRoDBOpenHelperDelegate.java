/*
 * Supplies the schema callbacks that Room's open helper calls for this database: it creates the
 * seven tables, drops them, runs registered callbacks when the database is opened, clears FTS sync
 * triggers before migrations, and compares the on-disk schema with the expected table
 * descriptions. The delegate keeps the database implementation it was built with and reaches that
 * object's callback list and invalidation tracker through two static accessors on it. Static step
 * counters are read and rewritten modulo 128 at several points in each callback, and are shared by
 * every instance and call. A few column names checked during validation are not written as
 * literals but are built at runtime by decodeString, which computes each character through methods
 * found by reflection whose names methodName derives from NAME_BYTES.
 */
package com.prirero.android.domain.db;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import common.DecoderState;
import support.ReflectionHelper;

/**
 * Room calls these overrides from its open helper; the constructor argument is the schema version
 * that Room compares with the stored version to choose between onCreate and migration.
 */
final class PrireRoDBOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Offsets that methodName adds one by one when building a reflective method name; its length
     * also serves as the name seed for one of the lookups in decodeString.
     */
    public static final byte[] NAME_BYTES = {};
    public static final int NAME_SEED;
    // Counters stepped while decoding strings.
    private static int decodeSeqIndex;
    private static int decodeSeqNext;
    // Counters stepped throughout the delegate callbacks.
    private static int seqIndex;
    private static int seqNext;
    /**
     * The three keys below are XORed with a fixed long constant and with each data char in
     * decodeString, so changing any of them changes every decoded character.
     */
    private static char charKey;
    private static long longKey;
    private static int intKey;
    /**
     * Set once by the constructor; every callback uses it to reach the registered callbacks, and
     * onOpen also hands it the opened database.
     */
    private PrireRoDB_Impl database;

    static {
        NAME_SEED = 241;
        decodeSeqIndex = 0;
        decodeSeqNext = 1;
        seqIndex = 0;
        seqNext = 1;
        charKey = '\ufca4';
        longKey = 1665293076745092260L;
        intKey = 1129051323;
    }

    PrireRoDBOpenHelperDelegate(PrireRoDB_Impl impl) {
        // Schema version 8; raising it without a matching migration makes Room treat existing
        // databases as needing migration.
        super(8);
        database = impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // Counter step: with seqNext at its initial 1, step is 26, so seqIndex becomes 26; the
        // parity value is not read afterwards.
        int step = seqNext + 25;
        seqIndex = step % 128;
        int parity = step % 2;
        // Accounts are keyed by the text id; columns declared NOT NULL here must also be flagged
        // not-null in onValidateSchema, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
        // Two-column primary key; its column order must match the primary-key positions 1 and 2
        // given for this table in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))");
        // Non-unique index on appEIDPID, declared again in the expected TableInfo during
        // validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)");
        // Every column of the events table is NOT NULL, and appEIDPID alone is the primary key,
        // which the event_locks foreign key refers to.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `eventActions` TEXT NOT NULL, `i18n` TEXT NOT NULL, `analyticsEndpoint` TEXT NOT NULL, `theme` TEXT NOT NULL, `allNavs` TEXT NOT NULL, `menuItems` TEXT NOT NULL, `bottomBarItems` TEXT NOT NULL, `offlineBannerUrl` TEXT NOT NULL, `offlineAgenda` TEXT NOT NULL, `lastOfflineRefreshMillis` INTEGER NOT NULL, `dynamicExtensions` TEXT NOT NULL, `config` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, `anonymizedPid` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_events` (`appEidPid` TEXT NOT NULL, `events` TEXT NOT NULL, PRIMARY KEY(`appEidPid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_users` (`appEidPid` TEXT NOT NULL, `pid` TEXT NOT NULL, PRIMARY KEY(`appEidPid`, `pid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_uuids` (`appEidPid` TEXT NOT NULL, `uuids` TEXT NOT NULL, PRIMARY KEY(`appEidPid`))");
        // Room keeps one row with id 42 in this table and reads its identity hash on later opens
        // to detect schema changes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '530c23770c8be418725ccf90673a5d03')");
        // Closing counter step, derived from the seqIndex written at the start of this call.
        int endStep = seqIndex + 85;
        seqNext = endStep % 128;
        int endParity = endStep % 2;
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        int step = seqNext + 125;
        seqIndex = step % 128;
        int parity = step % 2;
        // Each drop uses IF EXISTS, so dropping a table that is already gone does not fail.
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `responses`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `event_locks`");
        _db.execSQL("DROP TABLE IF EXISTS `analytics_events`");
        _db.execSQL("DROP TABLE IF EXISTS `blocked_users`");
        _db.execSQL("DROP TABLE IF EXISTS `content_uuids`");
        // The list is only walked when the database holds a non-null callback list; a null list
        // skips straight to the closing counter step.
        if ((PrireRoDB_Impl.getCallbacks(database) != null ? 93 : 85) == 93) {
            // The size is read once, so the loop bound does not follow later changes to the list.
            int _size = PrireRoDB_Impl.getCallbacks(database).size();
            int current;
            try {
                current = seqIndex;
            } catch (Exception e) {
                throw e;
            }
            int loopStart = current + 89;
            int loopState = loopStart % 128;
            int _i;
            try {
                seqNext = loopState;
                int startParity = loopStart % 2;
                _i = 0;
            } catch (Exception e) {
                throw e;
            }
            for (; (_i < _size ? 1 : 0) == 1; _i++) {
                int loopStep = seqIndex + 99;
                seqNext = loopStep % 128;
                int loopParity = loopStep % 2;
                PrireRoDB_Impl.getCallbacks(database).get(_i);
            }
        }
        // Closing counter step, based on seqNext as last written in this call.
        int endStep = seqNext + 39;
        seqIndex = endStep % 128;
        if (endStep % 2 != 0) {
            try {
                int trap = 48 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        // The parity of this step chooses which of the two branches below checks the callback
        // list.
        int step = seqNext + 3;
        seqIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            List callbacks = PrireRoDB_Impl.getCallbacks(database);
            try {
                int trap = 54 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (callbacks == null) {
                return;
            }
        } else if ((PrireRoDB_Impl.getCallbacks(database) != null ? 46 : 35) != 46) {
            return;
        }
        int startStep = seqIndex + 39;
        seqNext = startStep % 128;
        int startParity = startStep % 2;
        // Loop bound read once from the callback list; the loop then visits indices 0 up to size
        // minus one.
        int _size = PrireRoDB_Impl.getCallbacks(database).size();
        int _i = 0;
        while ((_i < _size ? 0 : 1) == 0) {
            // Each pass updates seqNext twice from the current seqIndex, so seqIndex stays as set
            // at the top of the method.
            int loopStep = seqIndex + 53;
            seqNext = loopStep % 128;
            int loopParity = loopStep % 2;
            PrireRoDB_Impl.getCallbacks(database).get(_i);
            _i++;
            int nextStep = seqIndex + 111;
            seqNext = nextStep % 128;
            int nextParity = nextStep % 2;
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        // Counter step at the start of open, based on the seqNext left by the previous callback.
        int step = seqNext + 41;
        seqIndex = step % 128;
        int parity = step % 2;
        // SQLite turns foreign-key enforcement off for each new connection, so it is enabled here
        // on every open; without it the cascade from events to event_locks would not run.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The opened database is stored and the invalidation tracker set up before any callback
        // runs, so callbacks see a database that is already attached.
        PrireRoDB_Impl.attachDatabase(database, _db);
        // A null callback list skips the loop; only a non-null list is walked.
        if ((PrireRoDB_Impl.getCallbacks(database) != null ? 73 : 70) != 70) {
            int _i = 0;
            int _size = PrireRoDB_Impl.getCallbacks(database).size();
            while ((_i < _size ? 92 : 68) != 68) {
                int loopStep = seqNext + 53;
                seqIndex = loopStep % 128;
                if (loopStep % 2 != 0) {
                    try {
                        PrireRoDB_Impl.getCallbacks(database).get(_i).onOpen(_db);
                        _i += 7;
                        continue;
                    } catch (Exception e) {
                        throw e;
                    }
                }
                // Passes the same opened database to each callback's onOpen, in list order.
                PrireRoDB_Impl.getCallbacks(database).get(_i).onOpen(_db);
                _i++;
            }
        }
        int endStep = seqNext + 45;
        seqIndex = endStep % 128;
        int endParity = endStep % 2;
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Counter step based on seqIndex; unlike the other callbacks this one writes seqNext.
        int step = seqIndex + 115;
        seqNext = step % 128;
        int parity = step % 2;
        try {
            // Removes Room's FTS content-sync triggers before any migration runs; any exception is
            // passed on unchanged by the catch below.
            DBUtil.dropFtsSyncTriggers(_db);
            int endStep = seqIndex + 117;
            seqNext = endStep % 128;
            int endParity = endStep % 2;
            return;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected TableInfo for each table in turn, reads the real one with
        // TableInfo.read, and returns a failed result naming the first table that differs, with
        // both descriptions in the message; success comes only after all seven compare equal.
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(11);
        _columnsAccounts.put("", new TableInfo.Column("", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Column arguments are name, SQL type, not-null flag and primary-key position, where 0
        // means the column is not part of the primary key.
        _columnsAccounts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("branding", new TableInfo.Column("branding", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("credentials", new TableInfo.Column("credentials", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("lastInvitationRefresh", new TableInfo.Column("lastInvitationRefresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("maxRefreshDelay", new TableInfo.Column("maxRefreshDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        int fallback = 0;
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
        // No foreign keys or indices are expected on accounts, so extra ones on disk also make the
        // comparison fail.
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
        if (! _infoAccounts.equals(_existingAccounts)) {
            final RoomOpenHelper.ValidationResult _result = new RoomOpenHelper.ValidationResult(false, "accounts(com.prirero.android.domain.db.dto.DBAccount).\n"
                    + " Expected:\n" + _infoAccounts + "\n"
                    + " Found:\n" + _existingAccounts);
            int step = seqIndex + 69;
            seqNext = step % 128;
            if ((step % 2 == 0 ? 1 : fallback) != 0) {
                try {
                    ((PrireRoDBOpenHelperDelegate) null).superHashCode();
                    return _result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // The mismatch result is returned whatever the counter parity turned out to be.
            return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(4);
        // Positions 1 and 2 mark endPoint and appEIDPID as the first and second columns of the
        // composite key, matching the order in the CREATE TABLE statement.
        _columnsResponses.put("endPoint", new TableInfo.Column("endPoint", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponses.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponses.put("paramsHash", new TableInfo.Column("paramsHash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponses.put("responseJson", new TableInfo.Column("responseJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(1);
        // Expected non-unique index on appEIDPID, matching the CREATE INDEX run in
        // createAllTables.
        _indicesResponses.add(new TableInfo.Index("index_responses_appEIDPID", false, Arrays.asList("appEIDPID"), Arrays.asList("")));
        final TableInfo _infoResponses = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        final TableInfo _existingResponses = TableInfo.read(_db, "responses");
        if (! _infoResponses.equals(_existingResponses)) {
            return new RoomOpenHelper.ValidationResult(false, "responses(com.prirero.android.domain.db.dto.DBCachedResponse).\n"
                    + " Expected:\n" + _infoResponses + "\n"
                    + " Found:\n" + _existingResponses);
        }
        // The map is sized for the 39 columns of the events table; appEIDPID is the only entry
        // with a non-zero key position.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(39);
        _columnsEvents.put("", new TableInfo.Column("", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("pid", new TableInfo.Column("pid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("actCode", new TableInfo.Column("actCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("authKey", new TableInfo.Column("authKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("isActivating", new TableInfo.Column("isActivating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("isInvitation", new TableInfo.Column("isInvitation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("isTestEvent", new TableInfo.Column("isTestEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("languages", new TableInfo.Column("languages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("mixPanelPID", new TableInfo.Column("mixPanelPID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("activationUUID", new TableInfo.Column("activationUUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("nodeUrl", new TableInfo.Column("nodeUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("parentEvent", new TableInfo.Column("parentEvent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventDescription", new TableInfo.Column("eventDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventSettings", new TableInfo.Column("eventSettings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventConfig", new TableInfo.Column("eventConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventActions", new TableInfo.Column("eventActions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        char[] firstKeyState = {};
        char[] firstKeyData = {};
        char[] firstKeyMix = {};
        // The offset and mask passed to decodeString are computed from platform calls with fixed
        // arguments plus constants, rather than written as plain numbers.
        int firstKeyOffset = ExpandableListView.getPackedPositionType(0L);
        char firstKeyMask = (char) (19766 - (ViewConfiguration.getLongPressTimeout() >> 16));
        Object[] firstKeyResult = new Object[1];
        decodeString(firstKeyState, firstKeyData, firstKeyMix, firstKeyOffset, firstKeyMask, firstKeyResult);
        // The decoded text is interned, and is then used as the map key; a second decoded text
        // becomes the column name of the same entry.
        String firstColumnKey = ((String) firstKeyResult[0]).intern();
        char[] firstNameState = {};
        char[] firstNameData = {};
        char[] firstNameMix = {};
        int firstNameOffset = ViewConfiguration.getTouchSlop() >> 8;
        char firstNameMask = (char) (19765 - (byte) KeyEvent.getModifierMetaStateMask());
        Object[] firstNameResult = new Object[1];
        decodeString(firstNameState, firstNameData, firstNameMix, firstNameOffset, firstNameMask, firstNameResult);
        String firstColumnName = ((String) firstNameResult[0]).intern();
        // The map key and the Column name come from two separate decodeString calls, so both must
        // decode to the column's name for the comparison to match.
        _columnsEvents.put(firstColumnKey, new TableInfo.Column(firstColumnName, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("analyticsEndpoint", new TableInfo.Column("analyticsEndpoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        char[] secondKeyState = {};
        char[] secondKeyData = {};
        char[] secondKeyMix = {};
        int secondKeyOffset = 1780150996 - ImageFormat.getBitsPerPixel(0);
        char secondKeyMask = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 3184);
        Object[] secondKeyResult = new Object[1];
        decodeString(secondKeyState, secondKeyData, secondKeyMix, secondKeyOffset, secondKeyMask, secondKeyResult);
        String secondColumnKey = ((String) secondKeyResult[0]).intern();
        char[] secondNameState = {};
        char[] secondNameData = {};
        char[] secondNameMix = {};
        // TextUtils.indexOf with empty text and empty search bounds is subtracted from the
        // constant to form this offset.
        int secondNameOffset = 1780150997 - TextUtils.indexOf("", "", 0, 0);
        char secondNameMask = (char) (3184 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
        Object[] secondNameResult = new Object[1];
        decodeString(secondNameState, secondNameData, secondNameMix, secondNameOffset, secondNameMask, secondNameResult);
        String secondColumnName = ((String) secondNameResult[0]).intern();
        _columnsEvents.put(secondColumnKey, new TableInfo.Column(secondColumnName, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("allNavs", new TableInfo.Column("allNavs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("menuItems", new TableInfo.Column("menuItems", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("bottomBarItems", new TableInfo.Column("bottomBarItems", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("offlineBannerUrl", new TableInfo.Column("offlineBannerUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("offlineAgenda", new TableInfo.Column("offlineAgenda", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("lastOfflineRefreshMillis", new TableInfo.Column("lastOfflineRefreshMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("dynamicExtensions", new TableInfo.Column("dynamicExtensions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        char[] thirdKeyState = {};
        char[] thirdKeyData = {};
        char[] thirdKeyMix = {};
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Maps the sign of the float to -1, 0 or 1, so the offset is one of those three values.
        int thirdKeyOffset = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
        char thirdKeyMask = (char) (27265 - TextUtils.indexOf("", '0'));
        Object[] thirdKeyResult = new Object[1];
        decodeString(thirdKeyState, thirdKeyData, thirdKeyMix, thirdKeyOffset, thirdKeyMask, thirdKeyResult);
        String thirdColumnKey = ((String) thirdKeyResult[0]).intern();
        char[] thirdNameState = {};
        char[] thirdNameData = {};
        char[] thirdNameMix = {};
        float minVolume = AudioTrack.getMinVolume();
        // Same sign mapping, applied to the platform's minimum track volume.
        int thirdNameOffset = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
        char thirdNameMask = (char) (TextUtils.indexOf("", "", 0) + 27266);
        Object[] thirdNameResult = new Object[1];
        decodeString(thirdNameState, thirdNameData, thirdNameMix, thirdNameOffset, thirdNameMask, thirdNameResult);
        String thirdColumnName = ((String) thirdNameResult[0]).intern();
        // Third runtime-built entry; like the others it is stored as a not-null TEXT column
        // outside the primary key.
        _columnsEvents.put(thirdColumnKey, new TableInfo.Column(thirdColumnName, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("timeZoneName", new TableInfo.Column("timeZoneName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("stage", new TableInfo.Column("stage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("activeEvent", new TableInfo.Column("activeEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("isActivationStoryboardChecked", new TableInfo.Column("isActivationStoryboardChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("", new TableInfo.Column("", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("anonymizedPid", new TableInfo.Column("anonymizedPid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (! _infoEvents.equals(_existingEvents)) {
            return new RoomOpenHelper.ValidationResult(false, "events(com.prirero.android.domain.data.model.PrireRoEvent).\n"
                    + " Expected:\n" + _infoEvents + "\n"
                    + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsEventLocks = new HashMap<String, TableInfo.Column>(5);
        _columnsEventLocks.put("", new TableInfo.Column("", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLocks.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLocks.put("areBiometricsEnabled", new TableInfo.Column("areBiometricsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLocks.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLocks.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLocks = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, matching the REFERENCES clause in
        // createAllTables.
        _foreignKeysEventLocks.add(new TableInfo.ForeignKey("events", "CASCADE", "NO ACTION", Arrays.asList("appEIDPID"), Arrays.asList("appEIDPID")));
        final HashSet<TableInfo.Index> _indicesEventLocks = new HashSet<TableInfo.Index>(1);
        // Expected index backing the foreign key column, matching the index created alongside
        // event_locks.
        _indicesEventLocks.add(new TableInfo.Index("index_event_locks_appEIDPID", false, Arrays.asList("appEIDPID"), Arrays.asList("")));
        final TableInfo _infoEventLocks = new TableInfo("event_locks", _columnsEventLocks, _foreignKeysEventLocks, _indicesEventLocks);
        final TableInfo _existingEventLocks = TableInfo.read(_db, "event_locks");
        if (! _infoEventLocks.equals(_existingEventLocks)) {
            return new RoomOpenHelper.ValidationResult(false, "event_locks(com.prirero.android.domain.db.dto.DBEventLock).\n"
                    + " Expected:\n" + _infoEventLocks + "\n"
                    + " Found:\n" + _existingEventLocks);
        }
        final HashMap<String, TableInfo.Column> _columnsAnalyticsEvents = new HashMap<String, TableInfo.Column>(2);
        // The pending-analytics table keys on appEidPid alone, so it holds at most one row per
        // key.
        _columnsAnalyticsEvents.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvents.put("events", new TableInfo.Column("events", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalyticsEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticsEvents = new TableInfo("analytics_events", _columnsAnalyticsEvents, _foreignKeysAnalyticsEvents, _indicesAnalyticsEvents);
        final TableInfo _existingAnalyticsEvents = TableInfo.read(_db, "analytics_events");
        if (! _infoAnalyticsEvents.equals(_existingAnalyticsEvents)) {
            return new RoomOpenHelper.ValidationResult(false, "analytics_events(com.prirero.android.domain.db.dto.DBPendingAnalyticsEvents).\n"
                    + " Expected:\n" + _infoAnalyticsEvents + "\n"
                    + " Found:\n" + _existingAnalyticsEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsBlockedUsers = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 give the composite key (appEidPid, pid), so one key can list many pids
        // but each pair only once.
        _columnsBlockedUsers.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedUsers.put("pid", new TableInfo.Column("pid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockedUsers = new TableInfo("blocked_users", _columnsBlockedUsers, _foreignKeysBlockedUsers, _indicesBlockedUsers);
        final TableInfo _existingBlockedUsers = TableInfo.read(_db, "blocked_users");
        if (! _infoBlockedUsers.equals(_existingBlockedUsers)) {
            return new RoomOpenHelper.ValidationResult(false, "blocked_users(com.prirero.android.domain.db.dto.DBBlockedUser).\n"
                    + " Expected:\n" + _infoBlockedUsers + "\n"
                    + " Found:\n" + _existingBlockedUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsContentUuids = new HashMap<String, TableInfo.Column>(2);
        _columnsContentUuids.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentUuids.put("", new TableInfo.Column("", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentUuids = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentUuids = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentUuids = new TableInfo("", _columnsContentUuids, _foreignKeysContentUuids, _indicesContentUuids);
        final TableInfo _existingContentUuids = TableInfo.read(_db, "");
        if (! _infoContentUuids.equals(_existingContentUuids)) {
            final RoomOpenHelper.ValidationResult _result = new RoomOpenHelper.ValidationResult(false, "content_uuids(com.prirero.android.domain.db.dto.DBContentUuids).\n"
                    + " Expected:\n" + _infoContentUuids + "\n"
                    + " Found:\n" + _existingContentUuids);
            // Counter step taken only on the mismatch path, just before the failure is returned.
            int step = seqIndex + 85;
            seqNext = step % 128;
            int parity = step % 2;
            return _result;
        }
        // Reached only when every table compared equal; Room then accepts the existing database.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    // Decodes a string into result[0]; the per-character steps are looked up by reflection.
    private static void decodeString(char[] state, char[] data, char[] mix, int offset, char mask, Object[] result) {
        try {
            DecoderState decodeState = new DecoderState();
            // Works on clones so the caller's arrays are left unchanged; state needs at least one
            // element and mix at least three for the next two lines.
            char[] stateCopy = (char[]) state.clone();
            char[] mixCopy = (char[]) mix.clone();
            stateCopy[0] ^= mask;
            mixCopy[2] += (char) offset;
            // Produces exactly one output char per data char, so the result has the length of the
            // data array.
            int length = data.length;
            char[] output = new char[length];
            decodeState.index = 0;
            while (true) {
                // Loop exit: once the index reaches the data length, the finished chars become the
                // result string.
                if ((decodeState.index < length ? 1 : 0) != 1) {
                    result[0] = new String(output);
                    return;
                }
                int step = decodeSeqNext + 69;
                decodeSeqIndex = step % 128;
                int parity = step % 2;
                byte zero;
                int mixIndex;
                try {
                    Object[] args = {decodeState};
                    // Finds a helper class by three computed arguments and invokes a static method
                    // on it with the state object; its Integer result selects the mix slot read
                    // below.
                    Class helper = (Class) ReflectionHelper.findClass(812
                            - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (char) (2628 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                            3 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    zero = (byte) 0;
                    byte nameByte = (byte) zero;
                    mixIndex = (Integer) helper.getMethod(methodName(zero, nameByte, (byte) nameByte), Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    // A reflective call wraps the callee's exception, so its cause is thrown
                    // instead when present, letting the original failure surface.
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int stateIndex;
                try {
                    Object[] args = {decodeState};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The first findClass argument is 580 plus the sign (-1, 0 or 1) of the
                    // zoom-controls timeout.
                    Class helper = (Class) ReflectionHelper.findClass((zoomControlsTimeout < 0L ? -1
                            : zoomControlsTimeout == 0L ? 0 : 1) + 580,
                            (char) (28338 - (ViewConfiguration.getTouchSlop() >> 8)),
                            21 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    byte nameByte = (byte) (zero + 3);
                    // Second reflective lookup; its Integer result picks the state and mix slot
                    // that is rewritten at the end of this pass.
                    stateIndex = (Integer) helper.getMethod(methodName(zero, nameByte, (byte) (nameByte - 3)), Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Takes the state char at index modulo 4, so the four slots are used in rotation,
                // and scales it by 32718 before passing it on.
                int product = stateCopy[decodeState.index % 4] * 32718;
                char mixChar = mixCopy[mixIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) mixChar;
                    args[1] = product;
                    args[0] = decodeState;
                    Class helper = (Class) ReflectionHelper.findClass(ExpandableListView.getPackedPositionGroup(0L) + 602,
                            (char) (MotionEvent.axisFromString("") + 1), TextUtils.lastIndexOf("", '0', 0, 0) + 49);
                    byte nameByte = (byte) NAME_BYTES.length;
                    // The method name's seed is the length of NAME_BYTES; the call's return value
                    // is discarded, so only its effect on the state object or elsewhere matters.
                    helper.getMethod(methodName(zero, nameByte, (byte) (nameByte - 4)), Object.class, int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int nextProduct = stateCopy[stateIndex] * 32718;
                char nextMixChar = mixCopy[mixIndex];
                char mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) nextMixChar;
                    args[0] = nextProduct;
                    Class helper = (Class) ReflectionHelper.findClass(View.resolveSize(0, 0) + 412,
                            (char) (ViewConfiguration.getTouchSlop() >> 8),
                            28 - (byte) KeyEvent.getModifierMetaStateMask());
                    byte nameByte = (byte) (zero + 1);
                    // Fourth reflective call; it takes the scaled state value and a mix char and
                    // returns the char stored into the mix slot.
                    mixed = (Character) helper.getMethod(methodName(zero, nameByte, (byte) (nameByte - 1)), int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The slot chosen by the second lookup gets the new mix char, and its state char
                // is replaced by the state object's current value.
                mixCopy[stateIndex] = mixed;
                stateCopy[stateIndex] = decodeState.current;
                int outputIndex = decodeState.index;
                char dataChar = data[decodeState.index];
                // Each output char is the updated state char XORed with the data char and the
                // three static keys, each key first XORed with the same long constant; the result
                // is cut to 16 bits.
                output[outputIndex] = (char) (int) (stateCopy[stateIndex] ^ dataChar ^ (longKey ^ 0x171c4f3aee4efca4L)
                        ^ (int) (intKey ^ 0x171c4f3aee4efca4L) ^ (char) (int) (charKey ^ 0x171c4f3aee4efca4L));
                // Moves to the next data char; the counters below change only static fields and do
                // not affect the output.
                decodeState.index++;
                int nextStep = decodeSeqNext + 41;
                decodeSeqIndex = nextStep % 128;
                int nextParity = nextStep % 2;
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, is passed on without wrapping, even though the method
            // declares none.
            throw rethrow(undeclared);
        }
    }

    // Builds a method name for the reflective lookups from NAME_BYTES.
    private static String methodName(short lengthSeed, short valueSeed, int indexSeed) {
        // Starts reading NAME_BYTES at indexSeed times 4 plus 4; with the callers' index seeds of
        // 0 this is element 4.
        int index = indexSeed * 4 + 4;
        int value = valueSeed + 97;
        byte[] bytes = NAME_BYTES;
        // With a length seed of 0, as every caller passes, the length is 1, so the loop stores the
        // first value and returns before any element of NAME_BYTES is read.
        int length = 1 - lengthSeed * 4;
        byte[] out = new byte[length];
        int position;
        if (bytes == null) {
            value += index;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each later byte is the previous value plus the next NAME_BYTES entry, so the name is
            // a running sum of those offsets.
            int next = position + 1;
            out[position] = (byte) value;
            if (next == length) {
                // This String constructor turns each byte into one char with a zero high byte.
                return new String(out, 0);
            }
            value += bytes[index];
            index++;
            position = next;
        }
    }

    /**
     * The unchecked cast lets a checked throwable leave a method that declares none; the
     * RuntimeException return type only lets callers write throw rethrow(e), since no value is
     * ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the hash from the superclass, skipping any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
