/*
 * Shows a list of quiz categories. On creation it styles the action bar and asks the API for
 * categories, passing identity and version values from the "com.myspin" preferences. A loading
 * dialog that the user can't cancel stays up while the request runs. The reply goes to
 * QuizCategoryCallback along with this activity, which can close the dialog through
 * dismissProgress. Pausing or destroying the screen also closes the dialog, and result code 103
 * relaunches the screen so the fetch runs again.
 */
package com.quaretec.spinpay.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;

import androidx.recyclerview.widget.RecyclerView;

import b.v.y;

import app.adapter.CategoryAdapter;
import app.model.QuizCategory;
import app.model.QuizCategoryResponse;
import app.network.ApiService;
import app.ui.callback.InterstitialAdActivity;
import app.ui.callback.QuizCategoryCallback;

import com.quaretec.spinpay.R;

import retrofit2.Call;

import java.util.ArrayList;

public class QuizCategoryActivity extends InterstitialAdActivity {

    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public ArrayList<QuizCategory> categories=null;

    public ProgressDialog progressDialog;

    /**
     * Static entry point so a callback that holds only the activity can close the loading dialog.
     */
    public static void dismissProgress(QuizCategoryActivity activity) {
        activity.hideProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quizcategory_layout);

        // Tints the back arrow white with SRC_ATOP and renders the title through an HTML font tag,
        // so both show in white.
        Drawable backArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        backArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">"+getString(R.string.quizcat)+"</font>"));

        recyclerView=findViewById(R.id.recyler_quizcat);

        // Each value comes from the private "com.myspin" preferences, and a missing key sends 0 or
        // an empty string. The call is only built here and is not sent until enqueue below.
        Call<QuizCategoryResponse> call = y.h().create(ApiService.class).getQuizCategories(
                getSharedPreferences("com.myspin", 0).getInt
                        ("userId", 0),
                getSharedPreferences("com.myspin", 0).getString
                        ("securitytoken", ""),
                getSharedPreferences("com.myspin", 0).getString
                        ("versionName", ""),
                getSharedPreferences("com.myspin", 0).getInt
                        ("versionCode", 0),
                getSharedPreferences("com.myspin", 0).getString
                        ("userFrom", ""));

        // No dialog is created once the activity is finishing, so progressDialog can stay null,
        // which hideProgressDialog allows for.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        call.enqueue(new QuizCategoryCallback(this));



    }

    @Override
    public void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        hideProgressDialog();
        super.onPause();
    }

    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*Reload this activity when request 103 returns. */
        if (requestCode == 103) {
            // Finishing first and then starting the same intent replaces this instance with a
            // fresh one, whose onCreate fetches the categories again.
            finish();
            startActivity(getIntent());
        }
    }
}
