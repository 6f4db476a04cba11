// Stand-in for Realm 4.x (io.realm): a small in-memory store; marks a class whose objects can be stored.
package io.realm;

public interface RealmModel {
}
