/*
 * Robolectric tests that drive the quiz as a user would. Helpers open the main menu and tap a quiz
 * button, then answer by tapping the visible button whose hint matches QuizFragment's private
 * correctAnswer, read through reflection. After each answer the main looper is advanced one second
 * so the next sign loads. After the last question the result dialog is checked. SettingsTest and
 * SignsTest reuse these static helpers.
 */
package net.prirenia.pddroadsignquizturkey;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Whole quiz rounds in both modes, started from the main menu, through the result dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void newSounds() {
        // Game keeps its pool in a static field, which would otherwise carry over from an earlier
        // test. Clearing it makes the next playButtonSound build a new pool, so wasResourcePlayed
        // sees only this test's sounds.
        Game.soundPool = null;
    }

    // opens the main menu, taps one of its buttons and starts the screen that it asks for
    static <T extends Activity> T openFromMenu(int menuButtonId, Class<T> screen) {
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        menu.findViewById(menuButtonId).performClick();
        // Robolectric records the started intent instead of running it, so the test builds that
        // activity itself from the recorded intent.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return started;
    }

    static QuizActivity startQuiz(int menuButtonId) {
        return openFromMenu(menuButtonId, QuizActivity.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<Button> shownButtons(Activity activity) {
        List<Button> buttons = new ArrayList<>();
        for (int rowId : new int[]{R.id.row1LinearLayout, R.id.row2LinearLayout, R.id.row3LinearLayout}) {
            ViewGroup row = activity.findViewById(rowId);
            for (int i = 0; i < row.getChildCount(); i++)
                if (row.getVisibility() == View.VISIBLE && row.getChildAt(i).getVisibility() == View.VISIBLE)
                    buttons.add((Button) row.getChildAt(i));
        }
        return buttons;
    }

    static Object field(Activity activity, String name) throws Exception {
        Field field = QuizFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        // Reads the private field of the QuizFragment placed in the quiz layout, not a field of
        // the activity passed in.
        return field.get(activity.getFragmentManager().findFragmentById(R.id.quizFragment));
    }

    // taps the enabled button whose hint is, or is not, the sign shown
    static void answer(Activity activity, boolean right) throws Exception {
        for (Button button : shownButtons(activity))
            if (button.isEnabled() && button.getHint().toString().equals(field(activity, "correctAnswer")) == right) {
                button.performClick();
                return;
            }
        throw new AssertionError("no button to answer " + right);
    }

    static void waitForNextSign() {
        // One second of main-looper time is enough only while the delay setting is at most 1000
        // ms. A longer delay would leave the same question on screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    // answers the questions from the given one to the last right
    static AlertDialog playRound(QuizActivity quiz, int first, int questions) throws Exception {
        // Questions are numbered from 1. So playRound(quiz, 2, 10) answers the nine questions 2 to
        // 10, and playRound(quiz, 1, 3) answers all three.
        for (int question = first; question <= questions; question++) {
            assertEquals("Question " + question + " of " + questions, text(quiz, R.id.questionsNumberTextView));
            answer(quiz, true);
            waitForNextSign();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void classicRoundEndsInResultsWithAdAndPlayAgainStartsAnew() throws Exception {
        QuizActivity quiz = startQuiz(R.id.classicQuizButton);
        assertEquals(3, shownButtons(quiz).size());
        final int[] adsShown = {0};
        // The fragment's ad field is swapped for an InterstitialAd that counts its show calls.
        // This lets the test see that a finished round shows the ad once.
        Field ad = QuizFragment.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        InterstitialAd countingAd = new InterstitialAd(quiz) {
            @Override
            public void show() {
                adsShown[0]++;
                super.show();
            }
        };
        countingAd.loadAd(new AdRequest.Builder().build());
        ad.set(quiz.getFragmentManager().findFragmentById(R.id.quizFragment), countingAd);

        answer(quiz, false);
        assertEquals("Incorrect!", text(quiz, R.id.answerTextView));
        // One wrong guess disables exactly that button, and the other two stay enabled for the
        // next try.
        assertEquals(1, shownButtons(quiz).stream().filter(b -> !b.isEnabled()).count());
        assertTrue(shadowOf(Game.soundPool).wasResourcePlayed(R.raw.wrong));
        answer(quiz, true);
        assertEquals("Correct!", text(quiz, R.id.answerTextView));
        assertTrue(shadowOf(Game.soundPool).wasResourcePlayed(R.raw.right));
        waitForNextSign();

        AlertDialog results = playRound(quiz, 2, 10);
        assertEquals("Question 10 of 10", text(quiz, R.id.questionsNumberTextView));
        // 11 guesses: the 9 right taps in playRound, plus the wrong and the right tap on question
        // 1. 10 right of 11 is 90.909..., shown with one decimal as 90.9%.
        assertEquals("11 guesses, 90.9% correct", shadowOf(results).getMessage().toString());
        assertEquals(1, adsShown[0]);

        results.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Play again resets the round to question 1 with all buttons enabled again.
        assertEquals("Question 1 of 10", text(quiz, R.id.questionsNumberTextView));
        assertTrue(shownButtons(quiz).stream().allMatch(Button::isEnabled));
        assertTrue(shadowOf(Game.soundPool).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void yesNoRoundCountsRightAnswersAndBackToMenuCloses() throws Exception {
        QuizActivity quiz = startQuiz(R.id.yesNoQuizButton);
        assertEquals("Yes No", shownButtons(quiz).get(0).getText() + " " + shownButtons(quiz).get(1).getText());
        for (int question = 1; question <= 10; question++) {
            assertEquals("Question " + question + " of 10", text(quiz, R.id.questionsNumberTextView));
            assertTrue(text(quiz, R.id.guessSignTextView).startsWith("Is this sign: "));
            // either answer ends the question and shows the right name
            answer(quiz, question % 2 == 0);
            // Both buttons are off after one answer, whichever answer it was.
            assertFalse(shownButtons(quiz).get(0).isEnabled() || shownButtons(quiz).get(1).isEnabled());
            assertTrue(text(quiz, R.id.guessSignTextView).matches("It is: \\w.*"));
            waitForNextSign();
        }
        AlertDialog results = ShadowAlertDialog.getLatestAlertDialog();
        // Answering right only on even questions gives 2, 4, 6, 8 and 10 right, so 5 of 10.
        assertEquals("5 right answers of 10", shadowOf(results).getMessage().toString());
        // back leaves the results up, so the finished round still offers its two choices
        results.onBackPressed();
        assertTrue(results.isShowing());

        // The neutral button is the one that leaves the quiz, finishing its activity.
        results.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
    }
}
