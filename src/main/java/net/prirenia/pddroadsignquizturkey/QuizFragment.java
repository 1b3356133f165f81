package net.prirenia.pddroadsignquizturkey;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hosts the quiz in two modes: CLASSIC picks the sign's name among 3, 6 or 9 buttons, and YESNO
 * asks whether a shown name fits the sign. Every button's hint holds a sign id, and a guess is
 * right when that hint equals correctAnswer.
 */
public class QuizFragment extends Fragment implements IConst {
    BillingProcessor bp;
    private int SIGNS_IN_QUIZ = 10; // quiz consists this many sign
    /**
     * Set again by each resetQuiz. Both the question counter and the end-of-quiz checks compare
     * against this value, not SIGNS_IN_QUIZ.
     */
    private int SIGNS_IN_QUIZ_THIS_ROUND = SIGNS_IN_QUIZ; // real sign quantity in quiz, may be less than SIGNS_IN_QUIZ when group has fewer than SIGNS_IN_QUIZ
    private int guessRows; // number of rows displaying guess Buttons
    private SecureRandom random; // used to randomize the quiz
    private Handler handler; // used to delay loading next sign
    private Animation shakeAnimation; // animation for incorrect guess
    private SQLiteDatabase database; // sign database object
    private Set<String> groupsSet;
    private SharedPreferences sharedPreferences;

    private TextView questionNumberTextView; // shows current question #
    private ImageView signImageView; // displays a sign
    private TextView guessSignTextView; // TextView for questions in Yes/No game mode
    private LinearLayout[] guessLinearLayout; // rows of answer Buttons
    private TextView answerTextView; // displays Correct! or Incorrect!

    private List<String> allProperSignsList; // names of all signs that user can guess
    private List<String> quizSignsList; // names of signs in current quiz
    private String correctAnswer; // correct answer for the current sign
    private int totalGuesses; // number of guesses made
    private int correctAnswers; // number of correct guesses

    private ExternalDbOpenHelper dbOpenHelper;

    private InterstitialAd mInterstitialAd;

    // configures the QuizFragment when its View is created
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view =
                inflater.inflate(R.layout.fragment_quiz, container, false);

        allProperSignsList = new ArrayList<String>();
        quizSignsList = new ArrayList<String>();
        random = new SecureRandom();
        handler = new Handler();

