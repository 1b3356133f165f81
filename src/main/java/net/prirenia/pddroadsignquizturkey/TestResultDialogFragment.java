/*
 * Shows the end-of-quiz results in a dialog the player must answer with a button. newInstance
 * stores the guess and right-answer counts in the fragment arguments, where onCreateDialog reads
 * them back. The message depends on Game.mode: classic shows the total guesses and a percentage,
 * and yes/no shows the right answers out of the total. Play again calls resetQuiz(true) on the
 * parent fragment, so this dialog must be shown as a child of a QuizFragment. The other button
 * finishes the activity.
 */
package net.prirenia.pddroadsignquizturkey;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class TestResultDialogFragment extends DialogFragment {

    public static TestResultDialogFragment newInstance(int numberOfGuesses, int rightAnswers) {

        TestResultDialogFragment dialogFragment = new TestResultDialogFragment();
        Bundle args = new Bundle();
        args.putInt("TOTAL_NUMBER_OF_GUESSES", numberOfGuesses);
        args.putInt("NUMBER_OF_RIGHT_ANSWERS", rightAnswers);
        dialogFragment.setArguments(args);
        return dialogFragment;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Together with setCanceledOnTouchOutside below, this stops Back and outside taps from
        // dismissing the dialog without a choice.
        setCancelable(false);
        // The double cast keeps the fraction, so 7 right out of 9 gives 700 / 9.0 ≈ 77.78, and the
        // string resource decides how it is rounded. With zero guesses the division is 0 / 0.0,
        // which is NaN. If the mode is neither value, no message is set.
        if (Game.mode == GameMode.CLASSIC)
            builder.setMessage(getResources().getString(R.string.results, getArguments().getInt("TOTAL_NUMBER_OF_GUESSES"), 100 * getArguments().getInt("NUMBER_OF_RIGHT_ANSWERS") / ((double) getArguments().getInt("TOTAL_NUMBER_OF_GUESSES"))));
        else if (Game.mode == GameMode.YESNO)
            builder.setMessage(getResources().getString(R.string.results_yes_no, getArguments().getInt("NUMBER_OF_RIGHT_ANSWERS"), getArguments().getInt("TOTAL_NUMBER_OF_GUESSES")));

        builder.setPositiveButton(R.string.play_again, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Game.playButtonSound(SoundType.CLICK, getActivity());
                ((QuizFragment) getParentFragment()).resetQuiz(true);

            }
        });

        builder.setNeutralButton(R.string.go_back_to_menu, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Game.playButtonSound(SoundType.CLICK, getActivity());
                getActivity().finish();

            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                AlertDialog dialog = (AlertDialog) dialogInterface;
                // The system click sounds are turned off because both handlers already play the
                // game's own click sound.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setSoundEffectsEnabled(false);
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setSoundEffectsEnabled(false);
                // The colors are applied in onShow because the dialog's buttons exist only once it
                // is shown.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(TestResultDialogFragment.this.getResources().getColor(R.color.correct_answer));
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(TestResultDialogFragment.this.getResources().getColor(R.color.black));

            }
        });

        return dialog;

    }

}
