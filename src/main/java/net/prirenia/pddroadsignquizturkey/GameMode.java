package net.prirenia.pddroadsignquizturkey;

/**
 * The two kinds of quiz.
 */
public enum GameMode {
    /**
     * Pick the sign's name among 3, 6 or 9 buttons.
     */
    CLASSIC,
    /**
     * Answer whether the shown name fits the sign.
     */
    YESNO
}
