/*
 * Stores and reads config rows through Room. The constructor builds a replacing insert adapter and
 * a shared delete statement once. Writes run inside a transaction, and both the one-shot read and
 * the LiveData read turn cursor rows into ConfigEntity objects through read.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes ConfigEntity rows, keyed by module, namespace and key.
 */
public final class ConfigDaoImpl implements ConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByModule;

  public ConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with a stored row's key replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `ConfigEntity` (`module`,`namespace`,`key`,`value`,`md5`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigEntity value) {
        // Binds in the column order above; bindString rejects null, so every field of the entity
        // must be set.
        stmt.bindString(1, value.getModule());
        stmt.bindString(2, value.getNamespace());
        stmt.bindString(3, value.getKey());
        stmt.bindString(4, value.getValue());
        stmt.bindString(5, value.getMd5());
      }
    };
    this.__preparedStmtOfDeleteByModule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from ConfigEntity where module = ?";
      }
    };
  }

  @Override
  public void insertAll(List<ConfigEntity> list) {
    // Room throws here if the call comes from inside a suspending coroutine transaction, where
    // blocking queries are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction: if any row fails, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row.
      __insertionAdapterOfConfigEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByModule(String module) {
    __db.assertNotSuspendingTransaction();
    // The compiled delete is reused across calls; the finally block releases it even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByModule.acquire();
    _stmt.bindString(1, module);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByModule.release(_stmt);
    }
  }

  @Override
  public List<ConfigEntity> getByModule(String module) {
    // Runs on the calling thread and returns an empty list when no row has this module.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ConfigEntity where module = ?", 1);
    _statement.bindString(1, module);
    __db.assertNotSuspendingTransaction();
    try {
      return read(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ConfigEntity>> observeByModule(String module) {
    // This statement is never released, because the LiveData's callable reruns it on every
    // refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ConfigEntity where module = ?", 1);
    _statement.bindString(1, module);
    // The callable reruns whenever the LiveData is active and the invalidation tracker reports a
    // change to ConfigEntity; false means it runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ConfigEntity"}, false, new Callable<List<ConfigEntity>>() {
      @Override
      public List<ConfigEntity> call() {
        return read(_statement);
      }
    });
  }

  private List<ConfigEntity> read(RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      // Columns are found by name, so the column order of select * does not matter; a missing
      // column throws.
      final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
      final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final List<ConfigEntity> _result = new ArrayList<ConfigEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ConfigEntity(_cursor.getString(_cursorIndexOfModule),
            _cursor.getString(_cursorIndexOfNamespace), _cursor.getString(_cursorIndexOfKey),
            _cursor.getString(_cursorIndexOfValue), _cursor.getString(_cursorIndexOfMd5)));
      }
      return _result;
    } finally {
      // The cursor is closed even when building an entity throws.
      _cursor.close();
    }
  }
}
