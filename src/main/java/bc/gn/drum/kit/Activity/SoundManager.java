/*
 * Loads twelve drum samples into a SoundPool at construction, keyed by the MP_ index constants,
 * and plays them by index at the current music-stream volume unless the static mute flag is set.
 * getInstance lazily creates one shared instance, and clear releases that instance's pool and
 * drops it. Instances built directly with the constructor are separate from the shared one.
 */
package bc.gn.drum.kit.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;

import bc.gn.drum.kit.R;

@SuppressWarnings("all")
public class SoundManager 
{
	
	private static SoundManager mSoundManager;
	private SoundPool mSoundPool;
	private SparseArray<Integer> mSoundPoolMap;
    public static int MP_BASS1 = 0;
	public static int MP_BASS2 = 1;
	public static int MP_SNARE = 2;
	public static int MP_HITOM = 3;
	public static int MP_MIDTOM = 4;
	public static int MP_CRASH1 = 5;
	public static int MP_RIDE = 6;
	public static int MP_CHINA = 7;
	public static int MP_SPLASH = 8;
	public static int MP_CRASH2 = 9;
	public static int MP_OPENHAT = 10;
	public static int MP_CLOSEHAT = 11;
	
	public static boolean isSoundTurnedOff = false;
	
	private AudioManager mAudioManager;

	/**
	 * At most four streams play at once; a further play makes the pool stop one of them to make
	 * room.
	 */
	public static final int maxSounds = 4;
	
	public SoundManager(Context context) 
	{
        mSoundPool = new SoundPool(maxSounds, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new SparseArray<Integer>();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	    // load works asynchronously and returns a sound ID at once; a sample played before its
	    // load finishes may stay silent.
	    mSoundPoolMap.put(MP_BASS1, mSoundPool.load(context, R.raw.drum_sound1, 1));
        mSoundPoolMap.put(MP_BASS2, mSoundPool.load(context, R.raw.drum_sound2, 1));
        mSoundPoolMap.put(MP_SNARE, mSoundPool.load(context, R.raw.drum_sound11, 1));
        mSoundPoolMap.put(MP_HITOM, mSoundPool.load(context, R.raw.drum_sound8, 1));
        mSoundPoolMap.put(MP_MIDTOM, mSoundPool.load(context, R.raw.drum_sound9, 1));
        mSoundPoolMap.put(MP_CRASH1, mSoundPool.load(context, R.raw.drum_sound4, 1));
        mSoundPoolMap.put(MP_RIDE, mSoundPool.load(context, R.raw.drum_sound10, 1));
        mSoundPoolMap.put(MP_CHINA, mSoundPool.load(context, R.raw.drum_sound3, 1));
        mSoundPoolMap.put(MP_SPLASH, mSoundPool.load(context, R.raw.drum_sound12, 1));
        mSoundPoolMap.put(MP_CRASH2, mSoundPool.load(context, R.raw.drum_sound5, 1));
        mSoundPoolMap.put(MP_OPENHAT, mSoundPool.load(context, R.raw.drum_sound7, 1));
        mSoundPoolMap.put(MP_CLOSEHAT, mSoundPool.load(context, R.raw.drum_sound6, 1));

    }
	
	
	public static SoundManager getInstance(Context con) 
	{
        // The first context passed creates the instance; later calls ignore their context.
        if (mSoundManager == null) 
        {
            mSoundManager = new SoundManager(con);
        }
        return mSoundManager;
    }
	
	public void playSound(int index) 
	{
		
		if(isSoundTurnedOff == false) 
		{
			int mStreamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Plays at priority 1, with no loop and at normal rate; the stream's volume index is
			// used as both left and right volume. An index outside 0 to 11 gets null from the map,
			// and unboxing that null throws NullPointerException.
			mSoundPool.play(mSoundPoolMap.get(index), mStreamVolume, mStreamVolume, 1, 0, 1f);
		}
	}
	
	public static void clear() {
        if (mSoundManager != null) 
        {
                    // The pool is released before the references are dropped, freeing its
                    // native resources.
                    mSoundManager.mSoundPool.release();
                    mSoundManager.mSoundPool = null;
                    mSoundManager.mAudioManager = null;
                    mSoundManager.mSoundPoolMap = null;
        }

        // The next getInstance then builds a new instance and loads every sample again.
        mSoundManager = null;
    }
}
