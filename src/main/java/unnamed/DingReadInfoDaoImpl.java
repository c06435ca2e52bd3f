/*
 * Stores and pages through read-info rows for dings in a Room database. insertAll writes a batch
 * in one transaction through the insertion adapter built in the constructor. getLatest and
 * getPageBefore read rows newest first, ordered by the numeric value of dingId. A caller pages by
 * passing the smallest dingId of the previous page to getPageBefore, which returns rows strictly
 * below it. Both read methods map each cursor row by column name into a fresh DingReadInfoPO, and
 * free the cursor and the pooled query in finally.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alibaba.taurus.android.database.ding.model.DingReadInfoPO;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DingReadInfoDaoImpl implements DingReadInfoDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO; its SQL uses INSERT OR REPLACE, so a row that clashes with an existing
   * unique key is replaced instead of failing the batch.
   */
  private final EntityInsertionAdapter<DingReadInfoPO> __insertionAdapterOfDingReadInfoPO;

  public DingReadInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDingReadInfoPO = new EntityInsertionAdapter<DingReadInfoPO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DingReadInfoPO` (`dingId`,`sourceId`,`readInfo`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DingReadInfoPO value) {
        // Each nullable getter is bound as SQL NULL when null, since bindString needs a non-null
        // value; positions 1 to 3 follow the column order in the INSERT.
        if (value.getDingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDingId());
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSourceId());
        }
        if (value.getReadInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReadInfo());
        }
      }
    };
  }

  @Override
  public List<Long> insertAll(List<DingReadInfoPO> infoList) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns one row id per entity, in list order; if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
      List<Long> _result = __insertionAdapterOfDingReadInfoPO.insertAndReturnIdsList(infoList);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<DingReadInfoPO> getLatest(int count) {
    // The cast sorts the text ids as numbers: given ids "9" and "10", text order puts "9" first,
    // while the integer cast puts "10" first.
    final String _sql = "select `DingReadInfoPO`.`dingId` AS `dingId`, `DingReadInfoPO`.`sourceId` AS `sourceId`, `DingReadInfoPO`.`readInfo` AS `readInfo` from DingReadInfoPO order by cast(dingId as integer) desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // count becomes the LIMIT; SQLite reads a negative limit as no limit.
    _statement.bindLong(_argIndex, count);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfDingId = CursorUtil.getColumnIndexOrThrow(_cursor, "dingId");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
      final int _cursorIndexOfReadInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "readInfo");
      final List<DingReadInfoPO> _result = new ArrayList<DingReadInfoPO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DingReadInfoPO _item;
        _item = new DingReadInfoPO();
        final String _tmpDingId;
        _tmpDingId = _cursor.getString(_cursorIndexOfDingId);
        _item.setDingId(_tmpDingId);
        final String _tmpSourceId;
        _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        _item.setSourceId(_tmpSourceId);
        final String _tmpReadInfo;
        _tmpReadInfo = _cursor.getString(_cursorIndexOfReadInfo);
        _item.setReadInfo(_tmpReadInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement back to Room's query pool also happen when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DingReadInfoPO> getPageBefore(String earliestDingId, int count) {
    // The strict less-than leaves out the row whose dingId equals earliestDingId, so consecutive
    // pages do not repeat it.
    final String _sql = "select `DingReadInfoPO`.`dingId` AS `dingId`, `DingReadInfoPO`.`sourceId` AS `sourceId`, `DingReadInfoPO`.`readInfo` AS `readInfo` from DingReadInfoPO where cast(dingId as integer) < cast(? as integer) order by cast(dingId as integer) desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (earliestDingId == null) {
      // A null earliestDingId makes the comparison NULL for every row, so the page comes back
      // empty.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, earliestDingId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfDingId = CursorUtil.getColumnIndexOrThrow(_cursor, "dingId");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
      final int _cursorIndexOfReadInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "readInfo");
      final List<DingReadInfoPO> _result = new ArrayList<DingReadInfoPO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DingReadInfoPO _item;
        _item = new DingReadInfoPO();
        final String _tmpDingId;
        _tmpDingId = _cursor.getString(_cursorIndexOfDingId);
        _item.setDingId(_tmpDingId);
        final String _tmpSourceId;
        _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        _item.setSourceId(_tmpSourceId);
        final String _tmpReadInfo;
        _tmpReadInfo = _cursor.getString(_cursorIndexOfReadInfo);
        _item.setReadInfo(_tmpReadInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
