/*
 * Handles the Next button of a paged quiz by moving the activity's shared page index forward and
 * either showing that page or, past the last one, opening a results dialog whose SUBMIT button
 * hands off to SubmitDialogClickListener. The start response is kept so that the submit step can
 * read the quiz token from it.
 */
package app.ui.callback;

import android.app.AlertDialog;
import android.view.View;

import app.adapter.SingleQuizAdapter;
import app.model.QuizStartResponse;
import app.util.PrefsHelper;

import retrofit2.Response;

/**
 * Advances to the next question or submits results at test end.
 */
public class NextQuestionClickListener implements View.OnClickListener {

	public final Response<QuizStartResponse> response;
	public final SingleQuizTestCallback callback;

	public NextQuestionClickListener(SingleQuizTestCallback callback, Response<QuizStartResponse> response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void onClick(View v) {
		// The index is raised before the bounds check, so with totalItems 5 and pageIndex 4 it
		// becomes 5, the check 5 > 5 fails and the results dialog opens.
		callback.activity.pageIndex = callback.activity.pageIndex + 1;
		if (callback.activity.totalItems > callback.activity.pageIndex) {
			callback.activity.recyclerView.setAdapter(new SingleQuizAdapter(callback.activity.getPageQuestions(callback.activity.pageIndex),
					callback.activity, callback.activity));
			callback.activity.nextButton.setEnabled(false);
			callback.activity.prevButton.setEnabled(true);
		} else {
			callback.activity.nextButton.setEnabled(false);
			AlertDialog.Builder builderSingle = new AlertDialog.Builder(callback.activity);
			builderSingle.setTitle("Congratulations!!");
			builderSingle.setMessage("You have answered " + PrefsHelper.getInt(callback.activity.context, "count", 0) + " out of "
					+ callback.activity.totalItems + " questions in Quiz, Coins will be credit soon!!");
			builderSingle.setPositiveButton("SUBMIT", new SubmitDialogClickListener(this));
			// With cancel turned off, back presses and outside taps do not close the dialog; only
			// SUBMIT does.
			builderSingle.setCancelable(false);
			builderSingle.show();
		}
	}

}
