// Stand-in for the xUtils library, written for this project: entities are kept in SQLite, one
// table per class.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table name: @Table(name), else the class name with '.' as '_'. Columns: every non-static,
 * non-transient field of a plain type (String, number, boolean, Date, byte[]), named by @Column or
 * the field name, plus each @Foreign field, which stores the linked entity's foreign column (an
 * unsaved linked entity is saved first). The field named "id" (or "_id") is the primary key; an
 * int/long one is assigned by the database. The database file has version 1.
 */
public class DbUtils {
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        DbUtils utils = INSTANCES.get(path);
        if (utils == null || !utils.db.isOpen()) {
            SQLiteDatabase db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            if (db.getVersion() == 0) {
                db.setVersion(1);
            }
            utils = new DbUtils(db);
            INSTANCES.put(path, utils);
        }
        return utils;
    }

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        try {
            Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{table(entityType).name});
            try {
                return c.moveToFirst() && c.getInt(0) > 0;
            } finally {
                c.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Every row of the table, or null when the table does not exist yet. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, null, null);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query((Class<T>) selector.getEntityType(), selector.getWhere(), selector.getWhereArgs());
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            if (tableIsExist(entityType)) {
                db.delete(quote(table(entityType).name), null, null);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        TableInfo t = table(entityType);
        if (t.idIndex < 0) {
            throw new DbException("no id column in " + t.name);
        }
        try {
            if (tableIsExist(entityType)) {
                db.delete(quote(t.name), quote(t.columns.get(t.idIndex)) + " = ?",
                        new String[]{String.valueOf(idValue)});
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Writes the named columns (all when none are named) to the row with the entity's id. */
    public void update(Object entity, String... columnNames) throws DbException {
        TableInfo t = table(entity.getClass());
        if (t.idIndex < 0) {
            throw new DbException("no id column in " + t.name);
        }
        List<String> names = Arrays.asList(columnNames);
        try {
            ContentValues values = new ContentValues();
            for (int i = 0; i < t.fields.size(); i++) {
                if (i != t.idIndex && (names.isEmpty() || names.contains(t.columns.get(i)))) {
                    put(values, t.columns.get(i), columnValue(t.fields.get(i), entity));
                }
            }
            db.update(quote(t.name), values, quote(t.columns.get(t.idIndex)) + " = ?",
                    new String[]{String.valueOf(t.fields.get(t.idIndex).get(entity))});
        } catch (RuntimeException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void save(Object entity) throws DbException {
        insert(entity);
    }

    public void saveAll(List<?> entities) throws DbException {
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                insert(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Inserts the entity and, when the database assigns its id, sets that id on it. */
    public boolean saveBindingId(Object entity) throws DbException {
        long rowId = insert(entity);
        TableInfo t = table(entity.getClass());
        try {
            if (t.autoId) {
                Field id = t.fields.get(t.idIndex);
                id.set(entity, id.getType() == int.class || id.getType() == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return true;
    }

    private long insert(Object entity) throws DbException {
        TableInfo t = table(entity.getClass());
        try {
            db.execSQL(t.createSql);
            ContentValues values = new ContentValues();
            for (int i = 0; i < t.fields.size(); i++) {
                if (i == t.idIndex && t.autoId) {
                    continue;
                }
                put(values, t.columns.get(i), columnValue(t.fields.get(i), entity));
            }
            return db.insertOrThrow(quote(t.name), null, values);
        } catch (RuntimeException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private Object columnValue(Field f, Object entity) throws DbException, IllegalAccessException {
        Object v = f.get(entity);
        Foreign foreign = f.getAnnotation(Foreign.class);
        return foreign != null && v != null ? foreignValue(v, foreign.foreign()) : v;
    }

    /** The linked entity's value in its column named column, saving the entity first if needed. */
    private Object foreignValue(Object linked, String column) throws DbException, IllegalAccessException {
        TableInfo ft = table(linked.getClass());
        int i = ft.columns.indexOf(column);
        if (i < 0) {
            throw new DbException("no column " + column + " in " + ft.name);
        }
        Field f = ft.fields.get(i);
        Object v = f.get(linked);
        if (v == null || (i == ft.idIndex && ft.autoId && ((Number) v).longValue() == 0)) {
            saveBindingId(linked);
            v = f.get(linked);
        }
        return v;
    }

    private <T> List<T> query(Class<T> entityType, String where, String[] args) throws DbException {
        if (!tableIsExist(entityType)) {
            return null;
        }
        TableInfo t = table(entityType);
        List<T> result = new ArrayList<T>();
        try {
            Constructor<T> ctor = entityType.getDeclaredConstructor();
            ctor.setAccessible(true);
            Cursor c = db.query(quote(t.name), null, where, args, null, null, null);
            try {
                while (c.moveToNext()) {
                    T entity = ctor.newInstance();
                    for (int i = 0; i < t.fields.size(); i++) {
                        Field f = t.fields.get(i);
                        int col = c.getColumnIndex(t.columns.get(i));
                        if (col >= 0 && !c.isNull(col) && f.getAnnotation(Foreign.class) == null) {
                            f.set(entity, read(c, col, f.getType()));
                        }
                    }
                    result.add(entity);
                }
            } finally {
                c.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return result;
    }

    private static Object read(Cursor c, int col, Class<?> type) {
        if (type == String.class) return c.getString(col);
        if (type == int.class || type == Integer.class) return c.getInt(col);
        if (type == long.class || type == Long.class) return c.getLong(col);
        if (type == short.class || type == Short.class) return c.getShort(col);
        if (type == byte.class || type == Byte.class) return (byte) c.getInt(col);
        if (type == boolean.class || type == Boolean.class) return c.getInt(col) != 0;
        if (type == double.class || type == Double.class) return c.getDouble(col);
        if (type == float.class || type == Float.class) return c.getFloat(col);
        if (type == Date.class) return new Date(c.getLong(col));
        return c.getBlob(col);
    }

    private static void put(ContentValues values, String column, Object v) {
        if (v == null) values.putNull(column);
        else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
        else if (v instanceof Date) values.put(column, ((Date) v).getTime());
        else if (v instanceof byte[]) values.put(column, (byte[]) v);
        else if (v instanceof Double || v instanceof Float) values.put(column, ((Number) v).doubleValue());
        else if (v instanceof Number) values.put(column, ((Number) v).longValue());
        else values.put(column, v.toString());
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        if (type == byte[].class) return "BLOB";
        return "INTEGER";
    }

    private static boolean isPlain(Class<?> type) {
        return type.isPrimitive() && type != char.class || type == String.class || type == Date.class
                || type == byte[].class || type == Boolean.class || Number.class.isAssignableFrom(type)
                && type.getName().startsWith("java.lang.");
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static synchronized TableInfo table(Class<?> type) throws DbException {
        TableInfo t = TABLES.get(type);
        if (t == null) {
            t = new TableInfo(type);
            TABLES.put(type, t);
        }
        return t;
    }

    private static class TableInfo {
        final String name;
        final List<Field> fields = new ArrayList<Field>();
        final List<String> columns = new ArrayList<String>();
        int idIndex = -1;
        boolean autoId;
        final String createSql;

        TableInfo(Class<?> type) throws DbException {
            Table table = type.getAnnotation(Table.class);
            name = table != null ? table.name() : type.getName().replace('.', '_');
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    Foreign foreign = f.getAnnotation(Foreign.class);
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || foreign == null && !isPlain(f.getType())) {
                        continue;
                    }
                    Column column = f.getAnnotation(Column.class);
                    String col = foreign != null ? foreign.column() : column != null ? column.column() : f.getName();
                    String sqlType = foreign != null ? foreignType(f.getType(), foreign.foreign()) : sqlType(f.getType());
                    f.setAccessible(true);
                    if (idIndex < 0 && (col.equals("id") || col.equals("_id"))) {
                        idIndex = fields.size();
                        Class<?> t = f.getType();
                        autoId = t == int.class || t == Integer.class || t == long.class || t == Long.class;
                        sqlType += autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
                    }
                    sql.append(fields.isEmpty() ? "" : ", ").append(quote(col)).append(' ').append(sqlType);
                    fields.add(f);
                    columns.add(col);
                }
            }
            if (fields.isEmpty()) {
                throw new DbException("no columns in " + type.getName());
            }
            createSql = sql.append(')').toString();
        }

        private static String foreignType(Class<?> linked, String column) throws DbException {
            TableInfo ft = table(linked);
            return sqlType(ft.fields.get(Math.max(0, ft.columns.indexOf(column))).getType());
        }
    }
}
