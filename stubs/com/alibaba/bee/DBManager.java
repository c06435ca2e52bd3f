// Replacement for the bee ORM's database manager (com.alibaba.bee, not served): SQLite databases
// by name over android.database.sqlite, with each entry table created on first use.
package com.alibaba.bee;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DBManager {

    private static final DBManager INSTANCE = new DBManager();
    private static final Pattern TABLE = Pattern.compile("(?i)\\b(?:INTO|FROM)\\s+([A-Za-z0-9_]+)");

    private final Map<String, SQLiteDatabase> databases = new HashMap<>();
    private final Set<String> tables = new HashSet<>();
    private Context context;

    private DBManager() {
    }

    public static DBManager getInstance() {
        return INSTANCE;
    }

    /** Databases are files of this context's database directory. */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        for (SQLiteDatabase db : databases.values()) {
            db.close();
        }
        databases.clear();
        tables.clear();
    }

    public Cursor query(String name, Class<?> entry, String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String orderBy) {
        return open(name, entry, table).query(table, columns, selection, selectionArgs, groupBy, null, orderBy);
    }

    public Cursor queryRaw(String name, Class<?> entry, String sql, String[] selectionArgs) {
        return open(name, entry, tableOf(sql)).rawQuery(sql, selectionArgs);
    }

    public SQLiteStatement compileStatement(String name, Class<?> entry, String sql) {
        return open(name, entry, tableOf(sql)).compileStatement(sql);
    }

    public int update(String name, Class<?> entry, String table, ContentValues values, String where,
                      String[] whereArgs) {
        return open(name, entry, table).update(table, values, where, whereArgs);
    }

    public int delete(String name, Class<?> entry, String table, String where, String[] whereArgs) {
        return open(name, entry, table).delete(table, where, whereArgs);
    }

    public void beginTransaction(String name) {
        open(name, null, null).beginTransaction();
    }

    public void setTransactionSuccessful(String name) {
        open(name, null, null).setTransactionSuccessful();
    }

    public void endTransaction(String name) {
        open(name, null, null).endTransaction();
    }

    private static String tableOf(String sql) {
        final Matcher matcher = TABLE.matcher(sql);
        return matcher.find() ? matcher.group(1) : null;
    }

    private synchronized SQLiteDatabase open(String name, Class<?> entry, String table) {
        SQLiteDatabase db = databases.get(name);
        if (db == null) {
            db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            databases.put(name, db);
        }
        if (entry != null && table != null && tables.add(name + "/" + table)) {
            db.execSQL(DatabaseUtils.getCreateTable(entry, table));
        }
        return db;
    }
}
