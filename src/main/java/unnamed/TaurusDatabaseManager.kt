/*
 * Opens and caches one Room database per user, each in its own file named by an MD5 hash, and
 * upgrades old files by dropping and rebuilding their tables. Callers go through the lazily built
 * singleton in the companion, then call getDatabase with a user id or getGlobalDatabase for the
 * shared file. getDatabase checks the cache under a shared lock and, on a miss, builds the
 * database with a migration to version 21 for each stored version from 1 to 20. Those migrations
 * call recreateTables or, for versions 1 to 6, recreateLegacyTables, which empty every listed
 * table and recreate it from fixed SQL.
 */
package unnamed

import android.util.Log
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.alibaba.taurus.android.database.TaurusRoomDatabase
import kotlin.LazyThreadSafetyMode

/**
 * Only the companion's instance can construct this class, so the process keeps one cache and one
 * set of open databases through it.
 */
class TaurusDatabaseManager private constructor(){

    /**
     * Maps a hashed file name to its open database; it is read and written only inside
     * synchronized(lock), since HashMap is not thread-safe. Nothing here removes entries, so a
     * database stays cached for the manager's lifetime.
     */
    private val databases: MutableMap<String, TaurusRoomDatabase> = HashMap(2)

    /**
     * Repeated calls with one userId return the same object; a thread arriving during the first
     * build waits on lock and then finds the cached entry instead of building a second one. Room
     * does not open the file in build(): the file is opened, and any migration run, on first real
     * access.
     */
    fun getDatabase(userId: String): TaurusRoomDatabase {
        // Hashed outside the lock, since the name depends only on userId.
        val hashedName = hashedDatabaseName(userId)
        synchronized(lock) {
            var database = databases[hashedName]
            if (database == null) {
                // Multi-instance invalidation lets other instances of this same database file, in
                // this or another process, learn of table changes made through this one, so their
                // observable queries refresh.
                val builder = Room.databaseBuilder(
                    AppContextHolder.getContext(),
                    TaurusRoomDatabase::class.java,
                    hashedName
                )
                    .enableMultiInstanceInvalidation()
                // Versions 7..20 are brought to 21 by recreating the current tables
                for (i in 7 until 21) {
                    // Kotlin gives each loop pass a fresh i, so each anonymous Migration keeps its
                    // own start version; for a file at version 9, Room picks Migration(9, 21) and
                    // reaches 21 in one step.
                    val sinceVersion: Int = i
                    builder.addMigrations(object : Migration(sinceVersion, 21) {
                        override fun migrate(database: SupportSQLiteDatabase) {
                            Logger3.e("TaurusDatabase", "TaurusDatabase", "save:" + i)
                            // Stored rows are thrown away rather than converted; Room then checks
                            // the rebuilt tables against its entity schema, and a mismatch makes
                            // the open fail with an exception.
                            recreateTables(database)
                        }
                    })
                }
                // Versions 1..6 still carry JsDataEntity, which is recreated as well
                for (i in 1 until 7) {
                    // For a file at version 3, Room runs Migration(3, 21) from this loop, which
                    // differs from the first loop only in the rebuild function it calls.
                    val lowerVersion: Int = i
                    builder.addMigrations(object : Migration(lowerVersion, 21) {
                        override fun migrate(database: SupportSQLiteDatabase) {
                            Log.e("jdoe","lowerVersion:"+lowerVersion)
                            Logger3.e("TaurusDatabase", "TaurusDatabase", "lowerVersion:" + lowerVersion)
                            recreateLegacyTables(database);
                        }
                    })
                }
                // No fallbackToDestructiveMigration is set, so a stored version with no registered
                // path to the current version makes Room throw on open rather than wiping the
                // file.
                database = builder.build()
                // Cached only after build() returns, so a build that throws leaves no entry and
                // the next call tries again.
                databases[hashedName] = database
            }
            return database
        }
    }

    /**
     * Uses the literal id "Global", so this opens the same file as getDatabase("Global"), and a
     * user whose id is "Global" shares it.
     */
    fun getGlobalDatabase(): TaurusRoomDatabase {
        return getDatabase("Global")
    }

