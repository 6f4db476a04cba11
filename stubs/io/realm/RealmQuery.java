// Stand-in for Realm 4.x (io.realm): a small in-memory store; filters the stored objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

public class RealmQuery<E> {

    private final Supplier<List<E>> objects;

    RealmQuery(Supplier<List<E>> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return new RealmQuery<>(() -> {
            List<E> matches = new ArrayList<>();
            for (E object : objects.get()) {
                // Objects.equals is used, so an Integer never matches a long field's value, a
                // match Realm's queries allow.
                if (Objects.equals(Realm.readField(object, fieldName), value)) {
                    matches.add(object);
                }
            }
            return matches;
        });
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAll().sort(fieldName, Sort.ASCENDING);
    }

    public E findFirst() {
        List<E> found = objects.get();
        return found.isEmpty() ? null : found.get(0);
    }
}
