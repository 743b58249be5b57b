/*
 * Paints a full-screen background bitmap on a SurfaceView and keeps repainting it from a
 * background thread while the surface exists. The surface callbacks tie that thread to the
 * surface: surfaceCreated starts a draw loop and surfaceDestroyed stops it and waits for it to
 * finish. Each pass of the loop locks the holder's canvas, runs draw (which reaches onDraw),
 * requests a UI redraw and posts the frame about every 200 ms. Touch-down events are tested
 * against fixed coordinate ranges and then passed to the base class.
 */
package bc.gn.drum.kit.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;

import bc.gn.drum.kit.R;

public class DrumSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
    Animation animation;
    MediaPlayer mediaPlayer;
    Bitmap tablal;
    Bitmap tablar;
    SoundManager soundManager;
    SurfaceHolder mSurfaceHolder;
    DrawingThread mThread;
    private boolean btn_prss_tb;
    Context context;
    String bg = "bg1";
    Runnable runnable;
    Handler handler = new Handler();

    Handler myHandler = new Handler();

    /**
     * Registering as the holder callback ties the draw loop to the surface lifetime; the thread is
     * only created here and waits for surfaceCreated to start it. The SoundManager comes from the
     * constructor rather than getInstance, so it loads its own pool of samples apart from the
     * shared instance.
     */
    public DrumSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs); // Call the base class
        this.context = context;
        mSurfaceHolder = getHolder(); // Get Surface Holder reference
        mSurfaceHolder.addCallback(this); // Set this class to callback Holder
        mThread = new DrawingThread(); // Instantiate the Thread
        soundManager = new SoundManager(context);
    }
    Bitmap backgrnd;

    @Override
    protected void onDraw(Canvas canvas) {

        // The bitmap is decoded again on every call, and the drawing thread calls draw every 200
        // ms, so this is about five decodes per second into this field.
        backgrnd = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
        Rect destination = new Rect();
        {
            // The destination comes from MainActivity's static width and height, not this view's
            // size, and a null source rectangle scales the whole bitmap into it.
            destination.set(0, 0, MainActivity.width, MainActivity.height);
            canvas.drawBitmap(backgrnd, null, destination, new Paint());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float xposition = event.getX();
        float yposition = event.getY();
        Log.d("event.getAction()" ,""+ event.getAction());
        // getAction is compared unmasked, so only the first finger's down matches; a second finger
        // reports ACTION_POINTER_DOWN with its pointer index and skips these tests.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Hit areas of the drum image; no action is bound to them
            if (xposition > 356 && xposition < 418) {
                if (yposition < 299f) {
                }
                else if (yposition == 299f) {
                }
            }

            if (xposition > 333 && xposition < 458) {

                if (yposition < 278f) {
                }
                else if (yposition == 278f) {
                }
            }
            if (xposition > 243 && xposition < 548) {
                if (yposition < 187f) {
                }
                else if (yposition == 187f) {
                }

            }
            if (xposition > 683 && xposition < 846) {
                if (yposition < 193f) {
                }
                else if (yposition == 193f) {
                }

            }
            if (xposition > 735 && xposition < 806) {
                if (yposition < 268f) {

                }
                else if (yposition == 268f) {
                }

            }

            if (xposition > 596 && xposition < 932) {
                if (yposition < 125f) {

                }
                else if (yposition == 125f) {
                }
                else if (yposition > 125f) {
                }

            }

            if (xposition > 596 && xposition < 932) {
                if (yposition < 125f) {

                }
                else if (yposition == 125f) {
                }
                else if (yposition > 125f) {
                }

            }
            if (xposition > 596 && xposition < 932) {
                if (yposition < 125f) {

                }
                else if (yposition == 125f) {
                }
                else if (yposition > 125f) {
                }

            }

            if (xposition > 596 && xposition < 932) {
                if (yposition < 125f) {

                }
                else if (yposition == 125f) {
                }
                else if (yposition > 125f) {
                }

            }
            if (xposition > 596 && xposition < 932) {
                if (yposition < 125f) {

                }
                else if (yposition == 125f) {
                }
                else if (yposition > 125f) {
                }

            }
            if (xposition > 596 && xposition < 932) {
                if (yposition < 125f) {

                }
                else if (yposition == 125f) {
                }
                else if (yposition > 125f) {
                }

            }
            if (xposition > 596 && xposition < 932) {
                if (yposition < 125f) {

                }
                else if (yposition == 125f) {
                }
                else if (yposition > 125f) {
                }

            }
        }

        // Whatever matched above, the event goes to the base class, and its return value decides
        // whether the rest of this gesture is delivered here.
        return super.onTouchEvent(event);
    }

    /**
     * Size changes need no handling because onDraw scales to MainActivity's dimensions on each
     * frame.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,  int height)
    {       // Do nothing here!!
    }

    /**
     * A Thread can be started only once, so when the surface is created again after being
     * destroyed, a new drawing thread takes the place of the finished one.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // We can safely start the drawing thread!!
        try{
            if (mThread.getState() != Thread.State.NEW) mThread = new DrawingThread();
            mThread.keepRunning = true;
            mThread.start();
        }catch(Exception e){
            // A failed start is only printed, leaving the surface without a draw loop until it is
            // created again.
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Thread must be shutdown safely in this method!!
        // Lets try until we are successful
        boolean retry = true;
        // Clearing the flag lets the loop leave after its current pass, which can include the 200
        // ms sleep.
        mThread.keepRunning = false;
        while (retry) {
            try {
                // join blocks the UI thread until run returns, so no canvas is locked after this
                // method returns and the surface goes away; an interrupt is swallowed and the join
                // retried.
                mThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Draw loop; keepRunning is written from the UI thread, and volatile makes the loop see it
     * cleared.
     */
    private class DrawingThread extends Thread
    {

        volatile boolean keepRunning = true;


        @Override
        public void run()
        {

            while (keepRunning)
            {
                Canvas c = null; // Important to initialize with null
                try
                {
                    // lockCanvas returns null when the surface is not ready, and the null check in
                    // the finally block then skips the unlock.
                    c = mSurfaceHolder.lockCanvas();
                    synchronized (mSurfaceHolder)
                    {
                        draw(c);
                        // Besides painting the surface canvas, this asks the UI thread to redraw
                        // the view through its normal draw pass.
                        postInvalidate();
                    }
                    try {
                        // The sleep runs while the canvas is still locked, since the unlock sits
                        // in the finally block after it, so each frame is posted about 200 ms
                        // after it is drawn; an interrupt only cuts the wait short.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {

                    }

                }
                finally
                {
                    if (c != null)
                    {
                        // do this in a finally so that if an exception is
                        // thrown during the above, we don't leave the
                        // Surface in an inconsistent state
                        mSurfaceHolder.unlockCanvasAndPost(c);
                    }
                }
            }
        }
    }

}
