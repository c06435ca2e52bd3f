/*
 * Implements UserBaseDao on a RoomDatabase for UserBaseEntity rows, which combine strings with a
 * long timestamp and two flags. insertAll sends a list through one insertion adapter inside a
 * transaction using INSERT OR REPLACE. getByUids and getList run queries and copy each row into a
 * new entity. Both flags are stored as integers: exist is nullable and round-trips NULL, 1 and 0,
 * while specialAttention is always written as 1 or 0. Each read acquires a pooled query, binds it
 * and maps the cursor by column name, then closes the cursor and releases the query in finally.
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
public final class UserBaseDaoImpl implements UserBaseDao {
  /**
   * The database handle shared by both reads and by the insert transaction. It is set only in the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insertAll call. It holds the fifteen-column insert SQL and the
   * field binding.
   */
  private final EntityInsertionAdapter<UserBaseEntity> __insertionAdapterOfUserBaseEntity;

  public UserBaseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery gives the SQL, and bind fills it once for each entity in the list passed to
    // insertAll.
    this.__insertionAdapterOfUserBaseEntity = new EntityInsertionAdapter<UserBaseEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a key or uniqueness conflict into delete-then-insert rather than an
        // error. The fifteen placeholders follow the column list in order.
        return "INSERT OR REPLACE INTO `UserBaseEntity` (`uid`,`lastModifiedTime`,`accountId`,`name`,`nameFullPinyin`,`nameShortPinyin`,`avatar`,`memo`,`exist`,`mainPositionLineNames`,`queryDomain`,`queryedDomain`,`queryedDomainTag`,`ownness`,`specialAttention`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBaseEntity value) {
        // Placeholder positions are 1-based and must match the column order in createQuery. Each
        // nullable String is bound as NULL when absent, because bindString rejects null.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        // lastModifiedTime is a primitive long, so it is always bound and needs no null check.
        stmt.bindLong(2, value.getLastModifiedTime());
        if (value.getAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getNameFullPinyin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameFullPinyin());
        }
        if (value.getNameShortPinyin() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNameShortPinyin());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMemo());
        }
        final Integer _tmp;
        // exist is a Boolean that may be null. null binds NULL, true binds 1 and false binds 0, so
        // the column keeps all three states.
        _tmp = value.getExist() == null ? null : (value.getExist() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp.intValue());
        }
        if (value.getMainPositionLineNames() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMainPositionLineNames());
        }
        if (value.getQueryDomain() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQueryDomain());
        }
        if (value.getQueryedDomain() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getQueryedDomain());
        }
        if (value.getQueryedDomainTag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQueryedDomainTag());
        }
        if (value.getOwnness() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOwnness());
        }
        final int _tmp_1;
        // specialAttention is a primitive boolean, so it is always stored as 1 or 0 and never as
        // NULL.
        _tmp_1 = value.isSpecialAttention() ? 1 : 0;
        stmt.bindLong(15, (long) _tmp_1);
      }
    };
  }

  /**
   * Inserts the list as one transaction and returns a row id for each entity, in the same order as
   * the input.
   */
  @Override
  public List<Long> insertAll(final List<UserBaseEntity> item) {
    // Refuses to run from a coroutine context inherited from a suspending transaction that is not
    // active on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If any entity fails, the success flag is never set and endTransaction rolls back every
    // insert of this call.
    try {
      List<Long> _result = __insertionAdapterOfUserBaseEntity.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // This runs whether or not the inserts succeed, so no transaction is left open.
      __db.endTransaction();
    }
  }

  /**
   * Fetches every row whose uid is one of the given values. The placeholder list is sized to the
   * input, so the SQL differs for each list length.
   */
  @Override
  public List<UserBaseEntity> getByUids(List<String> uid) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from UserBaseEntity where uid in (");
    // uid must not be null, because size() is read first. For two ids the query ends `in (?,?)`.
    // An empty list leaves `in ()`, which matches nothing and returns an empty list.
    final int _inputSize = uid.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    // Binding starts at index 1 and follows list order. A null element binds NULL, which never
    // matches, and a repeated uid still returns its row only once.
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
      // select * leaves the column order to the table, so each index is resolved by name. A
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTime");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameFullPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "nameFullPinyin");
      final int _cursorIndexOfNameShortPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "nameShortPinyin");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfExist = CursorUtil.getColumnIndexOrThrow(_cursor, "exist");
      final int _cursorIndexOfMainPositionLineNames = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPositionLineNames");
      final int _cursorIndexOfQueryDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "queryDomain");
      final int _cursorIndexOfQueryedDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "queryedDomain");
      final int _cursorIndexOfQueryedDomainTag = CursorUtil.getColumnIndexOrThrow(_cursor, "queryedDomainTag");
      final int _cursorIndexOfOwnness = CursorUtil.getColumnIndexOrThrow(_cursor, "ownness");
      final int _cursorIndexOfSpecialAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttention");
      // Entities are appended in cursor order, which need not follow the order of the input uids.
      final List<UserBaseEntity> _result = new ArrayList<UserBaseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBaseEntity _item_1;
        _item_1 = new UserBaseEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final long _tmpLastModifiedTime;
        _tmpLastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
        _item_1.setLastModifiedTime(_tmpLastModifiedTime);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        _item_1.setAccountId(_tmpAccountId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpNameFullPinyin;
        _tmpNameFullPinyin = _cursor.getString(_cursorIndexOfNameFullPinyin);
        _item_1.setNameFullPinyin(_tmpNameFullPinyin);
        final String _tmpNameShortPinyin;
        _tmpNameShortPinyin = _cursor.getString(_cursorIndexOfNameShortPinyin);
        _item_1.setNameShortPinyin(_tmpNameShortPinyin);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item_1.setAvatar(_tmpAvatar);
        final String _tmpMemo;
        _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        _item_1.setMemo(_tmpMemo);
        final Boolean _tmpExist;
        final Integer _tmp;
        // isNull is checked first because getInt would read NULL as 0, turning unknown into false.
        // Any non-zero value, such as 2, reads as true.
        if (_cursor.isNull(_cursorIndexOfExist)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfExist);
        }
        _tmpExist = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
        _item_1.setExist(_tmpExist);
        final String _tmpMainPositionLineNames;
        _tmpMainPositionLineNames = _cursor.getString(_cursorIndexOfMainPositionLineNames);
        _item_1.setMainPositionLineNames(_tmpMainPositionLineNames);
        final String _tmpQueryDomain;
        _tmpQueryDomain = _cursor.getString(_cursorIndexOfQueryDomain);
        _item_1.setQueryDomain(_tmpQueryDomain);
        final String _tmpQueryedDomain;
        _tmpQueryedDomain = _cursor.getString(_cursorIndexOfQueryedDomain);
        _item_1.setQueryedDomain(_tmpQueryedDomain);
        final String _tmpQueryedDomainTag;
        _tmpQueryedDomainTag = _cursor.getString(_cursorIndexOfQueryedDomainTag);
        _item_1.setQueryedDomainTag(_tmpQueryedDomainTag);
        final String _tmpOwnness;
        _tmpOwnness = _cursor.getString(_cursorIndexOfOwnness);
        _item_1.setOwnness(_tmpOwnness);
        final boolean _tmpSpecialAttention;
        final int _tmp_1;
        // There is no isNull check here, so a NULL in this column reads as 0 and the flag becomes
        // false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfSpecialAttention);
        _tmpSpecialAttention = _tmp_1 != 0;
        _item_1.setSpecialAttention(_tmpSpecialAttention);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query is returned to Room's pool. Both steps also run
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to limit rows with every column aliased to its plain name. With no ORDER BY, which
   * rows are returned and in what order is not fixed.
   */
  @Override
  public List<UserBaseEntity> getList(int limit) {
    final String _sql = "select `UserBaseEntity`.`uid` AS `uid`, `UserBaseEntity`.`lastModifiedTime` AS `lastModifiedTime`, `UserBaseEntity`.`accountId` AS `accountId`, `UserBaseEntity`.`name` AS `name`, `UserBaseEntity`.`nameFullPinyin` AS `nameFullPinyin`, `UserBaseEntity`.`nameShortPinyin` AS `nameShortPinyin`, `UserBaseEntity`.`avatar` AS `avatar`, `UserBaseEntity`.`memo` AS `memo`, `UserBaseEntity`.`exist` AS `exist`, `UserBaseEntity`.`mainPositionLineNames` AS `mainPositionLineNames`, `UserBaseEntity`.`queryDomain` AS `queryDomain`, `UserBaseEntity`.`queryedDomain` AS `queryedDomain`, `UserBaseEntity`.`queryedDomainTag` AS `queryedDomainTag`, `UserBaseEntity`.`ownness` AS `ownness`, `UserBaseEntity`.`specialAttention` AS `specialAttention` from UserBaseEntity limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound as a long. In SQLite a limit of 0 gives an empty list, and a negative one such as -1
    // returns every row.
    _statement.bindLong(1, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTime");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameFullPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "nameFullPinyin");
      final int _cursorIndexOfNameShortPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "nameShortPinyin");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfExist = CursorUtil.getColumnIndexOrThrow(_cursor, "exist");
      final int _cursorIndexOfMainPositionLineNames = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPositionLineNames");
      final int _cursorIndexOfQueryDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "queryDomain");
      final int _cursorIndexOfQueryedDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "queryedDomain");
      final int _cursorIndexOfQueryedDomainTag = CursorUtil.getColumnIndexOrThrow(_cursor, "queryedDomainTag");
      final int _cursorIndexOfOwnness = CursorUtil.getColumnIndexOrThrow(_cursor, "ownness");
      final int _cursorIndexOfSpecialAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttention");
      // Presized from the cursor's row count, which is capped by limit when limit is not negative.
      final List<UserBaseEntity> _result = new ArrayList<UserBaseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBaseEntity _item;
        _item = new UserBaseEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final long _tmpLastModifiedTime;
        _tmpLastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
        _item.setLastModifiedTime(_tmpLastModifiedTime);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpNameFullPinyin;
        _tmpNameFullPinyin = _cursor.getString(_cursorIndexOfNameFullPinyin);
        _item.setNameFullPinyin(_tmpNameFullPinyin);
        final String _tmpNameShortPinyin;
        _tmpNameShortPinyin = _cursor.getString(_cursorIndexOfNameShortPinyin);
        _item.setNameShortPinyin(_tmpNameShortPinyin);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpMemo;
        _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        _item.setMemo(_tmpMemo);
        final Boolean _tmpExist;
        final Integer _tmp;
        // As in getByUids, a NULL exist stays null, while 0 becomes false and any other number
        // becomes true.
        if (_cursor.isNull(_cursorIndexOfExist)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfExist);
        }
        _tmpExist = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
        _item.setExist(_tmpExist);
        final String _tmpMainPositionLineNames;
        _tmpMainPositionLineNames = _cursor.getString(_cursorIndexOfMainPositionLineNames);
        _item.setMainPositionLineNames(_tmpMainPositionLineNames);
        final String _tmpQueryDomain;
        _tmpQueryDomain = _cursor.getString(_cursorIndexOfQueryDomain);
        _item.setQueryDomain(_tmpQueryDomain);
        final String _tmpQueryedDomain;
        _tmpQueryedDomain = _cursor.getString(_cursorIndexOfQueryedDomain);
        _item.setQueryedDomain(_tmpQueryedDomain);
        final String _tmpQueryedDomainTag;
        _tmpQueryedDomainTag = _cursor.getString(_cursorIndexOfQueryedDomainTag);
        _item.setQueryedDomainTag(_tmpQueryedDomainTag);
        final String _tmpOwnness;
        _tmpOwnness = _cursor.getString(_cursorIndexOfOwnness);
        _item.setOwnness(_tmpOwnness);
        final boolean _tmpSpecialAttention;
        final int _tmp_1;
        // A NULL specialAttention reads as 0 and becomes false, because the field has no null
        // state.
        _tmp_1 = _cursor.getInt(_cursorIndexOfSpecialAttention);
        _tmpSpecialAttention = _tmp_1 != 0;
        _item.setSpecialAttention(_tmpSpecialAttention);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query happens on every path, including
      // exceptions during mapping.
      _cursor.close();
      _statement.release();
    }
  }
}
