/*
 * Saves MessageReadEntity rows and reads them back either as a page of older entries or as a
 * single entry keyed by cid and mid, using Room. Saving goes through an insertion adapter created
 * in the constructor that binds cid, mid, readStatusInfo and timestamp into an INSERT OR REPLACE.
 * The save runs inside a transaction that commits only when no exception escapes. Both reads
 * acquire a pooled query, bind their arguments and build entities through the four-argument
 * constructor from the cursor columns. They then close the cursor and release the query in
 * finally.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MessageReadDaoImpl implements MessageReadDao {
    private final RoomDatabase database;

    /**
     * Bind positions 1 to 4 follow the column list in createQuery. Strings that are null bind as
     * NULL, while timestamp is a primitive long and is always bound as a number.
     */
    private final EntityInsertionAdapter<MessageReadEntity> insertionAdapter;

    private final BatchWriter<MessageReadEntity> deletionAdapter;

    private final BatchWriter<MessageReadEntity> updateAdapter;

    public MessageReadDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<MessageReadEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MessageReadEntity entity) {
                if (entity.getCid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCid());
                }
                if (entity.getMid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMid());
                }
                if (entity.getReadStatusInfo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getReadStatusInfo());
                }
                statement.bindLong(4, entity.getTimestamp());
            }

            @Override
            public String createQuery() {
                // An entry that collides with an existing row on a unique key replaces it instead
                // of aborting the batch.
                return "INSERT OR REPLACE INTO `MessageReadEntity` (`cid`,`mid`,`readStatusInfo`,`timestamp`) VALUES (?,?,?,?)";
            }
        };
        deletionAdapter = new BatchWriter<MessageReadEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MessageReadEntity entity) {
                if (entity.getCid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCid());
                }
                if (entity.getMid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMid());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `MessageReadEntity` WHERE `cid` = ? AND `mid` = ?";
            }
        };
        updateAdapter = new BatchWriter<MessageReadEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MessageReadEntity entity) {
                if (entity.getCid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCid());
                }
                if (entity.getMid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMid());
                }
                if (entity.getReadStatusInfo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getReadStatusInfo());
                }
                statement.bindLong(4, entity.getTimestamp());
                if (entity.getCid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCid());
                }
                if (entity.getMid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMid());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `MessageReadEntity` SET `cid` = ?,`mid` = ?,`readStatusInfo` = ?,`timestamp` = ? WHERE `cid` = ? AND `mid` = ?";
            }
        };
    }

    @Override
    public void insertAll(List<MessageReadEntity> messageReadList) {
        // Room's guard against running this blocking call from within a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Row ids are not returned here. All rows go in one transaction, so one failure rolls
            // back the whole list.
            insertionAdapter.insert(messageReadList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<MessageReadEntity> getMessageReadInfoList(long timestamp, int limit) {
        // Returns entries strictly older than timestamp, newest first, at most limit of them. With
        // stored timestamps 50, 40, 30 and 20, a call with (40, 2) yields 30 then 20. Passing the
        // last timestamp returned as the next argument steps to the following page.
        final String sql =
                "select `MessageReadEntity`.`cid` AS `cid`, `MessageReadEntity`.`mid` AS `mid`, `MessageReadEntity`.`readStatusInfo` AS `readStatusInfo`, `MessageReadEntity`.`timestamp` AS `timestamp` from MessageReadEntity where timestamp < ? order by timestamp desc limit ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        // Both arguments are longs, so no null handling is needed; index moves from 1 to 2 to
        // match the two placeholders in order.
        statement.bindLong(index, timestamp);
        index++;
        statement.bindLong(index, limit);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column positions are looked up by alias name and throw if one is absent, so the
            // aliases in the SQL must keep these names.
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
            final int _cursorIndexOfReadStatusInfo = CursorUtil.getColumnIndexOrThrow(cursor, "readStatusInfo");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // getCount sizes the list up front, and each loop pass reads one row's four columns
            // into a new entity.
            final List<MessageReadEntity> _result = new ArrayList<MessageReadEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final MessageReadEntity _item;
                final String _tmpCid;
                _tmpCid = cursor.getString(_cursorIndexOfCid);
                final String _tmpMid;
                _tmpMid = cursor.getString(_cursorIndexOfMid);
                final String _tmpReadStatusInfo;
                _tmpReadStatusInfo = cursor.getString(_cursorIndexOfReadStatusInfo);
                final long _tmpTimestamp;
                _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                // Entities are built through the constructor, so the argument order here must
                // match it: cid, mid, readStatusInfo, timestamp.
                _item = new MessageReadEntity(_tmpCid,_tmpMid,_tmpReadStatusInfo,_tmpTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public MessageReadEntity getMessageRead(String cid, String mid) {
        // Both filters use =, so passing null for cid or mid binds NULL, matches nothing and makes
        // the method return null.
        final String sql =
                "select `MessageReadEntity`.`cid` AS `cid`, `MessageReadEntity`.`mid` AS `mid`, `MessageReadEntity`.`readStatusInfo` AS `readStatusInfo`, `MessageReadEntity`.`timestamp` AS `timestamp` from MessageReadEntity where cid = ? and mid = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        if (cid == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, cid);
        }
        index++;
        if (mid == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, mid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
            final int _cursorIndexOfReadStatusInfo = CursorUtil.getColumnIndexOrThrow(cursor, "readStatusInfo");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final MessageReadEntity _result;
            // Only the first row is read; a missing row gives null instead of an entity.
            if (cursor.moveToFirst()) {
                final String _tmpCid;
                _tmpCid = cursor.getString(_cursorIndexOfCid);
                final String _tmpMid;
                _tmpMid = cursor.getString(_cursorIndexOfMid);
                final String _tmpReadStatusInfo;
                _tmpReadStatusInfo = cursor.getString(_cursorIndexOfReadStatusInfo);
                final long _tmpTimestamp;
                _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                _result = new MessageReadEntity(_tmpCid,_tmpMid,_tmpReadStatusInfo,_tmpTimestamp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first and the query is then released back to Room's pool;
            // neither may be used after this.
            cursor.close();
            statement.release();
        }
    }
}
