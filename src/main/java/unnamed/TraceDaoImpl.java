/*
 * Keeps TraceEntity records in a Room table: it inserts single records, counts them, lists them
 * newest collectTime first, and deletes a given set of ids. Inserts go through an adapter built in
 * the constructor whose SQL turns an id of 0 into NULL. Both writes run inside a transaction that
 * commits only when no exception escapes. Reads acquire pooled queries that are released in
 * finally, while the id deletion compiles a statement whose IN list size is fixed by the id list
 * passed in.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TraceDaoImpl implements TraceDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<TraceEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public TraceDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<TraceEntity>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, TraceEntity value) {
        // The id is a primitive long, so 0 is bound when no id was set; createQuery's nullif maps
        // that 0 to NULL.
        stmt.bindLong(1, value.getId());
        if (value.getTraceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTraceId());
        }
        stmt.bindLong(3, value.getCollectTime());
        stmt.bindLong(4, value.getExpiration());
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for id 0, which for an INTEGER PRIMARY KEY column lets SQLite
        // pick the next id. Any other id is kept and replaces a row already holding it.
        return "INSERT OR REPLACE INTO `TraceEntity` (`id`,`traceId`,`collectTime`,`expiration`,`content`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from TraceEntity where traceId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(TraceEntity dataItem) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // For a new record with id 0, the returned value is the id SQLite assigned, which the caller
      // can later pass to deleteByIds.
      long _result = insertionAdapter.insertAndReturnId(dataItem);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int count() {
    // COUNT(id) skips rows whose id is NULL; with an empty table it yields one row holding 0.
    final String _sql = "SELECT COUNT(id) FROM TraceEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // The count is the single column at position 0, so it is read by index rather than by name.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TraceEntity> getAll() {
    // Rows come newest collectTime first; ties keep whatever order SQLite returns.
    final String sql = "select `TraceEntity`.`id` AS `id`, `TraceEntity`.`traceId` AS `traceId`, `TraceEntity`.`collectTime` AS `collectTime`, `TraceEntity`.`expiration` AS `expiration`, `TraceEntity`.`content` AS `content` from TraceEntity order by collectTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTime");
      final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final List<TraceEntity> _result = new ArrayList<TraceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TraceEntity _item;
        _item = new TraceEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTraceId;
        _tmpTraceId = _cursor.getString(_cursorIndexOfTraceId);
        _item.setTraceId(_tmpTraceId);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final long _tmpExpiration;
        _tmpExpiration = _cursor.getLong(_cursorIndexOfExpiration);
        _item.setExpiration(_tmpExpiration);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByIds(List<Long> ids) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built per call because the IN list needs one placeholder per id. Ids [3, 7] give
    // "in (?,?)", with 3 bound at position 1 and 7 at position 2.
    _stringBuilder.append("delete from TraceEntity where id in (");
    // An empty list yields "in ()", which matches no row.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds NULL, which the IN test never matches, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      // The number of deleted rows is discarded; the delete takes effect only when the transaction
      // commits.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
