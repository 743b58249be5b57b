/*
 * Stand-in for io.realm.Realm, whose native libraries load only on Android devices: every default
 * instance shares one in-memory store, as the default Realm shares its file. Writes are refused
 * outside a transaction, and copyToRealmOrUpdate replaces the object with the same @PrimaryKey.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final List<RealmObject> STORE = new ArrayList<>();

    private boolean inTransaction;

    /**
     * Here this works without Realm.init; Realm throws until init has been called.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * If execute throws, its writes stay in this stub, whereas Realm cancels the transaction and
     * rolls them back.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // Writes apply at once, so ending the transaction commits them; execute may have
            // committed already.
            inTransaction = false;
        }
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of object, replacing the stored one of its class with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        try {
            @SuppressWarnings("unchecked")
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : object.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                field.set(copy, field.get(object));
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    for (RealmObject old : stored(object.getClass())) {
                        if (Objects.equals(get(field, old), get(field, object))) remove(old);
                    }
                }
            }
            copy.realm = this;
            synchronized (STORE) {
                STORE.add(copy);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
    }

    public void close() {
        // The store lives in memory and is shared, so an instance holds nothing to release.
    }

    List<RealmObject> stored(Class<?> clazz) {
        List<RealmObject> objects = new ArrayList<>();
        synchronized (STORE) {
            for (RealmObject object : STORE) {
                if (object.getClass() == clazz) objects.add(object);
            }
        }
        return objects;
    }

    void remove(RealmObject object) {
        checkInTransaction();
        synchronized (STORE) {
            STORE.remove(object);
        }
        object.realm = null;
    }

    static Object get(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
