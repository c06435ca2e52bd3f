/*
 * Defines the app's Room database at schema version 21 using two arrays: TABLES gives each table's
 * name and column names, and CREATE_STATEMENTS gives the SQL that builds those tables.
 * createOpenHelper installs a RoomOpenHelper delegate that creates, drops and checks tables from
 * these arrays. createInvalidationTracker and clearAllTables reuse the table names in TABLES, so a
 * table added to one array must also be added to the other. Each DAO getter lazily builds one
 * implementation bound to this database and caches it in a volatile field for later calls.
 */
package com.alibaba.taurus.android.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alibaba.taurus.android.database.js.dao.JsDataDao;
import com.alibaba.taurus.android.database.schedule.dao.CalendarDao;
import com.alibaba.taurus.android.database.schedule.dao.ScheduleDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import unnamed.CalendarDaoImpl;
import unnamed.ConfigDao;
import unnamed.ConfigDaoImpl;
import unnamed.ContactDao;
import unnamed.ContactDaoImpl;
import unnamed.DingReadInfoDao;
import unnamed.DingReadInfoDaoImpl;
import unnamed.EncryptFileMetaDao;
import unnamed.EncryptFileMetaDaoImpl;
import unnamed.FullLinkNodeDao;
import unnamed.IMFullLinkNodeDaoImpl;
import unnamed.JsDataDaoImpl;
import unnamed.MessageReadDao;
import unnamed.MessageReadDaoImpl;
import unnamed.ScheduleDaoImpl;
import unnamed.StaffDao;
import unnamed.StaffDaoImpl;
import unnamed.TraceDao;
import unnamed.TraceDaoImpl;
import unnamed.UserBaseDao;
import unnamed.UserBaseDaoImpl;

/**
 * The Room database class Room.databaseBuilder looks up by name: creates the version-21 tables,
 * checks them after a migration and hands out one instance of each DAO implementation.
 */
public final class TaurusRoomDatabase_Impl extends TaurusRoomDatabase {
  /**
   * Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
   * both the identity hash and the legacy hash; RoomOpenHelper compares the stored value with it
   * when the file is opened.
   */
  private static final String IDENTITY_HASH = "f3a1c4d2b6e84f0a9c7d5e2b1a0f6c83";

  /** Tables and their columns, as the migrations and createAllTables make them. */
  private static final String[][] TABLES = {
      {"DingReadInfoPO", "dingId", "sourceId", "readInfo"},
      {"StaffEntity", "uid", "staffId", "tenantId", "staffCode", "staffContent"},
      {"ContactEntity", "uid", "contactId", "tenantId", "contactContent"},
      {"ConfigEntity", "module", "namespace", "key", "value", "md5"},
      {"ScheduleEntity", "dateDesc", "uid", "calendarId", "bizId", "sourceName", "otherAttends",
          "sourceType", "location", "subject", "organizer", "startDateTimeStamp", "endDateTimeStamp",
          "attendNum", "acceptedNum", "unconfirmedNum", "removeFlag", "confirmStatus", "meetingStatus",
          "description", "rejectedNum", "meetingTypeName", "creatorUserId", "creatorUserName",
          "creatorUserPhone", "creatorUserAvatar", "loginAccountFlag", "agentType", "eventType",
          "joinPassword", "calendarTypeName"},
      {"CalendarEntity", "dateTime", "userId", "startTimeStamp", "endTimeStamp"},
      {"JsDataEntity", "jsKey", "jsValue", "timeStamp"},
      {"UserBaseEntity", "uid", "lastModifiedTime", "accountId", "name", "nameFullPinyin",
          "nameShortPinyin", "avatar", "memo", "exist", "mainPositionLineNames", "queryDomain",
          "queryedDomain", "queryedDomainTag", "ownness", "specialAttention"},
      {"TraceEntity", "id", "traceId", "collectTime", "expiration", "content"},
      {"MessageReadEntity", "cid", "mid", "readStatusInfo", "timestamp"},
      {"IMFullLinkNodeEntity", "id", "tcid", "nodeInfo"},
      {"EncryptFileMetaEntity", "sourceFileMd5", "encryptFileMd5", "sourceFilePath",
          "encryptFilePath", "acl", "cwk"},
  };

