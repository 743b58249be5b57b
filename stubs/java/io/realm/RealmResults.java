/*
 * Stand-in for Realm's RealmResults: the objects a query found, which can be deleted together.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    /**
     * Returns nothing, unlike Realm's boolean.
     */
    public void deleteAllFromRealm() {
        for (E object : this) {
            object.deleteFromRealm();
        }
        clear();
    }
}
