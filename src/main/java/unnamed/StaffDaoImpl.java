/*
 * Implements StaffDao on a RoomDatabase for StaffEntity rows, whose five fields are all strings.
 * Writes pass through one insertion adapter built in the constructor. insertAll runs it inside a
 * transaction, and it binds each entity's fields to an INSERT OR REPLACE statement. Every read
 * follows the same steps: it acquires a pooled RoomSQLiteQuery, binds its arguments, runs it
 * through DBUtil.query, finds column indexes by name and copies each row into a new StaffEntity.
 * It then closes the cursor and releases the query. The only state the methods share is the
 * database handle; no results are cached between calls.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StaffDaoImpl implements StaffDao {
  /**
   * The database handle used by every query and by the insert transaction. It is set once by the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused for every insertAll call. It holds the insert SQL
   * and the rule that maps entity fields to placeholders.
   */
  private final EntityInsertionAdapter<StaffEntity> __insertionAdapterOfStaffEntity;

  public StaffDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // An anonymous adapter: createQuery supplies the SQL, and bind fills that statement once for
    // each entity passed in.
    this.__insertionAdapterOfStaffEntity = new EntityInsertionAdapter<StaffEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness or primary-key constraint deletes the
        // existing row and takes its place, rather than failing the insert. The five placeholders
        // follow the column list in order.
        return "INSERT OR REPLACE INTO `StaffEntity` (`uid`,`staffId`,`tenantId`,`staffCode`,`staffContent`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StaffEntity value) {
        // Placeholders are 1-based and must match the column order in createQuery above. Each null
        // String is bound as SQL NULL rather than passed to bindString, which rejects null.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getStaffId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStaffId());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTenantId());
        }
        if (value.getStaffCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStaffCode());
        }
        if (value.getStaffContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStaffContent());
        }
      }
    };
  }

  /**
   * Inserts the whole list as one unit and returns one row id per entity, in the same order as the
   * input list.
   */
  @Override
  public List<Long> insertAll(final List<StaffEntity> item) {
    // Room's check that this blocking call is not made from a coroutine context inherited from a
    // suspending transaction that is not active on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If any insert throws, setTransactionSuccessful is skipped. endTransaction then rolls back
    // the whole batch, so no partial list is ever kept.
    try {
      List<Long> _result = __insertionAdapterOfStaffEntity.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // This must run on success and on failure, or the transaction would stay open on this
      // thread.
      __db.endTransaction();
    }
  }

  /**
   * Looks up one row by uid. It returns null when nothing matches and only the first row when
   * several do.
   */
  @Override
  public StaffEntity getByUid(String uid) {
    // Each column is selected by its qualified name and aliased back to the plain name, which is
    // the name the index lookups below search for.
    final String _sql = "select `StaffEntity`.`uid` AS `uid`, `StaffEntity`.`staffId` AS `staffId`, `StaffEntity`.`tenantId` AS `tenantId`, `StaffEntity`.`staffCode` AS `staffCode`, `StaffEntity`.`staffContent` AS `staffContent` from StaffEntity where uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null uid is bound as NULL. Because `uid = NULL` is never true in SQL, such a call always
    // returns null.
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means no cancellation signal
    // is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once, before any row is read. A missing column throws
      // IllegalArgumentException here rather than yielding wrong fields.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStaffCode = CursorUtil.getColumnIndexOrThrow(_cursor, "staffCode");
      final int _cursorIndexOfStaffContent = CursorUtil.getColumnIndexOrThrow(_cursor, "staffContent");
      final StaffEntity _result;
      // moveToFirst is false on an empty result, which is the case that returns null.
      if(_cursor.moveToFirst()) {
        _result = new StaffEntity();
        final String _tmpUid;
        // A SQLite cursor gives null for a NULL column, so fields that were never set come back as
        // null on the entity.
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpStaffId;
        _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        _result.setStaffId(_tmpStaffId);
        final String _tmpTenantId;
        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        _result.setTenantId(_tmpTenantId);
        final String _tmpStaffCode;
        _tmpStaffCode = _cursor.getString(_cursorIndexOfStaffCode);
        _result.setStaffCode(_tmpStaffCode);
        final String _tmpStaffContent;
        _tmpStaffContent = _cursor.getString(_cursorIndexOfStaffContent);
        _result.setStaffContent(_tmpStaffContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to Room's pool. Both steps run even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Follows the same steps as getByUid but filters on staffId. A null staffId matches nothing and
   * returns null.
   */
  @Override
  public StaffEntity getByStaffId(String staffId) {
    final String _sql = "select `StaffEntity`.`uid` AS `uid`, `StaffEntity`.`staffId` AS `staffId`, `StaffEntity`.`tenantId` AS `tenantId`, `StaffEntity`.`staffCode` AS `staffCode`, `StaffEntity`.`staffContent` AS `staffContent` from StaffEntity where staffId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (staffId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, staffId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStaffCode = CursorUtil.getColumnIndexOrThrow(_cursor, "staffCode");
      final int _cursorIndexOfStaffContent = CursorUtil.getColumnIndexOrThrow(_cursor, "staffContent");
      final StaffEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new StaffEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpStaffId;
        _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        _result.setStaffId(_tmpStaffId);
        final String _tmpTenantId;
        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        _result.setTenantId(_tmpTenantId);
        final String _tmpStaffCode;
        _tmpStaffCode = _cursor.getString(_cursorIndexOfStaffCode);
        _result.setStaffCode(_tmpStaffCode);
        final String _tmpStaffContent;
        _tmpStaffContent = _cursor.getString(_cursorIndexOfStaffContent);
        _result.setStaffContent(_tmpStaffContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds `select * from StaffEntity where uid in (...)` with one placeholder per list element,
   * so the SQL text changes with the size of the list.
   */
  @Override
  public List<StaffEntity> getByUids(List<String> uid) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from StaffEntity where uid in (");
    // uid must not be null, because its size is read first. For three ids the query ends in `in
    // (?,?,?)`, and the statement is acquired with three arguments.
    final int _inputSize = uid.size();
    // An empty list adds no placeholders and leaves `in ()`. SQLite accepts that and matches no
    // row, so an empty list is returned.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    // Arguments are bound in list order starting at 1, so the n-th element fills the n-th
    // placeholder. A null element binds NULL, which never matches inside IN. Duplicate ids do not
    // duplicate rows, because IN only tests membership.
    int _argIndex = 1;
    for (String _item : uid) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With select * the column order is whatever the table defines, which is why each index is
      // looked up by name.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStaffCode = CursorUtil.getColumnIndexOrThrow(_cursor, "staffCode");
      final int _cursorIndexOfStaffContent = CursorUtil.getColumnIndexOrThrow(_cursor, "staffContent");
      // Presized to the row count. Entities are added in cursor order, which need not match the
      // order of the input ids.
      final List<StaffEntity> _result = new ArrayList<StaffEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StaffEntity _item_1;
        _item_1 = new StaffEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final String _tmpStaffId;
        _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        _item_1.setStaffId(_tmpStaffId);
        final String _tmpTenantId;
        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        _item_1.setTenantId(_tmpTenantId);
        final String _tmpStaffCode;
        _tmpStaffCode = _cursor.getString(_cursorIndexOfStaffCode);
        _item_1.setStaffCode(_tmpStaffCode);
        final String _tmpStaffContent;
        _tmpStaffContent = _cursor.getString(_cursorIndexOfStaffContent);
        _item_1.setStaffContent(_tmpStaffContent);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as getByUids but matches on staffId. Every row whose staffId is in the list is returned,
   * so one id can yield several entities if rows share it.
   */
  @Override
  public List<StaffEntity> getByStaffIds(List<String> staffId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from StaffEntity where staffId in (");
    // staffId must not be null. An empty list gives `in ()` and returns an empty list.
    final int _inputSize = staffId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item : staffId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStaffCode = CursorUtil.getColumnIndexOrThrow(_cursor, "staffCode");
      final int _cursorIndexOfStaffContent = CursorUtil.getColumnIndexOrThrow(_cursor, "staffContent");
      final List<StaffEntity> _result = new ArrayList<StaffEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StaffEntity _item_1;
        _item_1 = new StaffEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final String _tmpStaffId;
        _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        _item_1.setStaffId(_tmpStaffId);
        final String _tmpTenantId;
        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        _item_1.setTenantId(_tmpTenantId);
        final String _tmpStaffCode;
        _tmpStaffCode = _cursor.getString(_cursorIndexOfStaffCode);
        _item_1.setStaffCode(_tmpStaffCode);
        final String _tmpStaffContent;
        _tmpStaffContent = _cursor.getString(_cursorIndexOfStaffContent);
        _item_1.setStaffContent(_tmpStaffContent);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to limit rows. With no ORDER BY in the SQL, which rows come back and in what order
   * is not fixed.
   */
  @Override
  public List<StaffEntity> getList(int limit) {
    final String _sql = "select `StaffEntity`.`uid` AS `uid`, `StaffEntity`.`staffId` AS `staffId`, `StaffEntity`.`tenantId` AS `tenantId`, `StaffEntity`.`staffCode` AS `staffCode`, `StaffEntity`.`staffContent` AS `staffContent` from StaffEntity limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // limit is bound as a long. In SQLite, 0 yields an empty list and a negative value such as -1
    // removes the upper bound, so every row is returned.
    _statement.bindLong(1, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStaffCode = CursorUtil.getColumnIndexOrThrow(_cursor, "staffCode");
      final int _cursorIndexOfStaffContent = CursorUtil.getColumnIndexOrThrow(_cursor, "staffContent");
      // Presized from getCount, which is never more than limit when limit is non-negative.
      final List<StaffEntity> _result = new ArrayList<StaffEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StaffEntity _item;
        _item = new StaffEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpStaffId;
        _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        _item.setStaffId(_tmpStaffId);
        final String _tmpTenantId;
        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final String _tmpStaffCode;
        _tmpStaffCode = _cursor.getString(_cursorIndexOfStaffCode);
        _item.setStaffCode(_tmpStaffCode);
        final String _tmpStaffContent;
        _tmpStaffContent = _cursor.getString(_cursorIndexOfStaffContent);
        _item.setStaffContent(_tmpStaffContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
