// Stand-in for Realm 4.x (io.realm): a small in-memory store; a query's result, holding the stored objects themselves.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> objects) {
        super(objects);
    }

    /**
     * Returns a new sorted copy; nulls come first when ascending, last when descending.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> order = Comparator.comparing(
                object -> (Comparable<Object>) Realm.readField(object, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        if (sortOrder == Sort.DESCENDING) {
            order = order.reversed();
        }
        RealmResults<E> sorted = new RealmResults<>(this);
        sorted.sort(order);
        return sorted;
    }
}
