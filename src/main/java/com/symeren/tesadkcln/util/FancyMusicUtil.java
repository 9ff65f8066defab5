/*
 * Holds one SoundPool for the whole process, with at most six streams at once, and maps raw ids to
 * the ids that load returned; only ring2 is loaded, so any other raw id looks up 0.
 */
package com.symeren.tesadkcln.util;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import com.symeren.tesadkcln.R;

/**
 * Plays the game's short sounds; each is loaded once, when the shared instance is made.
 */
public class FancyMusicUtil {
    private static FancyMusicUtil instance;
    private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(6).build();
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Raw resource id to SoundPool sound id.
    private final SparseIntArray sounds = new SparseIntArray();

    private FancyMusicUtil(Context context) {
        // load finishes in the background, so a play right after the first getInstance may sound
        // nothing.
        sounds.put(R.raw.ring2, soundPool.load(context.getApplicationContext(), R.raw.ring2, 1));
    }

    /**
     * Only the first call's context is used; synchronized keeps two first calls from building two
     * pools.
     */
    public static synchronized FancyMusicUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FancyMusicUtil(context);
        }
        return instance;
    }

    // times is how often the sound plays, so it loops times - 1 more times.
    public void play(int times, int rawId) {
        soundPool.play(sounds.get(rawId), 1, 1, 1, times - 1, 1);
    }

    public void playDelayed(int times, int rawId, long delayMs) {
        // The play runs on the main thread, whichever thread schedules it.
        handler.postDelayed(() -> play(times, rawId), delayMs);
    }
}
