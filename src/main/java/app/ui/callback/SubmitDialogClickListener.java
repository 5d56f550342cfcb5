/*
 * Handles SUBMIT in the quiz results dialog: it closes the dialog, reads the answered count from
 * the "count" preference, and sends the quiz id, the start response's quiz token and both counts
 * to submitQuizAnswer.
 */
package app.ui.callback;

import android.content.DialogInterface;

import app.model.QuizStartResponse;
import app.util.PrefsHelper;

/**
 * Submits the quiz with the answered and unanswered question counts.
 */
public class SubmitDialogClickListener implements DialogInterface.OnClickListener {

	public final NextQuestionClickListener listener;

	public SubmitDialogClickListener(NextQuestionClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		int answered = PrefsHelper.getInt(listener.callback.activity.context, "count", 0);
		// Unanswered is derived as totalItems minus answered, so 10 questions with 7 answered
		// gives 3.
		int unanswered = listener.callback.activity.totalItems - answered;
		String quizToken = ((QuizStartResponse) listener.response.body()).quizToken;
		listener.callback.activity.submitQuizAnswer(
				listener.callback.quizId,
				quizToken,
				answered,
				unanswered
		);
	}
}