        // load the shake animation for incorrect answers
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.incorrect_shake);
        shakeAnimation.setRepeatCount(3); // animation repeats 3 times

        // get refs to GUI components
        questionNumberTextView =
                view.findViewById(R.id.questionsNumberTextView);
        signImageView = view.findViewById(R.id.signImageView);
        guessSignTextView = view.findViewById(R.id.guessSignTextView);
        // The number of rows is fixed at three, so guessRows must never be more than 3.
        guessLinearLayout = new LinearLayout[3];
        guessLinearLayout[0] = view.findViewById(R.id.row1LinearLayout);
        guessLinearLayout[1] = view.findViewById(R.id.row2LinearLayout);
        guessLinearLayout[2] = view.findViewById(R.id.row3LinearLayout);
        answerTextView = view.findViewById(R.id.answerTextView);

        // configure listeners for the guess Buttons
        for (LinearLayout row : guessLinearLayout) {
            for (int column = 0; column < row.getChildCount(); column++) {
                Button button = (Button) row.getChildAt(column);
                // One listener serves every button. It tells the buttons apart only by their hint,
                // not by their position.
                button.setOnClickListener(guessButtonListener);
            }
        }

        // set questionNumberTextView's text
        questionNumberTextView.setText(getResources().getString(R.string.first_question));

        // open the sign database
        dbOpenHelper = new ExternalDbOpenHelper(getActivity(), "turkey_road_sign_info4.db");
        database = dbOpenHelper.openDataBase();

        createInstanceOfInterstitialAd();


        return view;
    }

    // close the database connection
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            dbOpenHelper.close();
        } catch (Exception e) {

        }
    }

    // called when the user changes the number of signs and/or game mode
    public void updateGuessRows(SharedPreferences sharedPreferences) {
        // hide all guess button LinearLayouts
        for (LinearLayout layout : guessLinearLayout)
            layout.setVisibility(View.GONE);

        if (Game.mode == GameMode.CLASSIC) {
            // get the number of guess buttons that should be displayed
            String choices = sharedPreferences.getString("pref_numberOfChoices", getString(R.string.default_number_of_choices));
            // The preference must be a multiple of 3 that is no more than 9. For example, "6"
            // gives 2 rows, and "12" would index past the three rows.
            guessRows = Integer.parseInt(choices) / 3; // 3 is number of signs in a row
            // display guess buttons including first row
            for (int row = 0; row < guessRows; row++)
                guessLinearLayout[row].setVisibility(View.VISIBLE);
        } else if (Game.mode == GameMode.YESNO) {
            guessLinearLayout[0].setVisibility(View.VISIBLE);
            // In YESNO only the first row is used. The other rows are disabled as well as hidden,
            // so they cannot take clicks.
            guessLinearLayout[1].setEnabled(false);
            guessLinearLayout[1].setVisibility(View.GONE);
            guessLinearLayout[2].setEnabled(false);
            guessLinearLayout[2].setVisibility(View.GONE);
            // hide the third button of the first row
            Button hintButton = ((Button) guessLinearLayout[0].getChildAt(2));
            hintButton.setEnabled(false);
            hintButton.setText("");
            hintButton.setVisibility(View.GONE);

            Button btnYes = ((Button) guessLinearLayout[0].getChildAt(0));
            btnYes.setText(R.string.yes);
            Button btnNo = ((Button) guessLinearLayout[0].getChildAt(1));
            btnNo.setText(R.string.no);
            // Margin changes only work when the button's layout params are MarginLayoutParams. Any
            // failure here leaves the default sizes in place.
            try {
                btnYes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btnNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                ViewGroup.MarginLayoutParams p1 = (ViewGroup.MarginLayoutParams) btnYes.getLayoutParams();
                p1.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                p1.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());

                ViewGroup.MarginLayoutParams p2 = (ViewGroup.MarginLayoutParams) btnNo.getLayoutParams();
                p2.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                p2.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            } catch (Exception e) {
            }


        }
    }

    // called when the user changes the groups
    public void updateGroups(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        // The value is null only when the key has never been saved. An empty set chosen by the
        // user is handled later, in resetQuiz.
        groupsSet = sharedPreferences.getStringSet("pref_groups", null);
        // если файл настроек новый и массив пуст (пользователь ещё не открыл настройки)
        if (groupsSet == null) {
            // On first run every group is selected and saved, so the settings screen shows them
            // all as checked.
            groupsSet = new HashSet<>(Arrays.asList(getResources().getStringArray(R.array.groups_id_list)));
            SharedPreferences.Editor editor = sharedPreferences.edit(); // сохраняем
            editor.putStringSet("pref_groups", groupsSet);
            // commit writes synchronously, so the stored value is in place before the quiz starts.
            editor.commit();
        }
    }

    public void putBillingProcessor(BillingProcessor bp) {
        this.bp = bp;
    }

    // set up and start next quiz
    public void resetQuiz(boolean bReset) {
        allProperSignsList.clear(); // clear prior list of quiz questions

        // If no group is selected, only the default group is selected and saved, and the user is
        // told why.
        if (groupsSet == null || groupsSet.size() == 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            groupsSet = new HashSet<>(); // load default group if user selected none
            groupsSet.add(getResources().getString(R.string.default_group_id));
            editor.putStringSet("pref_groups", groupsSet);
            editor.commit();
            Toast.makeText(getActivity(), R.string.default_group_message, Toast.LENGTH_LONG).show();
        }

        // collect the signs of the selected groups, keeping only one sign per number prefix
        ArrayList<String> s_myNumbers = new ArrayList<>();
        for (String group : groupsSet) {
            // Rows come back in random order, so the one kept from a set of signs with the same
            // number prefix changes between quizzes.
            Cursor cursor = database.query(
                    "Sign", new String[]{"s_id, s_my_number"}, "g_id = ?", new String[]{group}, null, null, "RANDOM()");
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    // check the fact that we have no questions with the same s_my_number (re-worked signs)
                    if (!alreadyContainsSign(s_myNumbers, cursor.getString(1))) {
                        allProperSignsList.add(cursor.getString(0));
                        s_myNumbers.add(cursor.getString(1));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // reset total number of guessed signs
        correctAnswers = 0;
        totalGuesses = 0;
        quizSignsList.clear();

        int numberSignsTotal = allProperSignsList.size();
        // For example, with 4 proper signs the round has 4 questions instead of 10.
        if (numberSignsTotal < SIGNS_IN_QUIZ) SIGNS_IN_QUIZ_THIS_ROUND = numberSignsTotal;
        else SIGNS_IN_QUIZ_THIS_ROUND = SIGNS_IN_QUIZ;

        // add enough signs to the quiz
        int signCounter = 1;
        // Draws are repeated until that many distinct ids are picked. This ends because
        // SIGNS_IN_QUIZ_THIS_ROUND is never more than the list size.
        while (signCounter <= SIGNS_IN_QUIZ_THIS_ROUND) {
            // select a random sign index
            int randomIndex = random.nextInt(numberSignsTotal);
            // get the random sign id
            String nextSign = allProperSignsList.get(randomIndex);
            // if it hasn't already been chosen
            if (!quizSignsList.contains(nextSign)) {
                quizSignsList.add(nextSign); // add the sign to the list
                ++signCounter;
            }
        }
        loadNextSign();
    }

    // load the next sign of the quiz
    private void loadNextSign() {
        // get sign name and set it as the correct answer
        correctAnswer = quizSignsList.remove(0);
        answerTextView.setText(""); // clear answerTextView
        questionNumberTextView.setText(getResources().getString(
                R.string.question, (Game.mode == GameMode.CLASSIC ? correctAnswers : totalGuesses) + 1, SIGNS_IN_QUIZ_THIS_ROUND));

        // extract the sign from the asset and place it in signImageView
        AssetManager am = getActivity().getAssets(); // get the app's AssetManager
        // open the sign as a stream
        try (InputStream stream = am.open("signs/" + correctAnswer + ".png")) {
            Drawable sign = Drawable.createFromStream(stream, correctAnswer);
            // load the asset as a Drawable and display on the signImageView
            signImageView.setImageDrawable(sign);
        } catch (IOException exception) {
            Log.e("PDDRoadSignTurkey", "ОШИБКА ЗАГРУЗКИ c_id = " + correctAnswer, exception);
        }

        if (Game.mode == GameMode.CLASSIC) {
            // shuffle the rest of signs list and order the answer choices
            Collections.shuffle(allProperSignsList);
            int correctElement = allProperSignsList.indexOf(correctAnswer);
            // Moving the correct id to the end keeps it out of the distractors. Buttons only take
            // indices below size - 1.
            allProperSignsList.add(allProperSignsList.remove(correctElement));

            // add 3, 6, or 9 guess Buttons based on the value of guessRows
            ArrayList<Button> displayedButtons = new ArrayList<>();
            for (int row = 0; row < guessRows; row++) {
                for (int column = 0; column < guessLinearLayout[row].getChildCount(); column++) {
                    Button btn = (Button) guessLinearLayout[row].getChildAt(column);
                    // For example, with 5 proper signs and 9 buttons, indices 0 to 3 fill four
                    // buttons and the other five are hidden.
                    if (allProperSignsList.size() - 1 > row * 3 + column) {
                        // enable and initialize buttons with sign names
                        btn.setEnabled(true);
                        btn.setVisibility(View.VISIBLE);
                        btn.setBackground(getResources().getDrawable(R.drawable.answer_button_shape));
                        String answer_name = getSignName(allProperSignsList.get(row * 3 + column));
                        btn.setText(answer_name);
                        btn.setHint(allProperSignsList.get(row * 3 + column));
                        displayedButtons.add(btn);
                    } else {
                        btn.setEnabled(false);
                        btn.setText("");
                        btn.setVisibility(View.GONE);
                    }
                }
            }
            // randomly replace one Button with the correct answer
            Button correctButton = displayedButtons.get(random.nextInt(displayedButtons.size()));
            correctButton.setText(getSignName(correctAnswer));
            correctButton.setHint(correctAnswer);

        } else if (Game.mode == GameMode.YESNO) {
            // enable Yes/No Guess buttons
            guessLinearLayout[0].getChildAt(0).setEnabled(true);
            guessLinearLayout[0].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.answer_button_shape));
            guessLinearLayout[0].getChildAt(1).setEnabled(true);
            guessLinearLayout[0].getChildAt(1).setBackground(getResources().getDrawable(R.drawable.answer_button_shape));

            // set guess question textView
            guessSignTextView.setTextColor(Color.WHITE);
            guessSignTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // There is a 50% chance of asking with the true name, in which case Yes is correct.
            // Otherwise a wrong name is shown and No is correct.
            if (random.nextInt(2) == 0) {
                guessSignTextView.setText(Html.fromHtml(getString(R.string.question_text, getSignName(correctAnswer))));
                // initialize the hint in first button (Yes)
                ((Button) guessLinearLayout[0].getChildAt(0)).setHint(correctAnswer);
                // initialize the hint in second button (No)
                ((Button) guessLinearLayout[0].getChildAt(1)).setHint("-1");
            } else {
                guessSignTextView.setText(Html.fromHtml(getString(R.string.question_text, getWrongSignNameForYesNoGameMode(correctAnswer))));
                // initialize the hint in first button (Yes)
                ((Button) guessLinearLayout[0].getChildAt(0)).setHint("-1");
                // initialize the hint in second button (No)
                ((Button) guessLinearLayout[0].getChildAt(1)).setHint(correctAnswer);
            }
        }
    }

    // load the next sign after the configured delay
    private void loadNextSignWithDelay() {
        handler.postDelayed(  // postDelayed method of the Handler class
                new Runnable() {
                    public void run() {
                        // The delayed load may run after the fragment has left its activity. Any
                        // exception from it is dropped.
                        try {
                            loadNextSign();
                        } catch (Exception e) {
                        }
                    }
                }, Game.getStopTimeBeforeLoadingNextQuestion(getActivity()));
    }

    // disable guess Buttons
    private void disableButtons() {
        // Only the rows in use are disabled in CLASSIC. The rows beyond guessRows are already
        // hidden.
        if (Game.mode == GameMode.CLASSIC) {
            for (int row = 0; row < guessRows; row++) {
                LinearLayout guessRow = guessLinearLayout[row];
                for (int i = 0; i < guessRow.getChildCount(); i++)
                    guessRow.getChildAt(i).setEnabled(false);
            }
        } else if (Game.mode == GameMode.YESNO) {
            guessLinearLayout[0].getChildAt(0).setEnabled(false);
            guessLinearLayout[0].getChildAt(1).setEnabled(false);
        }
    }

    // returns the sign's name from the database
    private String getSignName(String s_id) {
        String signName = "";
        Cursor cursor = database.query(
                "Sign", new String[]{"s_name"}, "s_id = ?", new String[]{s_id}, null, null, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                // If several rows match, the name from the last row is kept. If none match, the
                // name stays "".
                signName = cursor.getString(0).trim();
            } while (cursor.moveToNext());
        }
        cursor.close();

        // long names (more than 70 characters) are allowed for one answer button only
        if (Game.mode == GameMode.CLASSIC && guessRows != 1 && signName != null && signName.length() > 70)
            signName = signName.substring(0, 70) + "..";

        return signName;
    }

    // returns a wrong sign name for the sign shown on the screen
    private String getWrongSignNameForYesNoGameMode(String s_id) {
        // get the active sign's group and sign number
        Cursor cursor = database.query(
                "Sign", new String[]{"g_id, s_my_number"}, "s_id = ?", new String[]{s_id}, null, null, null);
        cursor.moveToFirst();
        String group = cursor.getString(0);
        String my_number = cursor.getString(1).trim();
        cursor.close();
        // cut the right part of the number: 0.0.0 -> get 0.0.
        String[] words = my_number.split("\\.");
        // find a random wrong sign name (not the correct one) with another sign number
        cursor = database.query(
                "Sign", new String[]{"s_name"}, "s_id != ? AND g_id = ? AND s_my_number NOT LIKE ?", new String[]{s_id, group, words[0] + "." + words[1] + ".%"}, null, null, "RANDOM()");
        cursor.moveToFirst();
        String cheatSignName = cursor.getString(0).trim();
        cursor.close();

        return cheatSignName;
    }

    // does a sign with the same number exists in array list
    private boolean alreadyContainsSign(List<String> s_myNumbers, String my_number) {
        // cut the right part of the number: 0.0.0 -> get 0.0.
        String[] words = my_number.trim().split("\\.");
        boolean bContains = false;
        for (String i : s_myNumbers) {
            // cut the right part of the number: 0.0.0 -> get 0.0.
            String[] inner_words = i.trim().split("\\.");
            if (words[0].equals(inner_words[0]) && words[1].equals(inner_words[1])) {
                bContains = true;
                break;
            }
        }
        return bContains;
    }

    private void createInstanceOfInterstitialAd() {
        int block_id = R.string.mobile_ads_block1_id;
        // The ad unit depends on the game mode at the moment the ad is created. YESNO uses the
        // second block and every other mode uses the first.
        switch (Game.mode) {
            case YESNO:
                block_id = R.string.mobile_ads_block2_id;
                break;
            case CLASSIC:
                break;
            default:
                break;
        }

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(block_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Вторгательная реклама закрыта, пользователь вернулся в игру, загрузим новую рекламу
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // show the interstitial ad unless ads were turned off by purchase
    public void showInterstitialAd() {
        // Ads are shown only when the ads-off product has not been bought. bp must be set through
        // putBillingProcessor before any quiz ends.
        if (!bp.isPurchased(getString(R.string.product_id_off_ads))) {
            if (mInterstitialAd == null) {
                createInstanceOfInterstitialAd();
            } else if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                // If the ad is not ready yet, nothing is shown this time. A load is started for
                // the next call.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    // called when a guess Button is touched
    private View.OnClickListener guessButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button guessButton = ((Button) v);
            // Counted before the check, so both right and wrong guesses add to the total.
            ++totalGuesses; // increment number of guesses the user has made

            if (guessButton.getHint().toString().equals(correctAnswer)) { // if the guess is correct
                // disable all guess Buttons
                disableButtons();

                // play correct answer audio effect
                Game.playButtonSound(SoundType.RIGHT, getActivity());

                // set the correct sign back to the signImageView
                AssetManager am = getActivity().getAssets();
                try (InputStream stream = am.open("signs/" + correctAnswer + ".png")) {
                    Drawable sign = Drawable.createFromStream(stream, correctAnswer);
                    signImageView.setImageDrawable(sign);
                } catch (IOException exception) {
                }

                ++correctAnswers; // increment the number of correct answers
                answerTextView.setText(R.string.correct_answer);
                answerTextView.setTextColor(getResources().getColor(R.color.correct_answer));
                if (Game.mode == GameMode.YESNO) {
                    guessSignTextView.setTextColor(getResources().getColor(R.color.green_dark));
                    guessSignTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    guessSignTextView.setText(Html.fromHtml(getString(R.string.question_text_right_answer, getSignName(correctAnswer))));
                }

                // update button's color
                guessButton.setBackgroundColor(getResources().getColor(R.color.correct_answer));

                // if the quiz is over
                if (correctAnswers == SIGNS_IN_QUIZ_THIS_ROUND || (Game.mode == GameMode.YESNO && totalGuesses == SIGNS_IN_QUIZ_THIS_ROUND)) {
                    showInterstitialAd();

                    // DialogFragment to display quiz stats and start new quiz
                    TestResultDialogFragment quizResults = null;
                    if (Game.mode == GameMode.CLASSIC)
                        quizResults = TestResultDialogFragment.newInstance(totalGuesses, SIGNS_IN_QUIZ_THIS_ROUND);
                    else if (Game.mode == GameMode.YESNO)
                        quizResults = TestResultDialogFragment.newInstance(SIGNS_IN_QUIZ_THIS_ROUND, correctAnswers);
                    quizResults.show(getChildFragmentManager(), "quiz results");
                } else { // answer is correct but quiz is not over
                    // load the next sign after a delay
                    loadNextSignWithDelay();
                }
            } else { // answer was incorrect
                // disable the chosen incorrect answer
                guessButton.setEnabled(false);
                // play incorrect answer audio effect
                Game.playButtonSound(SoundType.WRONG, getActivity());

                signImageView.startAnimation(shakeAnimation); // show shake

                answerTextView.setText(R.string.incorrect_answer); // display "Incorrect!"
                answerTextView.setTextColor(getResources().getColor(R.color.incorrect_answer));

                // in Yes/No mode a wrong answer ends the question
                if (Game.mode == GameMode.YESNO) {

                    disableButtons();

                    // set the correct sign back to the signImageView
                    AssetManager am = getActivity().getAssets();
                    try (InputStream stream = am.open("signs/" + correctAnswer + ".png")) {
                        Drawable sign = Drawable.createFromStream(stream, correctAnswer);
                        signImageView.setImageDrawable(sign);
                    } catch (IOException exception) {
                    }
                    guessSignTextView.setTextColor(getResources().getColor(R.color.red_dark));
                    guessSignTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    guessSignTextView.setText(Html.fromHtml(getString(R.string.question_text_right_answer, getSignName(correctAnswer))));
                    // update button's color
                    guessButton.setBackgroundColor(getResources().getColor(R.color.incorrect_answer));

                    // A wrong YESNO answer still uses up the question, so the quiz can end here as
                    // well.
                    if (totalGuesses == SIGNS_IN_QUIZ_THIS_ROUND) { // quiz ended
                        showInterstitialAd();

                        TestResultDialogFragment quizResults = TestResultDialogFragment.newInstance(SIGNS_IN_QUIZ_THIS_ROUND, correctAnswers);
                        quizResults.show(getChildFragmentManager(), "quiz results");
                    } else {
                        // prepare for the next question try
                        loadNextSignWithDelay();
                    }
                }
            }
        }
    };


}
