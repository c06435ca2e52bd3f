/*
 * Writes ContactEntity rows and reads them back by contactId, by a list of contactIds, or up to a
 * row limit, using Room. Inserts share one adapter that binds uid, contactId, tenantId and
 * contactContent in that order into an INSERT OR REPLACE. Each insert method runs inside its own
 * transaction, which commits only if no exception is thrown. Every read acquires a pooled query,
 * binds its arguments and maps each cursor row into a new ContactEntity by looking up columns by
 * name. The cursor is then closed and the query released in finally.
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

public final class ContactDaoImpl implements ContactDao {
  private final RoomDatabase database;

  /**
   * Bind positions 1 to 4 follow the column order in createQuery; a null getter value is bound as
   * NULL.
   */
  private final EntityInsertionAdapter<ContactEntity> insertionAdapter;

  public ContactDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ContactEntity>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactId());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTenantId());
        }
        if (value.getContactContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactContent());
        }
      }

      @Override
      public String createQuery() {
        // A new row that conflicts with an existing one on a unique key replaces it.
        return "INSERT OR REPLACE INTO `ContactEntity` (`uid`,`contactId`,`tenantId`,`contactContent`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public long insert(ContactEntity dataItem) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; the transaction ends in finally either way
      // and commits only when setTransactionSuccessful was reached.
      long _result = insertionAdapter.insertAndReturnId(dataItem);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<ContactEntity> dataItemList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one row id per entity, in list order; a failure partway rolls back every row from
      // this call.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(dataItemList);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ContactEntity getByContactId(String id) {
    // A null id binds as NULL, and ContactId = NULL is never true in SQL, so that call returns
    // null.
    final String sql = "select `ContactEntity`.`uid` AS `uid`, `ContactEntity`.`contactId` AS `contactId`, `ContactEntity`.`tenantId` AS `tenantId`, `ContactEntity`.`contactContent` AS `contactContent` from ContactEntity where ContactId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // The variable names differ from the columns they hold, and what matters is the string
      // argument: tenantId is read into setTenantId and contactContent into setContactContent.
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactContent");
      final ContactEntity _result;
      // Only the first matching row is read; if several rows share the contactId, the rest are
      // ignored.
      if (_cursor.moveToFirst()) {
        _result = new ContactEntity();
        final String _tmpAid;
        _tmpAid = _cursor.getString(_cursorIndexOfAid);
        _result.setUid(_tmpAid);
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _result.setContactId(_tmpContactId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setTenantId(_tmpUid);
        final String _tmpContactEmail;
        _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        _result.setContactContent(_tmpContactEmail);
      } else {
        // When no row matches, the method returns null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactEntity> getByContactIds(List<String> ids) {
    // The IN list is built at call time because its placeholder count depends on ids.size(). For
    // ids [a, b, c] the SQL ends in "in (?,?,?)", and a, b and c bind to positions 1, 2 and 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from ContactEntity where ContactId in (");
    // An empty list gives "in ()", which SQLite accepts and which matches nothing, so the result
    // is an empty list.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element binds NULL, which matches no row, so it adds nothing to the result.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // The query selects *, so columns are looked up by name; a column missing from the table
      // throws here.
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactContent");
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntity _item_1;
        _item_1 = new ContactEntity();
        final String _tmpAid;
        _tmpAid = _cursor.getString(_cursorIndexOfAid);
        _item_1.setUid(_tmpAid);
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _item_1.setContactId(_tmpContactId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item_1.setTenantId(_tmpUid);
        final String _tmpContactEmail;
        _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        _item_1.setContactContent(_tmpContactEmail);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactEntity> getList(int limit) {
    // SQLite treats a negative LIMIT as no limit, so -1 returns every row, while 0 returns none.
    final String sql = "select `ContactEntity`.`uid` AS `uid`, `ContactEntity`.`contactId` AS `contactId`, `ContactEntity`.`tenantId` AS `tenantId`, `ContactEntity`.`contactContent` AS `contactContent` from ContactEntity limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactContent");
      // Rows arrive in whatever order SQLite scans them, since the query has no ORDER BY.
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntity _item;
        _item = new ContactEntity();
        final String _tmpAid;
        _tmpAid = _cursor.getString(_cursorIndexOfAid);
        _item.setUid(_tmpAid);
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _item.setContactId(_tmpContactId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setTenantId(_tmpUid);
        final String _tmpContactEmail;
        _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        _item.setContactContent(_tmpContactEmail);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
