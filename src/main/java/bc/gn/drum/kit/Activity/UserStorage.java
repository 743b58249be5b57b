/*
 * Saves, deletes and reads UserProfile records in the default Realm. Writes go through
 * executeTransaction, which opens the default instance, runs the block as one write transaction,
 * logs any failure through L and closes the instance whenever one was opened. getUserProfile opens
 * an instance and does not close it.
 */
package bc.gn.drum.kit.Activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.Realm;

public class UserStorage {

    public static void removeAll() {
        UserStorage.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(UserProfile.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * A key with no stored record leaves the store unchanged.
     */
    public static void removeSingle(final String timeToSave) {
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The profile is saved under its primary key, time_to_save.
                UserProfile profile = realm.where(UserProfile.class).equalTo("time_to_save", timeToSave).findFirst();
                if (profile != null){
                    // Inside executeTransaction a transaction is already open, so this begin is
                    // skipped and executeTransaction commits the delete.
                    if (!realm.isInTransaction()) realm.beginTransaction();
                    profile.deleteFromRealm();
                }
            }
        });
    }


    public static void save(final UserProfile data) {
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Inserts the record, or overwrites the one with the same time_to_save key.
                realm.copyToRealmOrUpdate(data);
            }
        });
    }

    @NonNull
    public static UserProfile getUserProfile() {
        try {
            // Returns null when no record exists or opening Realm fails; the instance is left
            // open, and the managed object it returns can be read only while that instance stays
            // open.
            return Realm.getDefaultInstance().where(UserProfile.class).findFirst();
        } catch (Throwable t) {
            L.e("executeTransaction", t);
            return null;
        }
    }

    private static void executeTransaction(Realm.Transaction transaction) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(transaction);
        } catch (Throwable t) {
            // Failures are logged and not rethrown, so callers cannot tell a failed write from a
            // successful one.
            L.e("executeTransaction", t);
        } finally {
            close(realm);
        }

    }

    public static void close(@Nullable Realm realm) {
        if (realm != null) {
            realm.close();
        }
    }
}
