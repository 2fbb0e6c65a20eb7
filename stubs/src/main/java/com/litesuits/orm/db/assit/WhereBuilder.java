// Stand-in for the litesuits library, written for this project.
package com.litesuits.orm.db.assit;

/** A where clause with ? placeholders and its values, for one entity's table. */
public class WhereBuilder {
    private final Class<?> tableClass;
    private String where;
    private Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder where(String where, Object[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return QueryBuilder.toStrings(whereArgs);
    }
}
