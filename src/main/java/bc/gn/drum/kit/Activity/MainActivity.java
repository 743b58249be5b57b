package bc.gn.drum.kit.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import bc.gn.drum.kit.R;

/**
 * Full-screen drum screen; width and height hold the display size for DrumSurfaceView.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so they hold the size from the last onCreate that ran; both are zero before any has
     * run.
     */
    public static int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because requesting a window feature after content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The view reads the size while it draws, so it is set before the layout.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        setContentView(R.layout.activity_main);
    }
}
