// Stand-in for the xUtils library, written for this project.
package com.lidroid.xutils.db.sqlite;

/** A query on one entity's table: from(Class), then a where condition on a column. */
public class Selector {
    private final Class<?> entityType;
    private String where;
    private String[] whereArgs;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** e.g. where("parendId", "=", id); a null value matches rows where the column is null. */
    public Selector where(String columnName, String op, Object value) {
        if (value == null) {
            where = "\"" + columnName + "\" IS NULL";
            whereArgs = null;
        } else {
            where = "\"" + columnName + "\" " + op + " ?";
            whereArgs = new String[]{String.valueOf(value)};
        }
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }
}
