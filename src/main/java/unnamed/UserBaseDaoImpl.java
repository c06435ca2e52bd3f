package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserBaseDaoImpl implements UserBaseDao {
  private final RoomDatabase __db;

  private final u<UserBaseEntity> __insertionAdapterOfUserBaseEntity;

  public UserBaseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBaseEntity = new u<UserBaseEntity>(__db) {
      @Override
      public String a() {
        // With INSERT OR REPLACE, a row that conflicts with an existing key replaces it, so the
        // last insert of a key wins. The 15 placeholders must match the 15 listed columns.
        return "INSERT OR REPLACE INTO `UserBaseEntity` (`uid`,`lastModifiedTime`,`accountId`,`name`,`nameFullPinyin`,`nameShortPinyin`,`avatar`,`memo`,`exist`,`mainPositionLineNames`,`queryDomain`,`queryedDomain`,`queryedDomainTag`,`ownness`,`specialAttention`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(at stmt, UserBaseEntity value) {
        if (value.getUid() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getUid());
        }
        // lastModifiedTime is a primitive long, so it is always bound and has no null branch.
        stmt.a(2, value.getLastModifiedTime());
        if (value.getAccountId() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getAccountId());
        }
        if (value.getName() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getName());
        }
        if (value.getNameFullPinyin() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getNameFullPinyin());
        }
        if (value.getNameShortPinyin() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getNameShortPinyin());
        }
        if (value.getAvatar() == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.getAvatar());
        }
        if (value.getMemo() == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.getMemo());
        }
        final Integer _tmp;
        // exist is a nullable Boolean stored as an integer. null stays null through the
        // one-argument call at position 9, true becomes 1 and false becomes 0.
        _tmp = value.getExist() == null ? null : (value.getExist() ? 1 : 0);
        if (_tmp == null) {
          stmt.a(9);
        } else {
          stmt.a(9, _tmp.intValue());
        }
        if (value.getMainPositionLineNames() == null) {
          stmt.a(10);
        } else {
          stmt.a(10, value.getMainPositionLineNames());
        }
        if (value.getQueryDomain() == null) {
          stmt.a(11);
        } else {
          stmt.a(11, value.getQueryDomain());
        }
        if (value.getQueryedDomain() == null) {
          stmt.a(12);
        } else {
          stmt.a(12, value.getQueryedDomain());
        }
        if (value.getQueryedDomainTag() == null) {
          stmt.a(13);
        } else {
          stmt.a(13, value.getQueryedDomainTag());
        }
        if (value.getOwnness() == null) {
          stmt.a(14);
        } else {
          stmt.a(14, value.getOwnness());
        }
        final int _tmp_1;
        // specialAttention is a primitive boolean, so it is always stored as 0 or 1 and never as
        // null.
        _tmp_1 = value.isSpecialAttention() ? 1 : 0;
        stmt.a(15, (long) _tmp_1);
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<UserBaseEntity> item) {
    __db.f();
    __db.g();
    try {
      List<Long> _result = __insertionAdapterOfUserBaseEntity.a(item);
      __db.k();
      return _result;
    } finally {
      __db.h();
    }
  }

  @Override
  public List<UserBaseEntity> getByUids(List<String> uid) {
    StringBuilder _stringBuilder = am.a();
    _stringBuilder.append("select ");
    // select * relies on the table's column names matching the names looked up below.
    _stringBuilder.append("*");
    _stringBuilder.append(" from UserBaseEntity where uid in (");
    final int _inputSize = uid.size();
    am.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final ab _statement = ab.a(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item : uid) {
      if (_item == null) {
        _statement.a(_argIndex);
      } else {
        _statement.a(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.f();
    final Cursor _cursor = ak.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = aj.a(_cursor, "uid");
      final int _cursorIndexOfLastModifiedTime = aj.a(_cursor, "lastModifiedTime");
      final int _cursorIndexOfAccountId = aj.a(_cursor, "accountId");
      final int _cursorIndexOfName = aj.a(_cursor, "name");
      final int _cursorIndexOfNameFullPinyin = aj.a(_cursor, "nameFullPinyin");
      final int _cursorIndexOfNameShortPinyin = aj.a(_cursor, "nameShortPinyin");
      final int _cursorIndexOfAvatar = aj.a(_cursor, "avatar");
      final int _cursorIndexOfMemo = aj.a(_cursor, "memo");
      final int _cursorIndexOfExist = aj.a(_cursor, "exist");
      final int _cursorIndexOfMainPositionLineNames = aj.a(_cursor, "mainPositionLineNames");
      final int _cursorIndexOfQueryDomain = aj.a(_cursor, "queryDomain");
      final int _cursorIndexOfQueryedDomain = aj.a(_cursor, "queryedDomain");
      final int _cursorIndexOfQueryedDomainTag = aj.a(_cursor, "queryedDomainTag");
      final int _cursorIndexOfOwnness = aj.a(_cursor, "ownness");
      final int _cursorIndexOfSpecialAttention = aj.a(_cursor, "specialAttention");
      final List<UserBaseEntity> _result = new ArrayList<UserBaseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBaseEntity _item_1;
        _item_1 = new UserBaseEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final long _tmpLastModifiedTime;
        // Read into a primitive long, matching how it is written.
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
        // The null check must come before getInt, so a stored NULL reads back as null and not as
        // false. Any non-zero stored value reads as true, so 2 becomes true.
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
        // Any non-zero value reads as true, so a stored 5 becomes true; writes only ever store 0
        // or 1.
        _tmp_1 = _cursor.getInt(_cursorIndexOfSpecialAttention);
        _tmpSpecialAttention = _tmp_1 != 0;
        _item_1.setSpecialAttention(_tmpSpecialAttention);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs on every exit, including a throw while mapping a row.
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<UserBaseEntity> getList(int limit) {
    final String _sql = "select `UserBaseEntity`.`uid` AS `uid`, `UserBaseEntity`.`lastModifiedTime` AS `lastModifiedTime`, `UserBaseEntity`.`accountId` AS `accountId`, `UserBaseEntity`.`name` AS `name`, `UserBaseEntity`.`nameFullPinyin` AS `nameFullPinyin`, `UserBaseEntity`.`nameShortPinyin` AS `nameShortPinyin`, `UserBaseEntity`.`avatar` AS `avatar`, `UserBaseEntity`.`memo` AS `memo`, `UserBaseEntity`.`exist` AS `exist`, `UserBaseEntity`.`mainPositionLineNames` AS `mainPositionLineNames`, `UserBaseEntity`.`queryDomain` AS `queryDomain`, `UserBaseEntity`.`queryedDomain` AS `queryedDomain`, `UserBaseEntity`.`queryedDomainTag` AS `queryedDomainTag`, `UserBaseEntity`.`ownness` AS `ownness`, `UserBaseEntity`.`specialAttention` AS `specialAttention` from UserBaseEntity limit ?";
    final ab _statement = ab.a(_sql, 1);
    _statement.a(1, limit);
    __db.f();
    final Cursor _cursor = ak.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = aj.a(_cursor, "uid");
      final int _cursorIndexOfLastModifiedTime = aj.a(_cursor, "lastModifiedTime");
      final int _cursorIndexOfAccountId = aj.a(_cursor, "accountId");
      final int _cursorIndexOfName = aj.a(_cursor, "name");
      final int _cursorIndexOfNameFullPinyin = aj.a(_cursor, "nameFullPinyin");
      final int _cursorIndexOfNameShortPinyin = aj.a(_cursor, "nameShortPinyin");
      final int _cursorIndexOfAvatar = aj.a(_cursor, "avatar");
      final int _cursorIndexOfMemo = aj.a(_cursor, "memo");
      final int _cursorIndexOfExist = aj.a(_cursor, "exist");
      final int _cursorIndexOfMainPositionLineNames = aj.a(_cursor, "mainPositionLineNames");
      final int _cursorIndexOfQueryDomain = aj.a(_cursor, "queryDomain");
      final int _cursorIndexOfQueryedDomain = aj.a(_cursor, "queryedDomain");
      final int _cursorIndexOfQueryedDomainTag = aj.a(_cursor, "queryedDomainTag");
      final int _cursorIndexOfOwnness = aj.a(_cursor, "ownness");
      final int _cursorIndexOfSpecialAttention = aj.a(_cursor, "specialAttention");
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
        // As in getByUids, NULL must map to null before the integer is read. Any non-zero value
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
        _tmp_1 = _cursor.getInt(_cursorIndexOfSpecialAttention);
        _tmpSpecialAttention = _tmp_1 != 0;
        _item.setSpecialAttention(_tmpSpecialAttention);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
