// Stand-in for Realm 4.x (io.realm): a small in-memory store; the row handle Table.getUncheckedRow gives the proxies.
package io.realm.internal;

public class UncheckedRow {
}
