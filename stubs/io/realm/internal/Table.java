// Stand-in for Realm 4.x (io.realm): a small in-memory store; the table calls of the generated proxies, doing nothing.
package io.realm.internal;

public class Table {

    public static void nativeSetLong(long nativePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    public static void nativeSetString(long nativePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
    }

    public static void nativeSetNull(long nativePtr, long columnIndex, long rowIndex, boolean isDefault) {
    }

    public long getNativePtr() {
        return 0;
    }

    public String getName() {
        return null;
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        return null;
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
    }
}
