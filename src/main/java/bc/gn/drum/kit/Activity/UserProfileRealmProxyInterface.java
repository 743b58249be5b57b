/*
 * Getter and setter pairs for each UserProfile field, named in Realm's realmGet$ and realmSet$
 * accessor style.
 */
package bc.gn.drum.kit.Activity;

public interface UserProfileRealmProxyInterface {


    long realmGet$delay_time_milisec();

    String realmGet$time_to_save();

    int realmGet$touchX();

    int realmGet$touchY();

    void realmSet$delay_time_milisec(long delay_time_milisec);

    void realmSet$time_to_save(String time_to_save);

    void realmSet$touchX(int touchX);

    void realmSet$touchY(int touchY);
}
