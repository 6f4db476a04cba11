// Stand-in for Realm 4.x (io.realm): a small in-memory store; a list of row indexes.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class OsList {

    private final List<Long> rows = new ArrayList<>();

    public OsList(UncheckedRow row, long columnIndex) {
    }

    public long size() {
        return rows.size();
    }

    public void addRow(long rowIndex) {
        rows.add(rowIndex);
    }

    public void setRow(long position, long rowIndex) {
        rows.set((int) position, rowIndex);
    }

    public void removeAll() {
        rows.clear();
    }
}
