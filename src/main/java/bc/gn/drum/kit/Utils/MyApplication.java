package bc.gn.drum.kit.Utils;

import android.app.Application;

/**
 * The app's Application; it keeps its instance so that helpers without a context can reach one.
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * This is null until the Application's onCreate has run in this process.
     */
    public static MyApplication getInstance() {
        return mInstance;
    }
}
