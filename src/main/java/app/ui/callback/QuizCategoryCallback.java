/*
 * Retrofit callback that fills the category screen. After closing the progress dialog, it copies
 * the category list onto the activity and builds a CategoryAdapter from that list together with
 * the server's quizAllowed flag and waitTime. It then attaches the adapter to the activity's
 * RecyclerView with a LinearLayoutManager. A non-200 status shows the server message as a toast,
 * and a transport failure shows the throwable's text.
 */
package app.ui.callback;

import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CategoryAdapter;
import app.model.QuizCategoryResponse;

import com.quaretec.spinpay.R;
import com.quaretec.spinpay.activities.QuizCategoryActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Callback invoked when fetching the quiz category list.
 */
public class QuizCategoryCallback implements Callback<QuizCategoryResponse> {

    public final QuizCategoryActivity activity;

    public QuizCategoryCallback(QuizCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<QuizCategoryResponse> call, Response<QuizCategoryResponse> response) {
        // Dismissing before any check closes the dialog on every reply path, including the one
        // that shows nothing.
        QuizCategoryActivity.dismissProgress(activity);
        try {
            // When response.isSuccessful() is false, nothing is shown; only the status check below reports
            // server messages.
            if (response.isSuccessful()) {
                QuizCategoryResponse body = response.body();
                if (((QuizCategoryResponse) body).status == 200) {
                    // The activity's categories field is replaced rather than appended to, and the
                    // adapter below is built on that same list object.
                    activity.categories = (ArrayList) ((QuizCategoryResponse) body).categories;
                    // quizAllowed and waitTime go straight to the adapter unchanged; how they
                    // affect each row is decided there.
                    boolean isQuizAttended = ((QuizCategoryResponse) body).quizAllowed;
                    int time = ((QuizCategoryResponse) body).waitTime;
                    activity.adapter = new CategoryAdapter(activity.categories, activity, isQuizAttended, time);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                    activity.recyclerView.setLayoutManager(mLayoutManager);
                    activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    activity.recyclerView.setAdapter(activity.adapter);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (NullPointerException e) {
            Toast.makeText(activity, activity.getString(R.string.systemmessage) + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<QuizCategoryResponse> call, Throwable e) {
        QuizCategoryActivity.dismissProgress(activity);
        try {
            Toast.makeText(activity, activity.getString(R.string.systemmessage) + e, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException ex) {
            Toast.makeText(activity, activity.getString(R.string.systemmessage) + ex, Toast.LENGTH_SHORT).show();
        }
    }
}
