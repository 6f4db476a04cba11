// Stand-in for Realm 4.x (io.realm): a small in-memory store; base of the model classes, with no state of its own.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public static boolean isValid(RealmModel object) {
        return true;
    }

    public static boolean isManaged(RealmModel object) {
        return false;
    }
}
