package net.prirenia.pddroadsignquizturkey;

/**
 * Kinds of sound the game can play on a button press or an answer.
 */
enum SoundType {
    /**
     * Default sound of button clicking. Plays at button click.
     */
    @SuppressWarnings("WeakerAccess")
    CLICK,
    /**
     * Sound of right answer, plays at right answer.
     */
    @SuppressWarnings("WeakerAccess")
    RIGHT,
    /**
     * Sound of wrong answer, plays at wrong answer.
     */
    @SuppressWarnings("WeakerAccess")
    WRONG
}
