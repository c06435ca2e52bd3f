// Replacement for the bee ORM (com.alibaba.bee, not served): SQL built from an entry class's
// DBColumn fields.
package com.alibaba.bee;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DatabaseUtils {

    private static final String[] CONFLICT_VALUES =
            {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

    private DatabaseUtils() {
    }

    /** "INSERT [OR ...] INTO table (columns in sort order) VALUES (?, ...)". */
    public static String getInsertWithOnConflict(Class<?> entry, String table, int conflictAlgorithm) {
        final List<DBColumn> columns = columns(entry);
        final StringBuilder sql = new StringBuilder("INSERT").append(CONFLICT_VALUES[conflictAlgorithm])
                .append(" INTO ").append(table).append(" (");
        final StringBuilder values = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i == 0 ? "" : ",").append(columns.get(i).name());
            values.append(i == 0 ? "?" : ",?");
        }
        return sql.append(") VALUES (").append(values).append(")").toString();
    }

    static String getCreateTable(Class<?> entry, String table) {
        final StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        final StringBuilder keys = new StringBuilder();
        for (Field field : fields(entry)) {
            final DBColumn column = field.getAnnotation(DBColumn.class);
            final Class<?> type = field.getType();
            sql.append(column.name()).append(type == String.class ? " TEXT, " : " INTEGER, ");
            if (column.key()) {
                keys.append(keys.length() == 0 ? "" : ",").append(column.name());
            }
        }
        return sql.append("PRIMARY KEY(").append(keys).append("))").toString();
    }

    static List<DBColumn> columns(Class<?> entry) {
        final List<DBColumn> columns = new ArrayList<>();
        for (Field field : fields(entry)) {
            columns.add(field.getAnnotation(DBColumn.class));
        }
        return columns;
    }

    private static List<Field> fields(Class<?> entry) {
        final List<Field> fields = new ArrayList<>();
        for (Field field : entry.getDeclaredFields()) {
            if (field.isAnnotationPresent(DBColumn.class)) {
                fields.add(field);
            }
        }
        Collections.sort(fields, Comparator.comparingInt(f -> f.getAnnotation(DBColumn.class).sort()));
        return fields;
    }
}
