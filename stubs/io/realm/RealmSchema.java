// Stand-in for Realm 4.x (io.realm): a small in-memory store; the schema lookup only the generated proxies use.
package io.realm;

import io.realm.internal.ColumnInfo;

public class RealmSchema {

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return null;
    }
}
