// Stand-in for Realm 4.x (io.realm): a small in-memory store; the order RealmResults.sort uses.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
