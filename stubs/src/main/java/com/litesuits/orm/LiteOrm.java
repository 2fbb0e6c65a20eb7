// Stand-in for the litesuits library, written for this project: entities are kept in SQLite, one
// table per class.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table name: @Table, else the class name with '.' as '_'. Columns: every non-static,
 * non-transient field of a plain type (String, number, boolean), named by @Column or the field
 * name; @PrimaryKey marks the key, @NotNull a NOT NULL column. Saving a row whose key exists
 * replaces it.
 */
public class LiteOrm {
    private static final String TAG = "LiteOrm";
    private static final Map<String, LiteOrm> INSTANCES = new HashMap<String, LiteOrm>();
    private final Map<Class<?>, TableInfo> tables = new HashMap<Class<?>, TableInfo>();
    private final SQLiteDatabase db;
    private boolean debugged;

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized LiteOrm newSingleInstance(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        LiteOrm orm = INSTANCES.get(path);
        if (orm == null || !orm.db.isOpen()) {
            orm = new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            INSTANCES.put(path, orm);
        }
        return orm;
    }

    /** When on, each statement is written to the log. */
    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Inserts the entity, or replaces the row with the same key; returns the row id, -1 on failure. */
    public long save(Object entity) {
        TableInfo t = table(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (int i = 0; i < t.fields.size(); i++) {
                Object v = t.fields.get(i).get(entity);
                String col = t.columns.get(i);
                if (v == null) values.putNull(col);
                else if (v instanceof Boolean) values.put(col, (Boolean) v ? 1 : 0);
                else if (v instanceof Double || v instanceof Float) values.put(col, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(col, ((Number) v).longValue());
                else values.put(col, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        log("replace into " + t.name + " " + values);
        return db.insertWithOnConflict(t.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Saves each entity in one transaction; returns how many were saved. */
    public int save(Collection<?> entities) {
        int n = 0;
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                if (save(entity) != -1) {
                    n++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return n;
    }

    public <T> ArrayList<T> query(Class<T> type) {
        return query(new QueryBuilder<T>(type));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        TableInfo t = table(qb.getQueryClass());
        ArrayList<T> result = new ArrayList<T>();
        log("select from " + t.name + " where " + qb.getWhere());
        Cursor c = db.query(t.name, null, qb.getWhere(), qb.getWhereArgs(), null, null, qb.getOrderBy(), qb.getLimit());
        try {
            Constructor<T> ctor = qb.getQueryClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T entity = ctor.newInstance();
                for (int i = 0; i < t.fields.size(); i++) {
                    int col = c.getColumnIndex(t.columns.get(i));
                    if (col >= 0 && !c.isNull(col)) {
                        Field f = t.fields.get(i);
                        f.set(entity, read(c, col, f.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return result;
    }

    public long queryCount(Class<?> type) {
        return DatabaseUtils.queryNumEntries(db, table(type).name);
    }

    /** Deletes the rows that match; returns how many. */
    public int delete(WhereBuilder where) {
        TableInfo t = table(where.getTableClass());
        log("delete from " + t.name + " where " + where.getWhere());
        return db.delete(t.name, where.getWhere(), where.getWhereArgs());
    }

    /** Deletes every row of the class's table; returns how many. */
    public int delete(Class<?> type) {
        return db.delete(table(type).name, "1", null);
    }

    private void log(String msg) {
        if (debugged) {
            android.util.Log.d(TAG, msg);
        }
    }

    private static Object read(Cursor c, int col, Class<?> type) {
        if (type == int.class || type == Integer.class) return c.getInt(col);
        if (type == long.class || type == Long.class) return c.getLong(col);
        if (type == short.class || type == Short.class) return c.getShort(col);
        if (type == byte.class || type == Byte.class) return (byte) c.getInt(col);
        if (type == boolean.class || type == Boolean.class) return c.getInt(col) != 0;
        if (type == double.class || type == Double.class) return c.getDouble(col);
        if (type == float.class || type == Float.class) return c.getFloat(col);
        return c.getString(col);
    }

    /** The class's table, created in the database on first use. */
    private synchronized TableInfo table(Class<?> type) {
        TableInfo t = tables.get(type);
        if (t == null) {
            t = new TableInfo(type);
            db.execSQL(t.createSql);
            tables.put(type, t);
        }
        return t;
    }

    private static class TableInfo {
        final String name;
        final List<Field> fields = new ArrayList<Field>();
        final List<String> columns = new ArrayList<String>();
        final String createSql;

        TableInfo(Class<?> type) {
            Table table = type.getAnnotation(Table.class);
            name = table != null ? table.value() : type.getName().replace('.', '_');
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    Class<?> ft = f.getType();
                    boolean number = ft.isPrimitive() && ft != char.class
                            || Number.class.isAssignableFrom(ft) && ft.getName().startsWith("java.lang.");
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                            || !(number || ft == String.class || ft == Boolean.class)) {
                        continue;
                    }
                    Column column = f.getAnnotation(Column.class);
                    String col = column != null ? column.value() : f.getName();
                    f.setAccessible(true);
                    sql.append(fields.isEmpty() ? "\"" : ", \"").append(col).append("\" ")
                            .append(ft == String.class ? "TEXT" : ft == double.class || ft == Double.class
                                    || ft == float.class || ft == Float.class ? "REAL" : "INTEGER")
                            .append(f.getAnnotation(PrimaryKey.class) != null ? " PRIMARY KEY" : "")
                            .append(f.getAnnotation(NotNull.class) != null ? " NOT NULL" : "");
                    fields.add(f);
                    columns.add(col);
                }
            }
            createSql = sql.append(')').toString();
        }
    }
}
