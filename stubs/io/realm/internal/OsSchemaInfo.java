// Stand-in for Realm 4.x (io.realm): a small in-memory store; the schema lookup the proxies' column infos use.
package io.realm.internal;

public class OsSchemaInfo {

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return null;
    }
}
