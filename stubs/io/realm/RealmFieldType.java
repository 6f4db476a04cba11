// Stand-in for Realm 4.x (io.realm): a small in-memory store; field kinds named by the generated proxies.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    LIST
}
