/*
 * Stores, removes and looks up CalendarEntity rows through Room. Writes go through two adapters
 * built once in the constructor: an insertion adapter that binds all four string columns into an
 * INSERT OR REPLACE, and a BatchWriter that binds only dateTime into a DELETE. Each write method
 * opens a transaction, runs its adapter, marks success and ends the transaction in finally, so a
 * thrown exception rolls the whole write back. The two reads share one SQL text and row mapping.
 * One runs the query once and returns a list, while the other hands it to Room's invalidation
 * tracker so the list is recomputed whenever the CalendarEntity table changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alibaba.taurus.android.database.schedule.dao.CalendarDao;
import com.alibaba.taurus.android.database.schedule.model.CalendarEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CalendarDaoImpl implements CalendarDao {
  private final RoomDatabase database;

  /**
   * Built once and reused for every insert; its bind fills positions 1 to 4 in the same order as
   * the column list in createQuery.
   */
  private final EntityInsertionAdapter<CalendarEntity> insertionAdapter;

  /**
   * Matches rows by dateTime alone, so two entities with the same dateTime but different users or
   * time stamps address the same rows.
   */
  private final BatchWriter<CalendarEntity> deletionAdapter;

  public CalendarDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CalendarEntity>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarEntity value) {
        // Null fields are bound as SQL NULL rather than skipped, because every placeholder must be
        // given a value before the statement runs.
        if (value.getDateTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDateTime());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getStartTimeStamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartTimeStamp());
        }
        if (value.getEndTimeStamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTimeStamp());
        }
      }

      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing one on a unique key replaces it
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `CalendarEntity` (`dateTime`,`userId`,`startTimeStamp`,`endTimeStamp`) VALUES (?,?,?,?)";
      }
    };
    this.deletionAdapter = new BatchWriter<CalendarEntity>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarEntity value) {
        if (value.getDateTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDateTime());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `CalendarEntity` WHERE `dateTime` = ?";
      }
    };
  }

  @Override
  public long insertCalendarEntity(CalendarEntity calendarEntity) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row; setTransactionSuccessful is
      // only reached if this does not throw, and otherwise endTransaction rolls back.
      long _result = insertionAdapter.insertAndReturnId(calendarEntity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertCalendarEntityList(List<CalendarEntity> calendarList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The ids come back in the same order as calendarList, one per entity; all rows share one
      // transaction, so a failure on the third entity also undoes the first two.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(calendarList);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteCalendarEntityList(List<CalendarEntity> calendarList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Given an empty list, nothing is deleted, but the transaction still opens and commits.
      deletionAdapter.writeAll(calendarList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<CalendarEntity> getCalendarListByDate(String startTimeStamp, String endTimeStamp,
      String userId) {
    // Each filter uses =, so a null argument bound as NULL never matches any row and the result is
    // an empty list.
    final String sql = "select `CalendarEntity`.`dateTime` AS `dateTime`, `CalendarEntity`.`userId` AS `userId`, `CalendarEntity`.`startTimeStamp` AS `startTimeStamp`, `CalendarEntity`.`endTimeStamp` AS `endTimeStamp` from CalendarEntity where startTimeStamp = ?  and endTimeStamp = ? and userId = ?";
    // Takes a pooled query object sized for three arguments; it must be released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    int _argIndex = 1;
    if (startTimeStamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTimeStamp);
    }
    _argIndex = 2;
    if (endTimeStamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTimeStamp);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name and throw if the result lacks one, so the SQL aliases must keep
      // these exact names.
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
      final int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeStamp");
      // getCount sizes the list up front; the loop then builds one entity per row, copying each
      // string column through its setter.
      final List<CalendarEntity> _result = new ArrayList<CalendarEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CalendarEntity _item;
        _item = new CalendarEntity();
        final String _tmpDateTime;
        _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        _item.setDateTime(_tmpDateTime);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpStartTimeStamp;
        _tmpStartTimeStamp = _cursor.getString(_cursorIndexOfStartTimeStamp);
        _item.setStartTimeStamp(_tmpStartTimeStamp);
        final String _tmpEndTimeStamp;
        _tmpEndTimeStamp = _cursor.getString(_cursorIndexOfEndTimeStamp);
        _item.setEndTimeStamp(_tmpEndTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement returns the query object to Room's pool
      // only once nothing reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CalendarEntity>> getCalendarListLiveDataByDate(String startTimeStamp,
      String endTimeStamp, String userId) {
    final String sql = "select `CalendarEntity`.`dateTime` AS `dateTime`, `CalendarEntity`.`userId` AS `userId`, `CalendarEntity`.`startTimeStamp` AS `startTimeStamp`, `CalendarEntity`.`endTimeStamp` AS `endTimeStamp` from CalendarEntity where startTimeStamp = ?  and endTimeStamp = ? and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    int _argIndex = 1;
    if (startTimeStamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTimeStamp);
    }
    _argIndex = 2;
    if (endTimeStamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTimeStamp);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The table array tells the tracker which changes trigger a rerun; false means the callable is
    // not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"CalendarEntity"}, false, new Callable<List<CalendarEntity>>() {
      @Override
      public List<CalendarEntity> call() throws Exception {
        // Runs on each refresh with the same bound statement; only the cursor is closed here, and
        // the statement stays alive for the next run.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
          final int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeStamp");
          final List<CalendarEntity> _result = new ArrayList<CalendarEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CalendarEntity _item;
            _item = new CalendarEntity();
            final String _tmpDateTime;
            _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            _item.setDateTime(_tmpDateTime);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpStartTimeStamp;
            _tmpStartTimeStamp = _cursor.getString(_cursorIndexOfStartTimeStamp);
            _item.setStartTimeStamp(_tmpStartTimeStamp);
            final String _tmpEndTimeStamp;
            _tmpEndTimeStamp = _cursor.getString(_cursorIndexOfEndTimeStamp);
            _item.setEndTimeStamp(_tmpEndTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is only released once the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
