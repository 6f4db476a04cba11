// Stand-in for Realm 4.x (io.realm): a small in-memory store; a plain list of model objects.
package io.realm;

import io.realm.internal.OsList;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    private final boolean managed;

    public RealmList() {
        managed = false;
    }

    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        managed = true;
    }

    public boolean isManaged() {
        return managed;
    }
}
