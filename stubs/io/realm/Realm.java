// Stand-in for Realm 4.x (io.realm): a small in-memory store; every instance shares one static store of objects by class.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm extends BaseRealm {

    private static final Map<Class<?>, List<RealmModel>> store = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        // Each call returns a new instance over the one shared static store; unlike Realm, which
        // throws when init was never called, init is not needed first.
        return new Realm();
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        // Unlike Realm, this needs no open transaction, returns the same unmanaged object rather
        // than a managed copy, and replaces a stored object with the same primary key instead of
        // throwing.
        return copyToRealmOrUpdate(object);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        save(object, Collections.newSetFromMap(new IdentityHashMap<>()));
        return object;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        Set<Object> saved = Collections.newSetFromMap(new IdentityHashMap<>());
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            save(object, saved);
            result.add(object);
        }
        return result;
    }

    public void deleteAll() {
        // Unlike Realm, which throws outside a transaction, this works at any time.
        store.clear();
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(() -> new ArrayList<>((List<E>) store.getOrDefault(clazz, Collections.emptyList())));
    }

    public RealmSchema getSchema() {
        // Returns null, unlike Realm, which returns the schema.
        return null;
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue,
            List<String> excludeFields) {
        return null;
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return null;
    }

    /**
     * Stores the object, then every model object its fields and RealmList fields reach. An object
     * replaces the stored one of its class with the same primary key, or itself; else it is appended.
     */
    private static void save(RealmModel object, Set<Object> saved) {
        if (object == null || !saved.add(object)) {
            return;
        }
        List<RealmModel> objects = store.computeIfAbsent(object.getClass(), clazz -> new ArrayList<>());
        Field primaryKey = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                primaryKey = field;
            }
        }
        int index = -1;
        for (int i = 0; i < objects.size() && index < 0; i++) {
            RealmModel stored = objects.get(i);
            if (stored == object || (primaryKey != null
                    && Objects.equals(read(primaryKey, stored), read(primaryKey, object)))) {
                index = i;
            }
        }
        if (index >= 0) {
            objects.set(index, object);
        } else {
            objects.add(object);
        }
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                save((RealmModel) value, saved);
            } else if (value instanceof RealmList) {
                for (Object item : (RealmList<?>) value) {
                    if (item instanceof RealmModel) {
                        save((RealmModel) item, saved);
                    }
                }
            }
        }
    }

    static Object readField(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return read(field, object);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }

    /** Instance fields of the class and its superclasses below RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
