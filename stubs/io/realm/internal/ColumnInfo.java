// Stand-in for Realm 4.x (io.realm): a small in-memory store; hands out column indexes in the order columns are added.
package io.realm.internal;

public abstract class ColumnInfo {

    private long columnCount;

    protected ColumnInfo(int columnCapacity) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        columnCount = src.columnCount;
    }

    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        return columnCount++;
    }

    protected ColumnInfo copy(boolean mutable) {
        return this;
    }

    protected void copy(ColumnInfo src, ColumnInfo dst) {
    }
}
