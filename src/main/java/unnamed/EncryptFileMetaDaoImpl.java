/*
 * Persists and looks up metadata that ties an encrypted file to its source file, looked up by the
 * encrypted file's MD5 string. The constructor builds an insert adapter and a delete adapter
 * against the same RoomDatabase. insert writes one entity in its own transaction, and
 * getByEncryptFileMd5 reads back at most one entity for a given MD5. All six columns are nullable
 * strings: they are bound as NULL or as text on the way in and read with getString on the way out.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alibaba.taurus.android.database.disk.model.EncryptFileMetaEntity;

public final class EncryptFileMetaDaoImpl implements EncryptFileMetaDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE makes insert an upsert: writing an entity that clashes with a stored row's
   * unique key replaces that row instead of throwing.
   */
  private final EntityInsertionAdapter<EncryptFileMetaEntity> __insertionAdapterOfEncryptFileMetaEntity;

  private final EntityDeletionOrUpdateAdapter<EncryptFileMetaEntity> __deletionAdapterOfEncryptFileMetaEntity;

  public EncryptFileMetaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEncryptFileMetaEntity = new EntityInsertionAdapter<EncryptFileMetaEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EncryptFileMetaEntity` (`encryptFileMd5`,`sourceFileMd5`,`sourceFilePath`,`encryptFilePath`,`acl`,`cwk`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EncryptFileMetaEntity value) {
        // Bind positions 1 to 6 must match the column list in createQuery above; reordering one
        // without the other writes values into the wrong columns.
        if (value.getEncryptFileMd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEncryptFileMd5());
        }
        if (value.getSourceFileMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSourceFileMd5());
        }
        if (value.getSourceFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSourceFilePath());
        }
        if (value.getEncryptFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEncryptFilePath());
        }
        if (value.getAcl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAcl());
        }
        if (value.getCwk() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCwk());
        }
      }
    };
    this.__deletionAdapterOfEncryptFileMetaEntity = new EntityDeletionOrUpdateAdapter<EncryptFileMetaEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EncryptFileMetaEntity` WHERE `encryptFileMd5` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EncryptFileMetaEntity value) {
        if (value.getEncryptFileMd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEncryptFileMd5());
        }
      }
    };
  }

  @Override
  public long insert(EncryptFileMetaEntity item) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns the row id of the written row; on a replace, SQLite deletes the old row and
      // inserts a new one, so the id can differ from the old row's id.
      long _result = __insertionAdapterOfEncryptFileMetaEntity.insertAndReturnId(item);
      // Only reached when the insert did not throw; otherwise endTransaction rolls the write back.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public EncryptFileMetaEntity getByEncryptFileMd5(String encryptFileMd5) {
    final String _sql = "select `EncryptFileMetaEntity`.`encryptFileMd5` AS `encryptFileMd5`, `EncryptFileMetaEntity`.`sourceFileMd5` AS `sourceFileMd5`, `EncryptFileMetaEntity`.`sourceFilePath` AS `sourceFilePath`, `EncryptFileMetaEntity`.`encryptFilePath` AS `encryptFilePath`, `EncryptFileMetaEntity`.`acl` AS `acl`, `EncryptFileMetaEntity`.`cwk` AS `cwk` from EncryptFileMetaEntity where encryptFileMd5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and encryptFileMd5 = NULL matches no row, so the method then
    // returns null.
    if (encryptFileMd5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, encryptFileMd5);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Columns are found by name, and getColumnIndexOrThrow throws if one is missing, so renaming
      // a column alias in the SELECT breaks this lookup.
      final int _cursorIndexOfEncryptFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptFileMd5");
      final int _cursorIndexOfSourceFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceFileMd5");
      final int _cursorIndexOfSourceFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceFilePath");
      final int _cursorIndexOfEncryptFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptFilePath");
      final int _cursorIndexOfAcl = CursorUtil.getColumnIndexOrThrow(_cursor, "acl");
      final int _cursorIndexOfCwk = CursorUtil.getColumnIndexOrThrow(_cursor, "cwk");
      final EncryptFileMetaEntity _result;
      // Only the first row is mapped; when the query matched nothing, the result is null, not an
      // empty entity.
      if (_cursor.moveToFirst()) {
        _result = new EncryptFileMetaEntity();
        final String _tmpEncryptFileMd5;
        _tmpEncryptFileMd5 = _cursor.getString(_cursorIndexOfEncryptFileMd5);
        _result.setEncryptFileMd5(_tmpEncryptFileMd5);
        final String _tmpSourceFileMd5;
        _tmpSourceFileMd5 = _cursor.getString(_cursorIndexOfSourceFileMd5);
        _result.setSourceFileMd5(_tmpSourceFileMd5);
        final String _tmpSourceFilePath;
        _tmpSourceFilePath = _cursor.getString(_cursorIndexOfSourceFilePath);
        _result.setSourceFilePath(_tmpSourceFilePath);
        final String _tmpEncryptFilePath;
        _tmpEncryptFilePath = _cursor.getString(_cursorIndexOfEncryptFilePath);
        _result.setEncryptFilePath(_tmpEncryptFilePath);
        final String _tmpAcl;
        _tmpAcl = _cursor.getString(_cursorIndexOfAcl);
        _result.setAcl(_tmpAcl);
        final String _tmpCwk;
        _tmpCwk = _cursor.getString(_cursorIndexOfCwk);
        _result.setCwk(_tmpCwk);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both return paths and on exceptions, returning the pooled query object to Room.
      _cursor.close();
      _statement.release();
    }
  }
}
