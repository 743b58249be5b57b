/*
 * Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves: a plain
 * android.app.Activity, so the screens run on the platform's own activity.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike appcompat's class, this requires no AppCompat theme and adds no support action bar.
 */
public class AppCompatActivity extends Activity {
}