    /**
     * The file name is the MD5 of a fixed prefix plus userId, so the same id always maps to the
     * same file; an empty id still hashes the prefix alone into a usable name.
     */
    private fun hashedDatabaseName(userId: String) =
        MD5Util.md5("TaurusDatabase_$userId")

    /**
     * Brings a file at version 7 to 20 to the version 21 layout: every table is dropped first,
     * then each is recreated with the columns, keys and index names Room expects, so no row stored
     * before the upgrade survives it.
     */
    private fun recreateTables(database: SupportSQLiteDatabase) {
        // Dropping first matters: CREATE TABLE IF NOT EXISTS would otherwise keep an old table
        // with its old columns. Dropping a table also drops its indexes, which is what lets the
        // plain CREATE INDEX lines below run without IF NOT EXISTS.
        database.execSQL("DROP TABLE IF EXISTS `DingReadInfoPO`")
        database.execSQL("DROP TABLE IF EXISTS `StaffEntity`")
        database.execSQL("DROP TABLE IF EXISTS `ContactEntity`")
        database.execSQL("DROP TABLE IF EXISTS `ConfigEntity`")
        database.execSQL("DROP TABLE IF EXISTS `ScheduleEntity`")
        database.execSQL("DROP TABLE IF EXISTS `CalendarEntity`")
        database.execSQL("DROP TABLE IF EXISTS `UserBaseEntity`")
        database.execSQL("DROP TABLE IF EXISTS `TraceEntity`")
        database.execSQL("DROP TABLE IF EXISTS `MessageReadEntity`")
        database.execSQL("DROP TABLE IF EXISTS `IMFullLinkNodeEntity`")
        database.execSQL("DROP TABLE IF EXISTS `EncryptFileMetaEntity`")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `DingReadInfoPO` (`dingId` TEXT NOT NULL,"
                    + " `sourceId` TEXT NOT NULL, `readInfo` TEXT NOT NULL, PRIMARY KEY(`dingId`))"
        )
        // Room's default index name is index_, the table name, then the column names joined by
        // underscores, so this name must match any index the entity declares for the schema check
        // to pass.
        database.execSQL(
            "CREATE  INDEX `index_DingReadInfoPO_dingId` ON `DingReadInfoPO` (`dingId`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `StaffEntity` (`uid` TEXT NOT NULL,"
                    + " `staffId` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `staffCode` TEXT NOT NULL,"
                    + " `staffContent` TEXT NOT NULL, PRIMARY KEY(`uid`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_StaffEntity_staffId` ON `StaffEntity` (`staffId`)"
        )
        database.execSQL(
            "CREATE  INDEX `index_StaffEntity_tenantId_staffCode` ON `StaffEntity` ("
                    + "`tenantId`, `staffCode`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `ContactEntity` (`uid` TEXT NOT NULL,"
                    + " `contactId` TEXT NOT NULL, `tenantId` TEXT NOT NULL,"
                    + " `contactContent` TEXT NOT NULL, PRIMARY KEY(`uid`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_ContactEntity_contactId` ON `ContactEntity` (`contactId`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `ConfigEntity` (`module` TEXT NOT NULL,"
                    + " `namespace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL,"
                    + " `md5` TEXT NOT NULL, PRIMARY KEY(`module`, `namespace`, `key`))"
        )
        // Matches ConfigEntity's Index on module, namespace and key: the default name is built
        // from the table and its three columns in declared order.
        database.execSQL(
            "CREATE  INDEX `index_ConfigEntity_module_namespace_key` ON `ConfigEntity` ("
                    + "`module`, `namespace`, `key`)"
        )
        // Room compares each column's type, nullability and primary-key position, so adding or
        // dropping a NOT NULL here without changing the entity would fail the open.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `ScheduleEntity` (`dateDesc` TEXT NOT NULL,"
                    + " `uid` INTEGER NOT NULL, `calendarId` TEXT NOT NULL, `bizId` TEXT,"
                    + " `sourceName` TEXT, `otherAttends` TEXT, `sourceType` TEXT, `location` TEXT,"
                    + " `subject` TEXT, `organizer` TEXT, `startDateTimeStamp` TEXT,"
                    + " `endDateTimeStamp` TEXT, `attendNum` INTEGER, `acceptedNum` INTEGER,"
                    + " `unconfirmedNum` INTEGER, `removeFlag` INTEGER, `confirmStatus` TEXT,"
                    + " `meetingStatus` TEXT, `description` TEXT, `rejectedNum` INTEGER,"
                    + " `meetingTypeName` TEXT, `creatorUserId` TEXT, `creatorUserName` TEXT,"
                    + " `creatorUserPhone` TEXT, `creatorUserAvatar` TEXT, `loginAccountFlag` INTEGER,"
                    + " `agentType` TEXT, `eventType` TEXT, `joinPassword` TEXT,"
                    + " `calendarTypeName` TEXT, PRIMARY KEY(`dateDesc`, `calendarId`))"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `CalendarEntity` (`dateTime` TEXT NOT NULL,"
                    + " `userId` TEXT, `startTimeStamp` TEXT, `endTimeStamp` TEXT, "
                    + "PRIMARY KEY(`dateTime`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_CalendarEntity_dateTime` ON `CalendarEntity` (`dateTime`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `UserBaseEntity` (`uid` TEXT NOT NULL,"
                    + " `lastModifiedTime` INTEGER NOT NULL, `accountId` TEXT, `name` TEXT,"
                    + " `nameFullPinyin` TEXT, `nameShortPinyin` TEXT, `avatar` TEXT, `memo` TEXT,"
                    + " `exist` INTEGER, `mainPositionLineNames` TEXT, `queryDomain` TEXT,"
                    + " `queryedDomain` TEXT, `queryedDomainTag` TEXT, `ownness` TEXT,"
                    + " `specialAttention` INTEGER NOT NULL, PRIMARY KEY(`uid`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_UserBaseEntity_uid` ON `UserBaseEntity` (`uid`)"
        )
        // AUTOINCREMENT makes SQLite track issued ids in sqlite_sequence; dropping the table above
        // also deletes its sequence row, so ids restart after the upgrade.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `TraceEntity` (`id` INTEGER PRIMARY KEY"
                    + " AUTOINCREMENT NOT NULL, `traceId` TEXT NOT NULL,"
                    + " `collectTime` INTEGER NOT NULL, `expiration` INTEGER NOT NULL,"
                    + " `content` TEXT)"
        )
        database.execSQL(
            "CREATE  INDEX `index_TraceEntity_id` ON `TraceEntity` (`id`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `MessageReadEntity` (`cid` TEXT NOT NULL,"
                    + " `mid` TEXT NOT NULL, `readStatusInfo` TEXT, `timestamp` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`cid`, `mid`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_MessageReadEntity_cid_mid` ON `MessageReadEntity` (`cid`,"
                    + " `mid`)"
        )
        database.execSQL(
            "CREATE  INDEX `index_MessageReadEntity_cid` ON `MessageReadEntity` (`cid`)"
        )
        // Room keeps its schema identity hash in room_master_table; IF NOT EXISTS makes this a
        // no-op when the table already exists, and Room writes the current hash there after the
        // migration.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                    + "identity_hash TEXT)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `IMFullLinkNodeEntity` (`id` INTEGER PRIMARY KEY"
                    + " AUTOINCREMENT NOT NULL, `tcid` TEXT NOT NULL,"
                    + " `nodeInfo` TEXT NOT NULL)"
        )
        database.execSQL(
            "CREATE  INDEX `index_IMFullLinkNodeEntity_tcid` ON `IMFullLinkNodeEntity` (`tcid`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `EncryptFileMetaEntity` ("
                    + "`sourceFileMd5` TEXT NOT NULL, `encryptFileMd5` TEXT NOT NULL, "
                    + "`sourceFilePath` TEXT NOT NULL, `encryptFilePath` TEXT NOT NULL, "
                    + "`acl` TEXT NOT NULL, `cwk` TEXT NOT NULL, PRIMARY KEY(`encryptFileMd5`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_EncryptFileMetaEntity_encryptFileMd5` ON "
                    + "`EncryptFileMetaEntity` (`encryptFileMd5`)"
        )



        Logger3.e("TaurusDatabase", "TaurusDatabase", "onUpgrade saveJsDao")
    }

    /**
     * Same rebuild as recreateTables for files at versions 1 to 6, plus JsDataEntity, which is
     * dropped and recreated empty; a schema change to any shared table has to be made in both
     * functions.
     */
    private fun recreateLegacyTables(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS `DingReadInfoPO`")
        database.execSQL("DROP TABLE IF EXISTS `StaffEntity`")
        database.execSQL("DROP TABLE IF EXISTS `ContactEntity`")
        database.execSQL("DROP TABLE IF EXISTS `ConfigEntity`")
        database.execSQL("DROP TABLE IF EXISTS `ScheduleEntity`")
        database.execSQL("DROP TABLE IF EXISTS `CalendarEntity`")
        database.execSQL("DROP TABLE IF EXISTS `JsDataEntity`")
        database.execSQL("DROP TABLE IF EXISTS `UserBaseEntity`")
        database.execSQL("DROP TABLE IF EXISTS `TraceEntity`")
        database.execSQL("DROP TABLE IF EXISTS `MessageReadEntity`")
        database.execSQL("DROP TABLE IF EXISTS `IMFullLinkNodeEntity`")
        database.execSQL("DROP TABLE IF EXISTS `EncryptFileMetaEntity`")


        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `DingReadInfoPO` (`dingId` TEXT NOT NULL,"
                + " `sourceId` TEXT NOT NULL, `readInfo` TEXT NOT NULL, PRIMARY KEY(`dingId`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_DingReadInfoPO_dingId` ON `DingReadInfoPO` (`dingId`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `StaffEntity` (`uid` TEXT NOT NULL,"
                + " `staffId` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `staffCode` TEXT NOT NULL,"
                + " `staffContent` TEXT NOT NULL, PRIMARY KEY(`uid`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_StaffEntity_staffId` ON `StaffEntity` (`staffId`)"
        )
        database.execSQL(
            "CREATE  INDEX `index_StaffEntity_tenantId_staffCode` ON `StaffEntity` ("
                + "`tenantId`, `staffCode`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `ContactEntity` (`uid` TEXT NOT NULL,"
                + " `contactId` TEXT NOT NULL, `tenantId` TEXT NOT NULL,"
                + " `contactContent` TEXT NOT NULL, PRIMARY KEY(`uid`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_ContactEntity_contactId` ON `ContactEntity` (`contactId`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `ConfigEntity` (`module` TEXT NOT NULL,"
                + " `namespace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL,"
                + " `md5` TEXT NOT NULL, PRIMARY KEY(`module`, `namespace`, `key`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_ConfigEntity_module_namespace_key` ON `ConfigEntity` ("
                + "`module`, `namespace`, `key`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `ScheduleEntity` (`dateDesc` TEXT NOT NULL,"
                + " `uid` INTEGER NOT NULL, `calendarId` TEXT NOT NULL, `bizId` TEXT,"
                + " `sourceName` TEXT, `otherAttends` TEXT, `sourceType` TEXT, `location` TEXT,"
                + " `subject` TEXT, `organizer` TEXT, `startDateTimeStamp` TEXT,"
                + " `endDateTimeStamp` TEXT, `attendNum` INTEGER, `acceptedNum` INTEGER,"
                + " `unconfirmedNum` INTEGER, `removeFlag` INTEGER, `confirmStatus` TEXT,"
                + " `meetingStatus` TEXT, `description` TEXT, `rejectedNum` INTEGER,"
                + " `meetingTypeName` TEXT, `creatorUserId` TEXT, `creatorUserName` TEXT,"
                + " `creatorUserPhone` TEXT, `creatorUserAvatar` TEXT, `loginAccountFlag` INTEGER,"
                + " `agentType` TEXT, `eventType` TEXT, `joinPassword` TEXT,"
                + " `calendarTypeName` TEXT, PRIMARY KEY(`dateDesc`, `calendarId`))"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `CalendarEntity` (`dateTime` TEXT NOT NULL,"
                + " `userId` TEXT, `startTimeStamp` TEXT, `endTimeStamp` TEXT, "
                + "PRIMARY KEY(`dateTime`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_CalendarEntity_dateTime` ON `CalendarEntity` (`dateTime`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `JsDataEntity` (`jsKey` TEXT NOT NULL,"
                + " `jsValue` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`jsKey`))"
        )
        // Unlike the other indexes this one is UNIQUE; since jsKey is already the primary key, it
        // adds no new constraint.
        database.execSQL(
            "CREATE UNIQUE INDEX `index_JsDataEntity_jsKey` ON `JsDataEntity` (`jsKey`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `UserBaseEntity` (`uid` TEXT NOT NULL,"
                + " `lastModifiedTime` INTEGER NOT NULL, `accountId` TEXT, `name` TEXT,"
                + " `nameFullPinyin` TEXT, `nameShortPinyin` TEXT, `avatar` TEXT, `memo` TEXT,"
                + " `exist` INTEGER, `mainPositionLineNames` TEXT, `queryDomain` TEXT,"
                + " `queryedDomain` TEXT, `queryedDomainTag` TEXT, `ownness` TEXT,"
                + " `specialAttention` INTEGER NOT NULL, PRIMARY KEY(`uid`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_UserBaseEntity_uid` ON `UserBaseEntity` (`uid`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `TraceEntity` (`id` INTEGER PRIMARY KEY"
                + " AUTOINCREMENT NOT NULL, `traceId` TEXT NOT NULL,"
                + " `collectTime` INTEGER NOT NULL, `expiration` INTEGER NOT NULL,"
                + " `content` TEXT)"
        )
        database.execSQL(
            "CREATE  INDEX `index_TraceEntity_id` ON `TraceEntity` (`id`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `MessageReadEntity` (`cid` TEXT NOT NULL,"
                + " `mid` TEXT NOT NULL, `readStatusInfo` TEXT, `timestamp` INTEGER NOT NULL, "
                + "PRIMARY KEY(`cid`, `mid`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_MessageReadEntity_cid_mid` ON `MessageReadEntity` (`cid`,"
                + " `mid`)"
        )
        database.execSQL(
            "CREATE  INDEX `index_MessageReadEntity_cid` ON `MessageReadEntity` (`cid`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `IMFullLinkNodeEntity` (`id` INTEGER PRIMARY KEY"
                + " AUTOINCREMENT NOT NULL, `tcid` TEXT NOT NULL,"
                + " `nodeInfo` TEXT NOT NULL)"
        )
        database.execSQL(
            "CREATE  INDEX `index_IMFullLinkNodeEntity_tcid` ON `IMFullLinkNodeEntity` (`tcid`)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `EncryptFileMetaEntity` ("
                + "`sourceFileMd5` TEXT NOT NULL, `encryptFileMd5` TEXT NOT NULL, "
                + "`sourceFilePath` TEXT NOT NULL, `encryptFilePath` TEXT NOT NULL, "
                + "`acl` TEXT NOT NULL, `cwk` TEXT NOT NULL, PRIMARY KEY(`encryptFileMd5`))"
        )
        database.execSQL(
            "CREATE  INDEX `index_EncryptFileMetaEntity_encryptFileMd5` ON "
                + "`EncryptFileMetaEntity` (`encryptFileMd5`)"
        )

        // Here the master table is created after the data tables; the order has no effect because
        // it depends on none of them.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                + "identity_hash TEXT)"
        )
        Logger3.e("TaurusDatabase", "TaurusDatabase", "onUpgrade saveJsDao")

    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first callers share one manager, created on first use of
         * instance or of the companion's getGlobalDatabase.
         */
        val instance: TaurusDatabaseManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TaurusDatabaseManager()
        }


        /**
         * Lives in the companion, so it is shared by every caller of the single instance;
         * getDatabase is the only code that takes it.
         */
        private val lock = Any()

        /**
         * Lets callers reach the shared database without going through instance themselves.
         */
        fun getGlobalDatabase(): TaurusRoomDatabase = instance.getGlobalDatabase()
    }
}
