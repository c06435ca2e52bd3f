package unnamed;

import androidx.annotation.RestrictTo;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class BatchWriter<T> extends SharedSQLiteStatement {

    public BatchWriter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected abstract String createQuery();

    /**
     * Binds the entity to the statement.
     *
     * @param statement The SQLite statement that should be bound.
     * @param entity    The entity of which the primitive values should be bound.
     */
    protected abstract void bind(SupportSQLiteStatement statement, T entity);


    /**
     * The shared statement is released in finally even if bind or execute throws. Returns the
     * number of rows affected.
     */
    public final int write(T entity) {
        final SupportSQLiteStatement stmt = acquire();
        int result = 0;
        try {
            bind(stmt, entity);
            result += stmt.executeUpdateDelete();
        } finally {
            release(stmt);
        }
        return result;
    }

    /**
     * One statement is rebound for each entity and the row counts are summed. An empty iterable
     * gives 0. A failure does not undo earlier rows here.
     */
    public final int writeAll(Iterable<? extends T> entities) {
        final SupportSQLiteStatement stmt = acquire();
        int result = 0;
        try {
            for (T entity : entities) {
                bind(stmt, entity);
                result += stmt.executeUpdateDelete();
            }
        } finally {
            release(stmt);
        }
        return result;
    }
}
