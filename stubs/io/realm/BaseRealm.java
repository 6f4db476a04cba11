// Stand-in for Realm 4.x (io.realm): a small in-memory store; the members of Realm's base that the generated proxies use.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

public abstract class BaseRealm {

    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<>();

    public final long threadId = Thread.currentThread().getId();

    public String getPath() {
        return "default.realm";
    }

    void checkIfValid() {
    }

    static final class RealmObjectContext {

        BaseRealm getRealm() {
            return null;
        }

        Row getRow() {
            return null;
        }

        ColumnInfo getColumnInfo() {
            return null;
        }

        boolean getAcceptDefaultValue() {
            return false;
        }

        List<String> getExcludeFields() {
            return null;
        }
    }
}
