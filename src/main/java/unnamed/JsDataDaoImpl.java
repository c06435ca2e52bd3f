/*
 * Stores key-value strings with a timestamp string in a Room table addressed by jsKey, and reads
 * them back either once or as observable LiveData. Writes go through three adapters built in the
 * constructor: insert-or-replace, delete by jsKey, and update by jsKey. The public methods run
 * each write inside its own transaction. getJsDataEntity runs its query once and frees the
 * statement at once. getContactEntityLiveData instead keeps its bound statement alive, so the
 * query can re-run whenever the JsDataEntity table changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alibaba.taurus.android.database.js.dao.JsDataDao;
import com.alibaba.taurus.android.database.js.model.JsDataEntity;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class JsDataDaoImpl implements JsDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JsDataEntity> __insertionAdapterOfJsDataEntity;

  private final EntityDeletionOrUpdateAdapter<JsDataEntity> __deletionAdapterOfJsDataEntity;

  private final EntityDeletionOrUpdateAdapter<JsDataEntity> __updateAdapterOfJsDataEntity;

  public JsDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJsDataEntity = new EntityInsertionAdapter<JsDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `JsDataEntity` (`jsKey`,`jsValue`,`timeStamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JsDataEntity value) {
        if (value.getJsKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJsKey());
        }
        if (value.getJsValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJsValue());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimeStamp());
        }
      }
    };
    this.__deletionAdapterOfJsDataEntity = new EntityDeletionOrUpdateAdapter<JsDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JsDataEntity` WHERE `jsKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JsDataEntity value) {
        if (value.getJsKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJsKey());
        }
      }
    };
    this.__updateAdapterOfJsDataEntity = new EntityDeletionOrUpdateAdapter<JsDataEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception instead of
        // replacing or ignoring rows.
        return "UPDATE OR ABORT `JsDataEntity` SET `jsKey` = ?,`jsValue` = ?,`timeStamp` = ? WHERE `jsKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JsDataEntity value) {
        if (value.getJsKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJsKey());
        }
        if (value.getJsValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJsValue());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimeStamp());
        }
        // Position 4 repeats jsKey for the WHERE clause, so the row updated is the one whose key
        // equals the new key: an update changes jsValue and timeStamp but cannot rename a row.
        if (value.getJsKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJsKey());
        }
      }
    };
  }

  @Override
  public long insertJsDataEntity(JsDataEntity jsDataEntity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns the row id of the inserted row; a row that clashes on a unique key is replaced,
      // not rejected.
      long _result = __insertionAdapterOfJsDataEntity.insertAndReturnId(jsDataEntity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<Long> insertContactEntityList(List<JsDataEntity> jsDataEntities) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All entities are written in one transaction: ids come back in list order, and an exception
      // in any insert rolls back the whole list.
      List<Long> _result = __insertionAdapterOfJsDataEntity.insertAndReturnIdsList(jsDataEntities);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int deleteJsDataEntity(JsDataEntity jsDataEntity) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    this.__db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 when no row has this jsKey; _total
      // just carries that count out of the try.
      _total += __deletionAdapterOfJsDataEntity.handle(jsDataEntity);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int updateJsDataEntity(JsDataEntity jsDataEntity) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    this.__db.beginTransaction();
    try {
      // Same shape as delete: the count is the number of rows updated, so 0 tells the caller that
      // no stored row had this jsKey.
      _total += __updateAdapterOfJsDataEntity.handle(jsDataEntity);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public JsDataEntity getJsDataEntity(String jsKey) {
    final String _sql = "select `JsDataEntity`.`jsKey` AS `jsKey`, `JsDataEntity`.`jsValue` AS `jsValue`, `JsDataEntity`.`timeStamp` AS `timeStamp` from JsDataEntity where jsKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so the method returns null just as it does for
    // an absent key.
    if (jsKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jsKey);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfJsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "jsKey");
      final int _cursorIndexOfJsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "jsValue");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final JsDataEntity _result;
      // Only the first matching row is read; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new JsDataEntity();
        final String _tmpJsKey;
        _tmpJsKey = _cursor.getString(_cursorIndexOfJsKey);
        _result.setJsKey(_tmpJsKey);
        final String _tmpJsValue;
        _tmpJsValue = _cursor.getString(_cursorIndexOfJsValue);
        _result.setJsValue(_tmpJsValue);
        final String _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<JsDataEntity> getContactEntityLiveData(String jsKey) {
    final String _sql = "select `JsDataEntity`.`jsKey` AS `jsKey`, `JsDataEntity`.`jsValue` AS `jsValue`, `JsDataEntity`.`timeStamp` AS `timeStamp` from JsDataEntity where jsKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (jsKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jsKey);
    }
    // The table-name array tells the invalidation tracker which table's changes re-run the query;
    // false means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"JsDataEntity"}, false, new Callable<JsDataEntity>() {
      @Override
      public JsDataEntity call() throws Exception {
        // Runs when the LiveData becomes active and again after each tracked change, reusing the
        // statement bound above. It returns null when no row matches, and observers receive that
        // as a null value.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "jsKey");
          final int _cursorIndexOfJsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "jsValue");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final JsDataEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new JsDataEntity();
            final String _tmpJsKey;
            _tmpJsKey = _cursor.getString(_cursorIndexOfJsKey);
            _result.setJsKey(_tmpJsKey);
            final String _tmpJsValue;
            _tmpJsValue = _cursor.getString(_cursorIndexOfJsValue);
            _result.setJsValue(_tmpJsValue);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            _result.setTimeStamp(_tmpTimeStamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement has to survive between runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage-collected, since
        // every re-run of call needs its bound argument.
        _statement.release();
      }
    });
  }
}
