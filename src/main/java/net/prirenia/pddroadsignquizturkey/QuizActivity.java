/*
 * Sets up the quiz screen. It reads the default shared preferences and hands the choice count, the
 * chosen groups and a billing processor to the QuizFragment in its layout. Only after that does it
 * reset the quiz, so the first round starts with the saved settings.
 */
package net.prirenia.pddroadsignquizturkey;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;

/**
 * Hosts QuizFragment and starts a round in Game.mode with the saved settings.
 */
public class QuizActivity extends AppCompatActivity {

    private BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        bp = new BillingProcessor(this, null, null);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        QuizFragment quizFragment = (QuizFragment) getFragmentManager().findFragmentById(R.id.quizFragment);
        quizFragment.updateGuessRows(sharedPreferences);
        quizFragment.updateGroups(sharedPreferences);
        quizFragment.putBillingProcessor(bp);
        quizFragment.resetQuiz(true);
    }

    @Override
    protected void onDestroy() {
        // The billing processor created in onCreate is released here, once the screen goes away.
        bp.release();
        super.onDestroy();
    }
}
