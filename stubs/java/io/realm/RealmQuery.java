/*
 * Stand-in for Realm's RealmQuery: filters the stored objects of one class by field values.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final RealmResults<E> results = new RealmResults<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.clazz = clazz;
        // Objects are captured here, whereas Realm queries run lazily and stay live.
        for (RealmObject object : realm.stored(clazz)) {
            // What a query finds belongs to the querying instance, as in Realm.
            object.realm = realm;
            results.add(clazz.cast(object));
        }
    }

    /** Keeps the objects whose field equals value; a field the class lacks is refused. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field;
        try {
            field = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in " + clazz.getSimpleName(), e);
        }
        results.removeIf(object -> !Objects.equals(Realm.get(field, object), value));
        return this;
    }

    public E findFirst() {
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmResults<E> findAll() {
        return results;
    }
}
