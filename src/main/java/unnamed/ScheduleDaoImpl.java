/*
 * Room data access for ScheduleEntity: writes go through two prepared adapters, each call in its
 * own transaction, and every read builds a RoomSQLiteQuery, binds its arguments and hands it to
 * the shared query helper, which maps rows with read. One-off reads release their statement once
 * the cursor is closed; the LiveData reads keep theirs, because the invalidation tracker runs the
 * same callable again whenever the ScheduleEntity table changes. Inserts replace a conflicting row
 * rather than fail, and deletes match on dateDesc and calendarId together.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alibaba.taurus.android.database.schedule.dao.ScheduleDao;
import com.alibaba.taurus.android.database.schedule.model.ScheduleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes ScheduleEntity rows, keyed by dateDesc and calendarId.
 */
public final class ScheduleDaoImpl implements ScheduleDao {
  private final RoomDatabase __db;

  /**
   * Shared by both insert methods, so its statement is prepared once and reused.
   */
  private final EntityInsertionAdapter<ScheduleEntity> __insertionAdapterOfScheduleEntity;

  private final EntityDeletionOrUpdateAdapter<ScheduleEntity> __deletionAdapterOfScheduleEntity;

  public ScheduleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleEntity = new EntityInsertionAdapter<ScheduleEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a key conflict into replacing the old row instead of an error; the
        // thirty placeholders take the values bound by index below, so a column added here needs a
        // bind at the same position.
        return "INSERT OR REPLACE INTO `ScheduleEntity` (`dateDesc`,`uid`,`calendarId`,`bizId`,`sourceName`,`otherAttends`,`sourceType`,`location`,`subject`,`organizer`,`startDateTimeStamp`,`endDateTimeStamp`,`attendNum`,`acceptedNum`,`unconfirmedNum`,`removeFlag`,`confirmStatus`,`meetingStatus`,`description`,`rejectedNum`,`meetingTypeName`,`creatorUserId`,`creatorUserName`,`creatorUserPhone`,`creatorUserAvatar`,`loginAccountFlag`,`agentType`,`eventType`,`joinPassword`,`calendarTypeName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleEntity value) {
        // Each unset string binds NULL, so the column holds NULL rather than any text.
        if (value.getDateDesc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDateDesc());
        }
        // uid is bound without a null check, unlike the other fields.
        stmt.bindLong(2, value.getUid());
        if (value.getCalendarId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCalendarId());
        }
        if (value.getBizId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBizId());
        }
        if (value.getSourceName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSourceName());
        }
        if (value.getOtherAttends() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOtherAttends());
        }
        if (value.getSourceType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSourceType());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocation());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubject());
        }
        if (value.getOrganizer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrganizer());
        }
        if (value.getStartDateTimeStamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStartDateTimeStamp());
        }
        if (value.getEndDateTimeStamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndDateTimeStamp());
        }
        // The count and flag fields are nullable numbers, stored as integers or NULL; read turns
        // NULL back into null rather than 0.
        if (value.getAttendNum() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getAttendNum());
        }
        if (value.getAcceptedNum() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAcceptedNum());
        }
        if (value.getUnconfirmedNum() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUnconfirmedNum());
        }
        if (value.getRemoveFlag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRemoveFlag());
        }
        if (value.getConfirmStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getConfirmStatus());
        }
        if (value.getMeetingStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMeetingStatus());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        if (value.getRejectedNum() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getRejectedNum());
        }
        if (value.getMeetingTypeName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMeetingTypeName());
        }
        if (value.getCreatorUserId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreatorUserId());
        }
        if (value.getCreatorUserName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCreatorUserName());
        }
        if (value.getCreatorUserPhone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCreatorUserPhone());
        }
        if (value.getCreatorUserAvatar() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCreatorUserAvatar());
        }
        if (value.getLoginAccountFlag() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getLoginAccountFlag());
        }
        if (value.getAgentType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAgentType());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEventType());
        }
        if (value.getJoinPassword() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getJoinPassword());
        }
        if (value.getCalendarTypeName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCalendarTypeName());
        }
      }
    };
    this.__deletionAdapterOfScheduleEntity = new EntityDeletionOrUpdateAdapter<ScheduleEntity>(__db) {
      @Override
      public String createQuery() {
        // A row goes only when both dateDesc and calendarId match the entity's.
        return "DELETE FROM `ScheduleEntity` WHERE `dateDesc` = ? AND `calendarId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleEntity value) {
        // Both keys are bound without a null check, unlike the insert, so entities passed here
        // need both set.
        stmt.bindString(1, value.getDateDesc());
        stmt.bindString(2, value.getCalendarId());
      }
    };
  }

  @Override
  public long insertScheduleEntity(ScheduleEntity entity) {
    // Room forbids this blocking call inside a suspending transaction; the insert gets its own
    // transaction, which endTransaction rolls back when the adapter throws before it is marked
    // successful.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned row id comes from SQLite's insert of this one row.
      long _result = __insertionAdapterOfScheduleEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertScheduleEntityList(List<ScheduleEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction, so a failure part way keeps none of them; the ids come
      // back in the list's order.
      List<Long> _result = __insertionAdapterOfScheduleEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScheduleEntityList(List<ScheduleEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity by its keys in one transaction; an entity with no matching row changes
      // nothing.
      __deletionAdapterOfScheduleEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ScheduleEntity getScheduleEntity(String calendarId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ScheduleEntity where calendarId = ?", 1);
    // A null calendarId binds NULL, and "= NULL" matches no row in SQL, so the result is null.
    bindString(_statement, 1, calendarId);
    final List<ScheduleEntity> _list = query(_statement, true);
    // calendarId alone can match several rows; with no ORDER BY the first row SQLite returns is
    // taken, and no row gives null.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public LiveData<ScheduleEntity> getScheduleLiveData(String calendarId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ScheduleEntity where calendarId = ?", 1);
    bindString(_statement, 1, calendarId);
    // The statement is kept for the life of the LiveData: the tracker runs the callable again on
    // each change to ScheduleEntity, reusing the same binding.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ScheduleEntity"}, false, new Callable<ScheduleEntity>() {
      @Override
      public ScheduleEntity call() {
        final List<ScheduleEntity> _list = query(_statement, false);
        return _list.isEmpty() ? null : _list.get(0);
      }
    });
  }

  @Override
  public List<ScheduleEntity> getScheduleLists(List<String> date) {
    // For dates ["d1", "d2"] this runs "select * from ScheduleEntity where dateDesc in (?,?)" with
    // two bound arguments; an empty list gives "in ()", which SQLite accepts and which matches
    // nothing.
    return queryIn("select * from ScheduleEntity where dateDesc in (", date);
  }

  @Override
  public List<ScheduleEntity> getScheduleList(List<String> calendarId) {
    return queryIn("select * from ScheduleEntity where calendarId in (", calendarId);
  }

  @Override
  public List<ScheduleEntity> getScheduleList(String date) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ScheduleEntity where dateDesc = ?", 1);
    bindString(_statement, 1, date);
    return query(_statement, true);
  }

  @Override
  public List<ScheduleEntity> getScheduleEntity(int limit) {
    // The limit is bound as a value; SQLite treats a negative limit as no limit, and without ORDER
    // BY the rows come in no set order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ScheduleEntity limit ?", 1);
    _statement.bindLong(1, limit);
    return query(_statement, true);
  }

  @Override
  public LiveData<List<ScheduleEntity>> getScheduleEntityLiveData(int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ScheduleEntity limit ?", 1);
    _statement.bindLong(1, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ScheduleEntity"}, false, new Callable<List<ScheduleEntity>>() {
      @Override
      public List<ScheduleEntity> call() {
        // false keeps the statement alive for the next run of this callable.
        return query(_statement, false);
      }
    });
  }

  private List<ScheduleEntity> queryIn(String prefix, List<String> args) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(prefix);
    // One placeholder per argument, comma-separated, so the statement's argument count and the
    // bound indexes both equal args.size().
    StringUtil.appendPlaceholders(_stringBuilder, args.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), args.size());
    int _argIndex = 1;
    for (String _item : args) {
      // SQLite argument indexes start at 1.
      bindString(_statement, _argIndex++, _item);
    }
    return query(_statement, true);
  }

  /**
   * Binds NULL for a null value, since the string binding itself takes no null.
   */
  private static void bindString(RoomSQLiteQuery statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Runs the query and maps every row; a one-off statement is released, a LiveData's is kept.
   */
  private List<ScheduleEntity> query(RoomSQLiteQuery statement, boolean release) {
    // The assertion is made only for one-off reads, which run on the caller's thread; LiveData
    // reads are run later by Room.
    if (release) {
      __db.assertNotSuspendingTransaction();
    }
    // maybeCopy is false, so the cursor is read as the database returns it, with no copy made
    // first.
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      // Sized to the row count so the list does not regrow.
      final List<ScheduleEntity> _result = new ArrayList<ScheduleEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(read(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed even when reading a row throws; a released statement goes back to
      // Room's pool and must not be used again, which is why the LiveData reads pass false.
      _cursor.close();
      if (release) {
        statement.release();
      }
    }
  }

  /**
   * Each column index is looked up by name for every row; a column missing from the result throws
   * instead of being skipped.
   */
  private static ScheduleEntity read(Cursor cursor) {
    final ScheduleEntity item = new ScheduleEntity();
    // getString gives null for a NULL column, so unset strings come back as null.
    item.setDateDesc(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "dateDesc")));
    item.setUid(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "uid")));
    item.setCalendarId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "calendarId")));
    item.setBizId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "bizId")));
    item.setSourceName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sourceName")));
    item.setOtherAttends(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "otherAttends")));
    item.setSourceType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sourceType")));
    item.setLocation(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "location")));
    item.setSubject(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "subject")));
    item.setOrganizer(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "organizer")));
    item.setStartDateTimeStamp(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "startDateTimeStamp")));
    item.setEndDateTimeStamp(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "endDateTimeStamp")));
    final int _indexAttendNum = CursorUtil.getColumnIndexOrThrow(cursor, "attendNum");
    // isNull is checked first because getInt on NULL does not give null: a NULL attendNum comes
    // back as null, not 0; the other nullable counts and flags follow the same pattern.
    item.setAttendNum(cursor.isNull(_indexAttendNum) ? null : cursor.getInt(_indexAttendNum));
    final int _indexAcceptedNum = CursorUtil.getColumnIndexOrThrow(cursor, "acceptedNum");
    item.setAcceptedNum(cursor.isNull(_indexAcceptedNum) ? null : cursor.getInt(_indexAcceptedNum));
    final int _indexUnconfirmedNum = CursorUtil.getColumnIndexOrThrow(cursor, "unconfirmedNum");
    item.setUnconfirmedNum(cursor.isNull(_indexUnconfirmedNum) ? null : cursor.getInt(_indexUnconfirmedNum));
    final int _indexRemoveFlag = CursorUtil.getColumnIndexOrThrow(cursor, "removeFlag");
    item.setRemoveFlag(cursor.isNull(_indexRemoveFlag) ? null : cursor.getInt(_indexRemoveFlag));
    item.setConfirmStatus(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "confirmStatus")));
    item.setMeetingStatus(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "meetingStatus")));
    item.setDescription(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "description")));
    final int _indexRejectedNum = CursorUtil.getColumnIndexOrThrow(cursor, "rejectedNum");
    item.setRejectedNum(cursor.isNull(_indexRejectedNum) ? null : cursor.getInt(_indexRejectedNum));
    item.setMeetingTypeName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "meetingTypeName")));
    item.setCreatorUserId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "creatorUserId")));
    item.setCreatorUserName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "creatorUserName")));
    item.setCreatorUserPhone(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "creatorUserPhone")));
    item.setCreatorUserAvatar(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "creatorUserAvatar")));
    final int _indexLoginAccountFlag = CursorUtil.getColumnIndexOrThrow(cursor, "loginAccountFlag");
    item.setLoginAccountFlag(cursor.isNull(_indexLoginAccountFlag) ? null : cursor.getInt(_indexLoginAccountFlag));
    item.setAgentType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "agentType")));
    item.setEventType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "eventType")));
    item.setJoinPassword(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "joinPassword")));
    item.setCalendarTypeName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "calendarTypeName")));
    return item;
  }
}
