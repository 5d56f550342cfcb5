/*
 * Retrofit callback that starts a quiz. On a 200 status, it stores the question list and its size
 * on the activity, shows the page at the current pageIndex in the RecyclerView, and wires the Next
 * and Previous buttons. Both buttons share the activity's pageIndex and totalItems, and each swaps
 * in a new SingleQuizAdapter built from getPageQuestions for the new page. quizId is kept so the
 * submit step, reached through NextQuestionClickListener, can send it with the answer counts.
 */
package app.ui.callback;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SingleQuizAdapter;
import app.model.QuizStartResponse;

import com.quaretec.spinpay.R;
import com.quaretec.spinpay.activities.SingleQuizTestActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Callback used when loading quiz questions.
 */
public class SingleQuizTestCallback implements Callback<QuizStartResponse> {

	public final String quizId;
	public final SingleQuizTestActivity activity;

	public SingleQuizTestCallback(SingleQuizTestActivity activity, String quizId) {
		this.activity = activity;
		this.quizId = quizId;
	}

	@Override
	public void onResponse(Call<QuizStartResponse> call, Response<QuizStartResponse> response) {
		activity.progressDialog.dismiss();
		if (response.isSuccessful()) {
			if (response.body().status == 200) {
				activity.questions = (ArrayList) response.body().questions;
				activity.totalItems = activity.questions.size();
				// The RecyclerView is looked up only after a successful reply and stored on the
				// activity, where the Next listener later reads it.
				activity.recyclerView = activity.findViewById(R.id.rv);
				activity.adapter = new SingleQuizAdapter(activity.getPageQuestions(activity.pageIndex), activity, activity);
				LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
				activity.recyclerView.setLayoutManager(layoutManager);
				activity.recyclerView.setHasFixedSize(true);
				activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
				activity.recyclerView.setAdapter(activity.adapter);
				// The whole response is passed along so the later submit can read its quiz token.
				activity.nextButton.setOnClickListener(new NextQuestionClickListener(this, response));
				activity.prevButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Previous lowers the index first, so from pageIndex 1 it moves to 0,
						// which disables Previous and enables Next.
						activity.pageIndex = activity.pageIndex - 1;
						activity.recyclerView.setAdapter(new SingleQuizAdapter(activity.getPageQuestions(activity.pageIndex), activity, activity));
						if (activity.pageIndex == activity.totalItems) {
							activity.nextButton.setEnabled(false);
							activity.prevButton.setEnabled(true);
						} else if (activity.pageIndex == 0) {
							activity.prevButton.setEnabled(false);
							activity.nextButton.setEnabled(true);
						} else if (activity.pageIndex >= 1 && activity.pageIndex <= activity.totalItems) {
							activity.nextButton.setEnabled(true);
							activity.prevButton.setEnabled(true);
						}
					}
				});
			} else {
				Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Call<QuizStartResponse> call, Throwable e) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity, activity.getString(R.string.systemmessage) + e, Toast.LENGTH_SHORT).show();
	}
}
