// Stand-in for Realm 4.x (io.realm): a small in-memory store; row creation as the generated proxies call it.
package io.realm.internal;

public class OsObject {

    public static long createRow(Table table) {
        return 0;
    }
}
