/*
 * Robolectric tests of UserStorage's save, read and remove calls, plus one test of the L logging
 * helper. Each test starts from an emptied store, and rows counts every stored UserProfile
 * directly through Realm.
 */
package bc.gn.drum.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bc.gn.drum.kit.Activity.L;
import bc.gn.drum.kit.Activity.UserProfile;
import bc.gn.drum.kit.Activity.UserStorage;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UserStorageTest {

    @Before
    public void emptyStore() {
        // Stored profiles are shared between tests, so the store is emptied before each one to
        // keep row counts exact.
        UserStorage.removeAll();
    }

    private static UserProfile profile(String time, int touchX) {
        UserProfile profile = new UserProfile();
        profile.time_to_save = time;
        profile.touchX = touchX;
        return profile;
    }

    private static int rows() {
        return Realm.getDefaultInstance().where(UserProfile.class).findAll().size();
    }

    @Test
    public void saveStoresProfilesAndReadsTheFirstBack() {
        UserStorage.save(profile("100", 10));
        UserStorage.save(profile("200", 20));
        assertEquals(2, rows());
        // getUserProfile is expected to return the first saved profile, here time 100, not the
        // latest one.
        assertEquals("100", UserStorage.getUserProfile().time_to_save);
    }

    @Test
    public void saveWithAnExistingTimeReplacesThatRow() {
        UserStorage.save(profile("100", 10));
        // The test expects time_to_save to act as the key. A second save with 100 replaces the
        // row, leaving one row with touchX 30.
        UserStorage.save(profile("100", 30));
        assertEquals(1, rows());
        assertEquals(30, UserStorage.getUserProfile().touchX);
    }

    @Test
    public void removeSingleRemovesJustThatRow() {
        UserStorage.save(profile("100", 10));
        UserStorage.save(profile("200", 20));
        UserStorage.removeSingle("100");
        assertEquals(1, rows());
        assertEquals("200", UserStorage.getUserProfile().time_to_save);
    }

    @Test
    public void removeAllEmptiesTheStore() {
        UserStorage.save(profile("100", 10));
        UserStorage.save(profile("200", 20));
        UserStorage.removeAll();
        assertNull(UserStorage.getUserProfile());
    }

    @Test
    public void logCallsUseTheTagAndTheCallersFileName() {
        L.i("touch at %d", 42);
        L.e("failed", new IllegalStateException());
        ShadowLog.LogItem info = ShadowLog.getLogsForTag("TODO").get(0);
        assertEquals("[UserStorageTest.java] touch at 42", info.msg);
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("TODO").get(1);
        assertEquals("[failed]", error.msg);
        assertTrue(error.throwable instanceof IllegalStateException);
    }
}
