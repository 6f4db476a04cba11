// Stand-in for Realm 4.x (io.realm): a small in-memory store; a query's live result, holding the stored objects themselves.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

/**
 * Like Realm's results, it follows the store: each read runs its query again.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Supplier<List<E>> query;

    RealmResults(Supplier<List<E>> query) {
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.get().get(index);
    }

    @Override
    public int size() {
        return query.get().size();
    }

    /**
     * Returns new results in that order; nulls come first when ascending, last when descending.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> ascending = Comparator.comparing(
                object -> (Comparable<Object>) Realm.readField(object, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        Comparator<E> order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return new RealmResults<>(() -> {
            List<E> sorted = new ArrayList<>(query.get());
            sorted.sort(order);
            return sorted;
        });
    }
}
