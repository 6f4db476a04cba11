// Stand-in for Realm 4.x (io.realm): a small in-memory store; a stored row as the generated proxies see it.
package io.realm.internal;

public interface Row {

    boolean isNull(long columnIndex);

    long getLong(long columnIndex);

    void setNull(long columnIndex);

    void setLong(long columnIndex, long value);

    Table getTable();

    long getIndex();

    OsList getModelList(long columnIndex);
}
