/*
 * A Realm record of one touch position and a delay in milliseconds, stored under a string primary
 * key.
 */
package bc.gn.drum.kit.Activity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserProfile extends RealmObject {

    @PrimaryKey
    public String time_to_save;

    public int touchX,touchY;

    public long delay_time_milisec;
}
