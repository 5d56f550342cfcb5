/*
 * Runs a coin quiz for one category, one question per page. onCreate requests the quiz for the
 * category ID from the intent, shows a progress dialog and hands the reply to
 * SingleQuizTestCallback. Through the ActionListener methods, choosing an option enables the next
 * button and each right answer raises a count kept in preferences under "count". submitQuizAnswer
 * sends the result, credits five coins per right answer to the stored balance, resets the count
 * and closes the screen.
 */
package com.quaretec.spinpay.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import b.v.y;

import app.util.PrefsHelper;

import com.quaretec.spinpay.R;

import app.adapter.SingleQuizAdapter;
import app.model.QuizQuestion;
import app.model.QuizStartResponse;
import app.model.QuizSubmitResponse;
import app.network.ActionListener;
import app.network.ApiService;
import app.ui.callback.InterstitialAdActivity;
import app.ui.callback.SingleQuizTestCallback;

import retrofit2.Response;

import java.util.ArrayList;

public class SingleQuizTestActivity extends InterstitialAdActivity implements ActionListener {
    public Button nextButton;
    public Button prevButton;
    public int pageIndex = 0;
    /**
     * One question per page; getPageQuestions sizes each page from this value and totalItems.
     */
    public int pageSize = 1;
    public int totalItems = 0;
    public ArrayList<QuizQuestion> questions;
    public RecyclerView recyclerView;
    public SingleQuizAdapter adapter;
    public ProgressDialog progressDialog;
    public Context context;
    /**
     * Running count of right answers; answeredCount copies it and is what gets stored.
     */
    public int answerCount = 0;
    public int answeredCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlequiz_test);
        this.context = this;

        Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_back);
        backIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.coinquiz) + "</font>"));

        // A missing extra gives category 0, which is sent to the server as the string "0".
        int categoryId = getIntent().getIntExtra("categoryId", 0);

        String strcategoryId = String.valueOf(categoryId);
        retrofit2.Call<QuizStartResponse> startCall = y.h().create(ApiService.class).startQuiz(strcategoryId, getSharedPreferences("com.myspin", 0).getInt("userId", 0),
                getSharedPreferences("com.myspin", 0).getString("securitytoken", ""),
                getSharedPreferences("com.myspin", 0).getString("versionName", ""),
                getSharedPreferences("com.myspin", 0).getInt("versionCode", 0),
                getSharedPreferences("com.myspin", 0).getString("userFrom", ""));

        if (!isFinishing()) {
            progressDialog = new ProgressDialog(SingleQuizTestActivity.this);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        // Retrofit delivers the callback on the main thread after onCreate returns, so the buttons
        // found below are already set when it runs.
        startCall.enqueue(new SingleQuizTestCallback(this, strcategoryId));

        nextButton = findViewById(R.id.nextBtn);
        prevButton = findViewById(R.id.prevBtn);

        // The previous button starts disabled because the quiz opens on its first page.
        prevButton.setEnabled(false);
    }

    /**
     * Returns pageSize entries for a full page and totalItems % pageSize entries for the last,
     * partial page; each entry is the question at index page, and start only sets the loop count.
     * With pageSize 1, left is always 0, so page 3 returns one item, questions.get(3).
     */
    public ArrayList<QuizQuestion> getPageQuestions(int page) {
        int start = page * pageSize + 1;
        int last = totalItems / pageSize;
        int left = totalItems % pageSize;
        ArrayList<QuizQuestion> pageQuestions = new ArrayList<>();
        if (page == last && left > 0) {
            for (int i = start; i < start + left; i++) {
                pageQuestions.add(questions.get(page));
            }
            return pageQuestions;
        }
        for (int i2 = start; i2 < start + pageSize; i2++) {
            pageQuestions.add(questions.get(page));
        }
        return pageQuestions;
    }

    @Override
    public void onOptionSelected() {
        // The next button stays disabled until an option on the current question is chosen.
        this.nextButton.setEnabled(true);
    }

    @Override
    public void onRightAnswer() {
        // The count is written to preferences on each right answer; a successful submit resets it
        // to 0.
        answerCount++;
        this.answeredCount = answerCount;
        PrefsHelper.putInt(this.context, "count", this.answeredCount);
    }

    /**
     * Every value passed in is used only as the default for a preference with the same name, so a
     * value already stored under "categoryId", "quizToken", "rightAnswer" or "wrongAnswer" is sent
     * instead.
     */
    public final void submitQuizAnswer(String categoryId, String quizToken, int rightAnswer, int wrongAnswer) {
        retrofit2.Call<QuizSubmitResponse> submitCall = y.h().create(ApiService.class).submitQuiz(getSharedPreferences("com.myspin", 0).getInt("userId", 0),
                getSharedPreferences("com.myspin", 0).getString("securitytoken", ""),
                getSharedPreferences("com.myspin", 0).getString("versionName", ""),
                getSharedPreferences("com.myspin", 0).getInt("versionCode", 0),
                getSharedPreferences("com.myspin", 0).getString("categoryId", categoryId),
                getSharedPreferences("com.myspin", 0).getString("quizToken", quizToken),
                getSharedPreferences("com.myspin", 0).getString("rightAnswer", String.valueOf(rightAnswer)),
                getSharedPreferences("com.myspin", 0).getString("wrongAnswer", String.valueOf(wrongAnswer)),
                getSharedPreferences("com.myspin", 0).getString("userFrom", ""));
        if (!isFinishing()) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getString(R.string.loadingwait));
            this.progressDialog.show();
            this.progressDialog.setCancelable(false);
        }
        submitCall.enqueue(new retrofit2.Callback<QuizSubmitResponse>() {

            public void onResponse(retrofit2.Call<QuizSubmitResponse> call, Response<QuizSubmitResponse> response) {
                // The dialog is dismissed before any branch, so every response closes it.
                progressDialog.dismiss();
                if (response != null) {
                    if (response.isSuccessful()) {
                        if (response.body().status == 200) {
                            String submiText = response.body().message;
                            // Credits five coins per right answer from the parameter, not the
                            // stored value: rightAnswer 3 adds 15, so a stored total of 200
                            // becomes 215 and the amount becomes 215 / 100.0 = 2.15.
                            Integer rightCoins = Integer.valueOf(Integer.parseInt(String.valueOf(rightAnswer * 5)));
                            // "totalcoins" must hold an integer string; loginUser in
                            // SignWithGplusActivity writes it through PrefsHelper.
                            int total = Integer.parseInt(PrefsHelper.getString(SingleQuizTestActivity.this, "totalcoins", "")) + rightCoins.intValue();
                            String temCoin = String.valueOf(total);
                            Double temAmount = Double.valueOf(total) / 100.0;
                            PrefsHelper.putString(SingleQuizTestActivity.this, "totalcoins", temCoin);
                            PrefsHelper.putString(SingleQuizTestActivity.this, "totalamount", String.valueOf(temAmount));
                            Toast.makeText(SingleQuizTestActivity.this, "Submit " + submiText + "lly.", Toast.LENGTH_SHORT).show();
                            // The count goes back to 0 so the next quiz starts from zero right
                            // answers.
                            PrefsHelper.putInt(SingleQuizTestActivity.this.context, "count", 0);
                            finish();
                        } else {
                            Toast.makeText(SingleQuizTestActivity.this, getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SingleQuizTestActivity.this, getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SingleQuizTestActivity.this, getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
                }
            }

            public void onFailure(retrofit2.Call<QuizSubmitResponse> call, Throwable t) {
                // A network-level failure closes the dialog and shows the throwable's text; the
                // quiz screen stays open.
                progressDialog.dismiss();
                Toast.makeText(SingleQuizTestActivity.this, getString(R.string.systemmessage) + t, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
