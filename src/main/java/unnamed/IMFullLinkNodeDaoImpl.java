/*
 * Keeps node-info strings grouped under a tcid in a Room table, with insert, delete-by-tcid and
 * two read queries. insert goes through an insertion adapter, and deleteByTcid goes through a
 * reusable compiled statement; each runs inside its own transaction. getAll and getByTcid share
 * the same mapping. tcid and nodeInfo go into the IMFullLinkNodeEntity constructor, and the id is
 * set afterwards from the cursor.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

final public class IMFullLinkNodeDaoImpl implements FullLinkNodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IMFullLinkNodeEntity> __insertionAdapterOfIMFullLinkNodeEntity;

  /**
   * Reuses one compiled DELETE across calls; each acquire in deleteByTcid is paired with a release
   * in its finally.
   */
  private final SharedSQLiteStatement __deleteStatement;

  public IMFullLinkNodeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMFullLinkNodeEntity = new EntityInsertionAdapter<IMFullLinkNodeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity with id 0 is written without an
        // explicit id, while an entity with id 7 is written with id 7.
        return "INSERT OR REPLACE INTO `IMFullLinkNodeEntity` (`id`,`tcid`,`nodeInfo`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMFullLinkNodeEntity value) {
        // getId is a primitive long, so it is bound directly with no null check, unlike the two
        // string columns.
        stmt.bindLong(1, value.getId());
        if (value.getTcid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTcid());
        }
        if (value.getNodeInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNodeInfo());
        }
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from IMFullLinkNodeEntity where tcid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(IMFullLinkNodeEntity fullLinkNodeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure skips setTransactionSuccessful, and endTransaction then rolls the write back.
      __insertionAdapterOfIMFullLinkNodeEntity.insert(fullLinkNodeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTcid(String tcid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction opens; a null tcid binds NULL, and tcid = NULL
    // deletes nothing.
    if (tcid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tcid);
    }
    __db.beginTransaction();
    try {
      // The deleted-row count from executeUpdateDelete is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the cached statement is free for the next deleteByTcid
      // even when the delete throws.
      __deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<IMFullLinkNodeEntity> getAll() {
    final String _sql = "select `IMFullLinkNodeEntity`.`id` AS `id`, `IMFullLinkNodeEntity`.`tcid` AS `tcid`, `IMFullLinkNodeEntity`.`nodeInfo` AS `nodeInfo` from IMFullLinkNodeEntity";
    // Zero arguments: the query has no placeholders and returns every row, in no stated order
    // since there is no ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTcid = CursorUtil.getColumnIndexOrThrow(_cursor, "tcid");
      final int _cursorIndexOfNodeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeInfo");
      final List<IMFullLinkNodeEntity> _result = new ArrayList<IMFullLinkNodeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMFullLinkNodeEntity _item;
        final String _tmpTcid;
        _tmpTcid = _cursor.getString(_cursorIndexOfTcid);
        final String _tmpNodeInfo;
        _tmpNodeInfo = _cursor.getString(_cursorIndexOfNodeInfo);
        // The constructor takes only tcid and nodeInfo, so id has to be set separately after the
        // entity is built.
        _item = new IMFullLinkNodeEntity(_tmpTcid,_tmpNodeInfo);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<IMFullLinkNodeEntity> getByTcid(String tcid) {
    final String _sql = "select `IMFullLinkNodeEntity`.`id` AS `id`, `IMFullLinkNodeEntity`.`tcid` AS `tcid`, `IMFullLinkNodeEntity`.`nodeInfo` AS `nodeInfo` from IMFullLinkNodeEntity where tcid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tcid never matches, so the result is an empty list, not null.
    if (tcid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tcid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTcid = CursorUtil.getColumnIndexOrThrow(_cursor, "tcid");
      final int _cursorIndexOfNodeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeInfo");
      final List<IMFullLinkNodeEntity> _result = new ArrayList<IMFullLinkNodeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMFullLinkNodeEntity _item;
        final String _tmpTcid;
        _tmpTcid = _cursor.getString(_cursorIndexOfTcid);
        final String _tmpNodeInfo;
        _tmpNodeInfo = _cursor.getString(_cursorIndexOfNodeInfo);
        _item = new IMFullLinkNodeEntity(_tmpTcid,_tmpNodeInfo);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
