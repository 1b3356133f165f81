package net.prirenia.pddroadsignquizturkey;

import android.content.Context;
import android.media.SoundPool;
import android.preference.PreferenceManager;

/**
 * State and helpers shared by the quiz screens: the chosen mode, the sounds and the delay.
 */
public class Game {

    /**
     * Static, so it lasts across screens. MainMenuActivity sets it just before starting
     * QuizActivity, which reads it instead of an intent extra.
     */
    public static GameMode mode = GameMode.CLASSIC;

    static SoundPool soundPool;
    // sound ids in the order of SoundType
    private static final int[] soundIds = new int[SoundType.values().length];
    private static int soundWaitingForLoad;

    // plays the sound of the given type; the sounds are loaded at the first call
    static void playButtonSound(SoundType soundType, Context context) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().build();
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    // Only the sound asked for last while loading plays when it loads. Earlier
                    // requests and the other loads stay silent.
                    if (status == 0 && sampleId == soundWaitingForLoad)
                        pool.play(sampleId, 1, 1, 0, 0, 1);
                }
            });
            // Keep this in the order of SoundType's constants, since a sound is looked up by
            // soundType.ordinal().
            int[] raws = {R.raw.click, R.raw.right, R.raw.wrong};
            for (int i = 0; i < raws.length; i++)
                soundIds[i] = soundPool.load(context.getApplicationContext(), raws[i], 1);
        }
        int soundId = soundIds[soundType.ordinal()];
        // a sound that is not loaded yet plays when its load completes
        if (soundPool.play(soundId, 1, 1, 0, 0, 1) == 0) soundWaitingForLoad = soundId;
    }

    // the pause in ms between a right answer and the next sign, from the setting pref_delay
    static long getStopTimeBeforeLoadingNextQuestion(Context context) {
        // The setting is stored as a string. A value that is not a whole number makes parseLong
        // throw NumberFormatException.
        return Long.parseLong(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_delay", context.getString(R.string.default_delay)));
    }
}
