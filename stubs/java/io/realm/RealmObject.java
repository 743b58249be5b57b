/*
 * Stand-in for Realm's RealmObject (Realm's native libraries do not load in the JVM): an object
 * stored by Realm.copyToRealmOrUpdate knows its Realm and can delete itself there.
 */
package io.realm;

public abstract class RealmObject {

    transient Realm realm;

    public final void deleteFromRealm() {
        // Unlike Realm, no write transaction is required.
        if (realm == null) {
            throw new IllegalStateException("Object is not stored in a Realm");
        }
        realm.remove(this);
    }
}
