/*
 * Robolectric tests that change a setting through the real settings screen, opened from the main
 * menu, then start a quiz to see the effect. Setting a preference's value there writes it to the
 * default shared preferences, which QuizActivity reads when it starts. Every choice must therefore
 * be made before startQuiz.
 */
package net.prirenia.pddroadsignquizturkey;

import static android.os.Looper.getMainLooper;
import static net.prirenia.pddroadsignquizturkey.QuizTest.answer;
import static net.prirenia.pddroadsignquizturkey.QuizTest.playRound;
import static net.prirenia.pddroadsignquizturkey.QuizTest.shownButtons;
import static net.prirenia.pddroadsignquizturkey.QuizTest.startQuiz;
import static net.prirenia.pddroadsignquizturkey.QuizTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Set;

/**
 * Each setting chosen on the settings screen changes the next quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static PreferenceFragment openSettings() {
        SettingsActivity settings = QuizTest.openFromMenu(R.id.settingsButton, SettingsActivity.class);
        // SettingsActivity places its fragment in android.R.id.content, so it is looked up there.
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * A fresh settings screen is opened for each choice. The value is kept in the shared
     * preferences, not in the screen.
     */
    static void choose(String key, String value) {
        ((ListPreference) openSettings().findPreference(key)).setValue(value);
    }

    static void chooseGroups(Set<String> groups) {
        ((MultiSelectListPreference) openSettings().findPreference("pref_groups")).setValues(groups);
    }

    @Test
    public void sixChoicesShowTwoRowsOfButtons() {
        choose("pref_numberOfChoices", "6");
        QuizActivity quiz = startQuiz(R.id.classicQuizButton);
        assertEquals(6, shownButtons(quiz).size());
    }

    @Test
    public void oneSmallGroupMakesARoundOfItsSigns() throws Exception {
        chooseGroups(Collections.singleton("3"));
        QuizActivity quiz = startQuiz(R.id.classicQuizButton);
        // The round ends after 3 questions, each answered right at the first try: 3 guesses, 3 of
        // 3 correct, 100.0%.
        assertEquals("3 guesses, 100.0% correct", shadowOf(playRound(quiz, 1, 3)).getMessage().toString());
    }

    @Test
    public void noGroupGivesTheDefaultGroupAndSaysSo() {
        chooseGroups(Collections.emptySet());
        QuizActivity quiz = startQuiz(R.id.yesNoQuizButton);
        assertEquals("No group was chosen, so the default group is used", ShadowToast.getTextOfLatestToast());
        // The empty choice is replaced in the stored preferences by the default group "1", not
        // only for this round.
        assertEquals(Collections.singleton("1"), PreferenceManager.getDefaultSharedPreferences(quiz).getStringSet("pref_groups", null));
        // the warning group holds 7 signs once the variants count as one
        assertEquals("Question 1 of 7", text(quiz, R.id.questionsNumberTextView));
    }

    @Test
    public void theQuizWaitsTheChosenDelay() throws Exception {
        choose("pref_delay", "2000");
        QuizActivity quiz = startQuiz(R.id.classicQuizButton);
        answer(quiz, true);
        // After 1999 ms the question is unchanged, and the next 1 ms brings question 2, so the
        // chosen 2000 ms delay is kept exactly.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals("Question 1 of 10", text(quiz, R.id.questionsNumberTextView));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("Question 2 of 10", text(quiz, R.id.questionsNumberTextView));
    }
}
