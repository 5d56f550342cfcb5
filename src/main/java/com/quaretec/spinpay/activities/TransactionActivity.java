/*
 * Loads the signed-in user's transactions on create and shows them in a RecyclerView.
 * loadTransactions sends the session values from the com.myspin preferences and blocks the screen
 * with a progress dialog; the callback either builds the list or toasts the system message, and
 * onPause closes any dialog still open.
 */
package com.quaretec.spinpay.activities;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TransactionAdapter;
import app.model.TransactionsResponse;
import app.network.ApiService;
import app.ui.callback.InterstitialAdActivity;

import b.v.y;

import com.quaretec.spinpay.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's transactions.
 */
public class TransactionActivity extends InterstitialAdActivity {

    public RecyclerView recyclerView;
    public TransactionAdapter adapter;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.transactions) + "</font>"));
        // Only the view is found here; its layout manager and adapter are set once a good reply
        // arrives, so the list stays empty until then and after an error.
        recyclerView = findViewById(R.id.recycler_view);
        loadTransactions();
    }

    public final void dismissProgress() {
        // Null when the activity was finishing at load time, since no dialog was created then.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void loadTransactions() {
        // Absent preferences are sent as 0 or the empty string.
        Call<TransactionsResponse> call = y.h().create(ApiService.class).getUserTransactions(getSharedPreferences("com.myspin", 0).getInt("userId", 0), getSharedPreferences("com.myspin", 0).getString("securitytoken", ""), getSharedPreferences("com.myspin", 0).getString("versionName", ""), getSharedPreferences("com.myspin", 0).getInt("versionCode", 0), getSharedPreferences("com.myspin", 0).getString("userFrom", ""));
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            // Not cancelable, so only dismissProgress, on reply, failure or pause, closes it.
            progressDialog.setCancelable(false);
        }
        call.enqueue(new Callback<TransactionsResponse>() {
            @Override
            public void onResponse(Call<TransactionsResponse> call, Response<TransactionsResponse> response) {
                // Runs on the main looper through y.h()'s callback executor, so views can be
                // updated directly.
                dismissProgress();
                if (response.isSuccessful() && response.body().status == 200) {
                    // A fresh adapter is built from the reply's transactions list on each
                    // successful load, replacing any earlier one.
                    adapter = new TransactionAdapter(response.body().transactions, TransactionActivity.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(TransactionActivity.this));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);
                } else if (response.isSuccessful()) {
                    Toast.makeText(TransactionActivity.this, getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TransactionActivity.this, getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TransactionsResponse> call, Throwable t) {
                // Network and conversion failures land here; the throwable's text follows the
                // system-message prefix.
                dismissProgress();
                Toast.makeText(TransactionActivity.this, getString(R.string.systemmessage) + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        // Closing the dialog before super.onPause keeps it from outliving the screen.
        dismissProgress();
        super.onPause();
    }
}
