/*
 * The app's main menu. Each of its four buttons starts another screen. The two quiz buttons first
 * set the static Game.mode, so the chosen mode travels in that shared field and not in the intent.
 */
package net.prirenia.pddroadsignquizturkey;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main menu: the two quizzes, the road signs reference and the settings.
 */
public class MainMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        findViewById(R.id.classicQuizButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz(GameMode.CLASSIC);
            }
        });
        findViewById(R.id.yesNoQuizButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz(GameMode.YESNO);
            }
        });
        findViewById(R.id.roadSignsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenuActivity.this, SignsActivity.class));
            }
        });
        findViewById(R.id.settingsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenuActivity.this, SettingsActivity.class));
            }
        });
    }

    private void startQuiz(GameMode mode) {
        // Game.mode is assigned before the start, and the intent itself carries no extra saying
        // which quiz to run.
        Game.mode = mode;
        startActivity(new Intent(this, QuizActivity.class));
    }
}