  /**
   * createAllTables runs these in array order, creating each table before its indices, because an
   * index can only be made on an existing table. Each CREATE TABLE must produce exactly the column
   * names TABLES lists for that table, or onValidateSchema rejects the file. ScheduleEntity has no
   * index beyond its primary key, and the jsKey index on JsDataEntity is UNIQUE.
   */
  private static final String[] CREATE_STATEMENTS = {
      "CREATE TABLE IF NOT EXISTS `DingReadInfoPO` (`dingId` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `readInfo` TEXT NOT NULL, PRIMARY KEY(`dingId`))",
      "CREATE INDEX IF NOT EXISTS `index_DingReadInfoPO_dingId` ON `DingReadInfoPO` (`dingId`)",
      "CREATE TABLE IF NOT EXISTS `StaffEntity` (`uid` TEXT NOT NULL, `staffId` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `staffCode` TEXT NOT NULL, `staffContent` TEXT NOT NULL, PRIMARY KEY(`uid`))",
      "CREATE INDEX IF NOT EXISTS `index_StaffEntity_staffId` ON `StaffEntity` (`staffId`)",
      "CREATE INDEX IF NOT EXISTS `index_StaffEntity_tenantId_staffCode` ON `StaffEntity` (`tenantId`, `staffCode`)",
      "CREATE TABLE IF NOT EXISTS `ContactEntity` (`uid` TEXT NOT NULL, `contactId` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `contactContent` TEXT NOT NULL, PRIMARY KEY(`uid`))",
      "CREATE INDEX IF NOT EXISTS `index_ContactEntity_contactId` ON `ContactEntity` (`contactId`)",
      "CREATE TABLE IF NOT EXISTS `ConfigEntity` (`module` TEXT NOT NULL, `namespace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `md5` TEXT NOT NULL, PRIMARY KEY(`module`, `namespace`, `key`))",
      "CREATE INDEX IF NOT EXISTS `index_ConfigEntity_module_namespace_key` ON `ConfigEntity` (`module`, `namespace`, `key`)",
      "CREATE TABLE IF NOT EXISTS `ScheduleEntity` (`dateDesc` TEXT NOT NULL, `uid` INTEGER NOT NULL, `calendarId` TEXT NOT NULL, `bizId` TEXT, `sourceName` TEXT, `otherAttends` TEXT, `sourceType` TEXT, `location` TEXT, `subject` TEXT, `organizer` TEXT, `startDateTimeStamp` TEXT, `endDateTimeStamp` TEXT, `attendNum` INTEGER, `acceptedNum` INTEGER, `unconfirmedNum` INTEGER, `removeFlag` INTEGER, `confirmStatus` TEXT, `meetingStatus` TEXT, `description` TEXT, `rejectedNum` INTEGER, `meetingTypeName` TEXT, `creatorUserId` TEXT, `creatorUserName` TEXT, `creatorUserPhone` TEXT, `creatorUserAvatar` TEXT, `loginAccountFlag` INTEGER, `agentType` TEXT, `eventType` TEXT, `joinPassword` TEXT, `calendarTypeName` TEXT, PRIMARY KEY(`dateDesc`, `calendarId`))",
      "CREATE TABLE IF NOT EXISTS `CalendarEntity` (`dateTime` TEXT NOT NULL, `userId` TEXT, `startTimeStamp` TEXT, `endTimeStamp` TEXT, PRIMARY KEY(`dateTime`))",
      "CREATE INDEX IF NOT EXISTS `index_CalendarEntity_dateTime` ON `CalendarEntity` (`dateTime`)",
      "CREATE TABLE IF NOT EXISTS `JsDataEntity` (`jsKey` TEXT NOT NULL, `jsValue` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`jsKey`))",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_JsDataEntity_jsKey` ON `JsDataEntity` (`jsKey`)",
      "CREATE TABLE IF NOT EXISTS `UserBaseEntity` (`uid` TEXT NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `accountId` TEXT, `name` TEXT, `nameFullPinyin` TEXT, `nameShortPinyin` TEXT, `avatar` TEXT, `memo` TEXT, `exist` INTEGER, `mainPositionLineNames` TEXT, `queryDomain` TEXT, `queryedDomain` TEXT, `queryedDomainTag` TEXT, `ownness` TEXT, `specialAttention` INTEGER NOT NULL, PRIMARY KEY(`uid`))",
      "CREATE INDEX IF NOT EXISTS `index_UserBaseEntity_uid` ON `UserBaseEntity` (`uid`)",
      "CREATE TABLE IF NOT EXISTS `TraceEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `traceId` TEXT NOT NULL, `collectTime` INTEGER NOT NULL, `expiration` INTEGER NOT NULL, `content` TEXT)",
      "CREATE INDEX IF NOT EXISTS `index_TraceEntity_id` ON `TraceEntity` (`id`)",
      "CREATE TABLE IF NOT EXISTS `MessageReadEntity` (`cid` TEXT NOT NULL, `mid` TEXT NOT NULL, `readStatusInfo` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`cid`, `mid`))",
      "CREATE INDEX IF NOT EXISTS `index_MessageReadEntity_cid_mid` ON `MessageReadEntity` (`cid`, `mid`)",
      "CREATE INDEX IF NOT EXISTS `index_MessageReadEntity_cid` ON `MessageReadEntity` (`cid`)",
      "CREATE TABLE IF NOT EXISTS `IMFullLinkNodeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tcid` TEXT NOT NULL, `nodeInfo` TEXT NOT NULL)",
      "CREATE INDEX IF NOT EXISTS `index_IMFullLinkNodeEntity_tcid` ON `IMFullLinkNodeEntity` (`tcid`)",
      "CREATE TABLE IF NOT EXISTS `EncryptFileMetaEntity` (`sourceFileMd5` TEXT NOT NULL, `encryptFileMd5` TEXT NOT NULL, `sourceFilePath` TEXT NOT NULL, `encryptFilePath` TEXT NOT NULL, `acl` TEXT NOT NULL, `cwk` TEXT NOT NULL, PRIMARY KEY(`encryptFileMd5`))",
      "CREATE INDEX IF NOT EXISTS `index_EncryptFileMetaEntity_encryptFileMd5` ON `EncryptFileMetaEntity` (`encryptFileMd5`)",
  };

  /**
   * Each field holds one cached DAO and stays null until its getter first runs; volatile makes a
   * thread that reads a non-null value outside the lock see the fully built object.
   */
  private volatile DingReadInfoDao _dingReadInfoDao;
  private volatile StaffDao _staffDao;
  private volatile ContactDao _contactDao;
  private volatile ConfigDao _configDao;
  private volatile ScheduleDao _scheduleDao;
  private volatile CalendarDao _calendarDao;
  private volatile UserBaseDao _userBaseDao;
  private volatile JsDataDao _jsDataDao;
  private volatile TraceDao _traceDao;
  private volatile MessageReadDao _messageReadDao;
  private volatile FullLinkNodeDao _fullLinkNodeDao;
  private volatile EncryptFileMetaDao _encryptFileMetaDao;

  /**
   * Room calls this while building the database. It wraps the schema delegate in a RoomOpenHelper
   * and has the configured factory make the SQLite helper for the file named in the configuration.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 21 is the schema version the file is opened at. RoomOpenHelper calls the delegate's methods
    // as the file is created, opened, upgraded or rebuilt.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs every table and index statement in order; IF NOT EXISTS keeps a statement from
        // failing when its table or index is already present.
        for (String sql : CREATE_STATEMENTS) {
          _db.execSQL(sql);
        }
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps the identity hash for later opens to compare. INSERT OR REPLACE
        // keeps a single row under this id, so a repeated call overwrites the stored hash instead
        // of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops each table named in TABLES; SQLite removes a table's indices along with it.
        // room_master_table is not in TABLES, so it is left in place.
        for (String[] table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added when the database was built; a null list means
        // there are none. Each callback is called in the order it was added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored on this instance before the invalidation tracker is set up and
        // before the callbacks below run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table must exist with exactly its columns, or opening after a migration fails.
        for (String[] table : TABLES) {
          // TableInfo.read returns the table's current columns, and only the column names are
          // compared, so differences in type, nullability, keys or indices pass. A missing table
          // reads as no columns and fails. Example: if TraceEntity lacked content, the expected
          // set {id, traceId, collectTime, expiration, content} would differ from the found set,
          // and the first such table is reported.
          final TableInfo _existing = TableInfo.read(_db, table[0]);
          // subList(1, length) skips the table name at index 0, leaving only the column names.
          final HashSet<String> _expected = new HashSet<String>(Arrays.asList(table).subList(1, table.length));
          if (!_expected.equals(_existing.columns.keySet())) {
            // The message lists the expected and found column sets, and RoomOpenHelper raises it
            // as an error.
            return new RoomOpenHelper.ValidationResult(false, table[0] + "(" + table[0] + ").\n"
                + " Expected:\n" + _expected + "\n Found:\n" + _existing.columns.keySet());
          }
        }
        // Reached only when every table in TABLES has matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Change tracking covers exactly the tables in TABLES, by the name at index 0 of each row: the
   * first row gives DingReadInfoPO, for twelve names in all.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final String[] _tables = new String[TABLES.length];
    for (int _i = 0; _i < TABLES.length; _i++) {
      _tables[_i] = TABLES[_i][0];
    }
    // There are no shadow tables and no views, so both maps are empty.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    return new InvalidationTracker(this, _shadowTablesMap, new HashMap<String, java.util.Set<String>>(0), _tables);
  }

  /**
   * Deletes every row of every table in TABLES within one transaction; assertNotMainThread rejects
   * a call on the main thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // every delete made so far.
      super.beginTransaction();
      for (String[] table : TABLES) {
        _db.execSQL("DELETE FROM `" + table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so VACUUM is skipped while a caller still holds
      // an outer transaction that endTransaction did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unlocked null test keeps later calls from taking the lock,
   * and the second test, made while holding the lock on this, stops two threads from both building
   * a DingReadInfoDaoImpl. The implementation receives this database to run its queries on.
   */
  @Override
  public DingReadInfoDao contactDao() {
    if (_dingReadInfoDao == null) {
      synchronized (this) {
        if (_dingReadInfoDao == null) {
          _dingReadInfoDao = new DingReadInfoDaoImpl(this);
        }
      }
    }
    return _dingReadInfoDao;
  }

  /**
   * Uses the same lazy pattern and returns this database's single StaffDaoImpl.
   */
  @Override
  public StaffDao scheduleLogDao() {
    if (_staffDao == null) {
      synchronized (this) {
        if (_staffDao == null) {
          _staffDao = new StaffDaoImpl(this);
        }
      }
    }
    return _staffDao;
  }

  /**
   * Uses the same lazy pattern and returns the single ContactDaoImpl.
   */
  @Override
  public ContactDao encryptFileDao() {
    if (_contactDao == null) {
      synchronized (this) {
        if (_contactDao == null) {
          _contactDao = new ContactDaoImpl(this);
        }
      }
    }
    return _contactDao;
  }

  /**
   * Uses the same lazy pattern and returns the single ConfigDaoImpl.
   */
  @Override
  public ConfigDao readInfoDao() {
    if (_configDao == null) {
      synchronized (this) {
        if (_configDao == null) {
          _configDao = new ConfigDaoImpl(this);
        }
      }
    }
    return _configDao;
  }

  /**
   * Uses the same lazy pattern and returns the single ScheduleDaoImpl.
   */
  @Override
  public ScheduleDao scheduleDao() {
    if (_scheduleDao == null) {
      synchronized (this) {
        if (_scheduleDao == null) {
          _scheduleDao = new ScheduleDaoImpl(this);
        }
      }
    }
    return _scheduleDao;
  }

  /**
   * Uses the same lazy pattern and returns the single CalendarDaoImpl.
   */
  @Override
  public CalendarDao calendarDao() {
    if (_calendarDao == null) {
      synchronized (this) {
        if (_calendarDao == null) {
          _calendarDao = new CalendarDaoImpl(this);
        }
      }
    }
    return _calendarDao;
  }

  /**
   * Uses the same lazy pattern and returns the single UserBaseDaoImpl.
   */
  @Override
  public UserBaseDao messageDao() {
    if (_userBaseDao == null) {
      synchronized (this) {
        if (_userBaseDao == null) {
          _userBaseDao = new UserBaseDaoImpl(this);
        }
      }
    }
    return _userBaseDao;
  }

  /**
   * Uses the same lazy pattern and returns the single JsDataDaoImpl.
   */
  @Override
  public JsDataDao jsDataDao() {
    if (_jsDataDao == null) {
      synchronized (this) {
        if (_jsDataDao == null) {
          _jsDataDao = new JsDataDaoImpl(this);
        }
      }
    }
    return _jsDataDao;
  }

  /**
   * Uses the same lazy pattern and returns the single TraceDaoImpl.
   */
  @Override
  public TraceDao configDao() {
    if (_traceDao == null) {
      synchronized (this) {
        if (_traceDao == null) {
          _traceDao = new TraceDaoImpl(this);
        }
      }
    }
    return _traceDao;
  }

  /**
   * Uses the same lazy pattern and returns the single MessageReadDaoImpl.
   */
  @Override
  public MessageReadDao tokenDao() {
    if (_messageReadDao == null) {
      synchronized (this) {
        if (_messageReadDao == null) {
          _messageReadDao = new MessageReadDaoImpl(this);
        }
      }
    }
    return _messageReadDao;
  }

  /**
   * Uses the same lazy pattern and returns the single IMFullLinkNodeDaoImpl.
   */
  @Override
  public FullLinkNodeDao cacheDao() {
    if (_fullLinkNodeDao == null) {
      synchronized (this) {
        if (_fullLinkNodeDao == null) {
          _fullLinkNodeDao = new IMFullLinkNodeDaoImpl(this);
        }
      }
    }
    return _fullLinkNodeDao;
  }

  /**
   * Uses the same lazy pattern and returns the single EncryptFileMetaDaoImpl.
   */
  @Override
  public EncryptFileMetaDao accountDao() {
    if (_encryptFileMetaDao == null) {
      synchronized (this) {
        if (_encryptFileMetaDao == null) {
          _encryptFileMetaDao = new EncryptFileMetaDaoImpl(this);
        }
      }
    }
    return _encryptFileMetaDao;
  }
}
