/*
 * Robolectric tests for the drum screen and the sound manager. The first test reaches MainActivity
 * through the home start button and checks that it recorded the display size. It then swaps a
 * bitmap-backed canvas into the surface view's holder to watch the drawing thread paint, stop and
 * start again across surface callbacks. The second test plays samples through the SoundManager
 * singleton and checks the sound-off flag and clear.
 */
package bc.gn.drum.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import bc.gn.drum.kit.Activity.DrumSurfaceView;
import bc.gn.drum.kit.Activity.Home_activity;
import bc.gn.drum.kit.Activity.MainActivity;
import bc.gn.drum.kit.Activity.SoundManager;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrumScreenTest {

    @Test
    public void drumScreenFillsTheDisplayAndDrawsItsBackground() throws Exception {
        Home_activity home = Robolectric.setupActivity(Home_activity.class);
        home.findViewById(R.id.btn_start).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        // Building from the intent the start button fired keeps the test on the same path a user
        // takes.
        MainActivity drum = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        DisplayMetrics display = drum.getResources().getDisplayMetrics();
        assertEquals(display.widthPixels, MainActivity.width);
        assertEquals(display.heightPixels, MainActivity.height);

        // Robolectric's surface gives no canvas, so the view's holder hands out one on a bitmap.
        Bitmap frame = Bitmap.createBitmap(MainActivity.width, MainActivity.height, Bitmap.Config.ARGB_8888);
        DrumSurfaceView view = (DrumSurfaceView) ((ViewGroup) drum.findViewById(android.R.id.content)).getChildAt(0);
        // The proxy answers lockCanvas with a canvas on the bitmap and returns null for every
        // other method.
        ReflectionHelpers.setField(view, "mSurfaceHolder", Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(frame) : null));
        view.surfaceCreated(view.getHolder());
        // Polls the bottom-right pixel for at most 100 × 20 ms = 2 s. A value of 0 means nothing
        // has been drawn there yet.
        for (int i = 0; i < 100 && frame.getPixel(MainActivity.width - 1, MainActivity.height - 1) == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0xFF5D4037, frame.getPixel(MainActivity.width - 1, MainActivity.height - 1));
        Thread drawing = ReflectionHelpers.getField(view, "mThread");
        assertTrue(drawing.isAlive());
        // isAlive is checked right after, so surfaceDestroyed must have stopped the thread before
        // it returns.
        view.surfaceDestroyed(view.getHolder());
        assertFalse(drawing.isAlive());
        // Back from the background the surface is created again, and a drawing thread runs again.
        view.surfaceCreated(view.getHolder());
        Thread redrawing = ReflectionHelpers.getField(view, "mThread");
        assertTrue(redrawing.isAlive());
        view.surfaceDestroyed(view.getHolder());
    }

    @Test
    public void playSoundPlaysTheMappedSampleUnlessSoundIsTurnedOff() {
        // clear drops the singleton so that getInstance builds a fresh pool. Without it, a pool
        // left by another test could answer wasResourcePlayed.
        SoundManager.clear();
        SoundManager sounds = SoundManager.getInstance(RuntimeEnvironment.getApplication());
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(sounds, "mSoundPool"));
        sounds.playSound(SoundManager.MP_SNARE);
        assertTrue(pool.wasResourcePlayed(R.raw.drum_sound11));
        // The flag is static, so finally resets it even if playSound throws, and later tests still
        // hear sound.
        SoundManager.isSoundTurnedOff = true;
        try {
            sounds.playSound(SoundManager.MP_BASS1);
        } finally {
            SoundManager.isSoundTurnedOff = false;
        }
        assertFalse(pool.wasResourcePlayed(R.raw.drum_sound1));
        SoundManager.clear();
        assertNotSame(sounds, SoundManager.getInstance(RuntimeEnvironment.getApplication()));
    }
}
