/*
 * Runs a scratch-card game. On creation it asks the server for the user's scratch status and shows
 * a random number from 5 to 15 under a ScratchCard; once enough of the card is scratched, it
 * submits that number with the server's token. fetchScratchCount fills the shared fields
 * waitMinutes, serverMessage and scratchCount and stores the count in preferences, and the reload
 * button reads that stored count to decide whether to restart the screen. Both requests show a
 * loading dialog that the user can't cancel, kept in one field, which the callbacks and onPause or
 * onStop close.
 */
package com.quaretec.spinpay.activities;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import b.v.y;

import app.model.LuckyCoinResponse;
import app.model.LuckyCoinSubmitResponse;
import app.network.ApiService;
import app.ui.callback.InterstitialAdActivity;
import app.ui.callback.ScratchCardCallback;
import app.ui.callback.ScratchTouchListener;
import app.util.PrefsHelper;

import com.quaretec.spinpay.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.myinnos.androidscratchcard.ScratchCard;

import java.util.Random;

public class ScratchCardActivity extends InterstitialAdActivity {

    public ProgressDialog progressDialog;
    /**
     * Sent as the card type on both the fetch and the submit.
     */
    public String cardType = "ScratchCard";
    public ScratchCard scratchCard;
    /**
     * Holds the luckyToken from the last successful fetch. It stays empty if no fetch has
     * succeeded, and submitScratch then sends an empty token.
     */
    public String serverMessage = "";
    /**
     * The number under the card, kept as text; submitScratch also sends it as the result.
     */
    public String randomNumber;
    public String lastValue;
    public TextView numberText;
    public TextView reloadView;
    public TextView countText;

    public String logTag = "testing_card";
    /**
     * Holds the server's spinAllowed flag.
     */
    public boolean adVisible = false;
    public int scratchCount;
    public int waitMinutes = 0;
    /**
     * Set from the reply's videoAds flag; in this class it is only logged.
     */
    public boolean adFlag = false;

    /**
     * Hands ScratchTouchListener the screen whose wait time it shows.
     */
    public static class ScratchHandler {
        public final ScratchCardActivity activity;

        public ScratchHandler(ScratchCardActivity activity) {
            this.activity = activity;
        }
    }

    public static ScratchCard getScratchCard(ScratchCardActivity activity) {
        return activity.scratchCard;
    }

    public static void dismissProgress(ScratchCardActivity activity) {
        activity.hideProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);
        // An exception anywhere in setup, for example from a missing action bar, is only printed,
        // and the steps after it are skipped.
        try {

            Drawable backArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
            backArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(backArrow);
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.scratch) + "</font>"));

            numberText = findViewById(R.id.textView);
            countText = findViewById(R.id.text_count);
            reloadView = findViewById(R.id.txReload);


            // Starts the status request; its reply later fills the count, token and wait time used
            // by the handlers set below.
            fetchScratchCount(cardType);

            Random random = new Random();
            // nextInt(11) yields 0 to 10, so the shown number runs from 5 to 15; for example, 7
            // becomes 12.
            int i = random.nextInt(11) + 5;
            randomNumber = String.valueOf(i);
            numberText.setText(randomNumber);

            scratchCard = findViewById(R.id.scratchCard);

            scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
                @Override
                public void onScratch(ScratchCard scratchCard, float visiblePercent) {

                    // The listener removes itself before submitting, so later scratch events on
                    // the same card cannot submit again.
                    if (visiblePercent > 0.2) {
                        scratchCard.setOnScratchListener(null);
                        submitScratch(cardType, serverMessage, randomNumber);
                    }
                }
            });


        /*Add New Scratch Card */

            reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the count stored by the last successful fetch. A positive count
                    // restarts the screen with a new number and a new fetch; otherwise the toast
                    // shows waitMinutes, which is still 0 if no fetch has succeeded.
                    if (PrefsHelper.getInt(ScratchCardActivity.this, "scratchCount", 0) > 0) {
                        finish();
                        startActivity(getIntent());
                    } else {
                        Toast.makeText(ScratchCardActivity.this, "You have to wait " + waitMinutes + " mintues, Please complete Offers to Earn more Money.", Toast.LENGTH_LONG).show();
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // The request is not cancelled here, so its callback still runs later and dismisses the
        // dialog again.
        super.onPause();
        hideProgressDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideProgressDialog();
    }

    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /*Lucky Fetch Scratch Count API*/
    public final void fetchScratchCount(String cardtype) {
        // Sends the same stored identity and version values as submitScratch, plus the card type;
        // missing preferences send 0 or empty strings.
        Call<LuckyCoinResponse> call = y.h().create(ApiService.class).getLuckyCoin(
                getSharedPreferences("com.myspin", 0).getInt("userId", 0),
                getSharedPreferences("com.myspin", 0).getString("securitytoken", ""),
                getSharedPreferences("com.myspin", 0).getString("versionName", ""),
                getSharedPreferences("com.myspin", 0).getInt("versionCode", 0),
                cardtype,
                getSharedPreferences("com.myspin", 0).getString("userFrom", ""));
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(ScratchCardActivity.this);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        call.enqueue(new Callback<LuckyCoinResponse>() {
            @Override
            public void onResponse(Call<LuckyCoinResponse> call, Response<LuckyCoinResponse> response) {
                // The dialog is closed before any branch, so every reply, good or bad, clears it.
                dismissProgress(ScratchCardActivity.this);
                if (response != null) {
                    if (response.isSuccessful()) {
                        // Only status 200 inside a successful HTTP reply updates the fields; any
                        // other status shows the server's message instead.
                        if (response.body().status == 200) {
                            adFlag = response.body().videoAds;
                            Log.e(logTag, "onResponse:adflag " + adFlag);

                            adVisible = response.body().spinAllowed;
                            if (!adVisible) {
                                // When the server disallows spinning, a touch listener that
                                // reaches this activity through ScratchHandler is put on the card;
                                // nothing in this class removes it.
                                scratchCard.setOnTouchListener(new ScratchTouchListener(new ScratchHandler(ScratchCardActivity.this)));
                            }
                            waitMinutes = response.body().waitTime;

                            serverMessage = response.body().luckyToken;
                            scratchCount = response.body().spinScratch;
                            // The count is written to preferences and the label shows it read
                            // back, so the label and the reload button use the same value; for
                            // example, spinScratch 3 is stored and shown as 3.
                            PrefsHelper.putInt(ScratchCardActivity.this, "scratchCount", scratchCount);
                            countText.setText("" + PrefsHelper.getInt(ScratchCardActivity.this, "scratchCount", 0));

                        } else {
                            Toast.makeText(ScratchCardActivity.this, getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An unsuccessful HTTP reply shows the error body object appended as text.
                        Toast.makeText(ScratchCardActivity.this,
                                getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ScratchCardActivity.this, getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LuckyCoinResponse> call, Throwable t) {
                // A network failure only closes the dialog and logs the error, so the fields keep
                // their defaults and the stored count stays as the last successful fetch left it.
                dismissProgress(ScratchCardActivity.this);
                Log.e("testing", "onFailure: " + t);
            }
        });
    }


    /*End--- Lucky Fetch Scratch Count API*/



    /*Start--- Lucky Submit Scratch API*/

    public final void submitScratch(String cardtype, String token, String result) {
        Call<LuckyCoinSubmitResponse> call = y.h().create(ApiService.class).submitLuckyCoin(
                getSharedPreferences("com.myspin", 0).getInt("userId", 0),
                getSharedPreferences("com.myspin", 0).getString("securitytoken", ""),
                getSharedPreferences("com.myspin", 0).getString("versionName", ""),
                getSharedPreferences("com.myspin", 0).getInt("versionCode", 0),
                cardtype,
                token,
                result,
                getSharedPreferences("com.myspin", 0).getString("userFrom", ""));
        if (!isFinishing()) {
            // The old dialog is closed before the field is overwritten, because afterwards nothing
            // would hold a reference to dismiss it.
            hideProgressDialog();
            progressDialog = new ProgressDialog(ScratchCardActivity.this, R.style.MyAlertDialogStyle);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        // The submit reply is handled by ScratchCardCallback, which receives this activity.
        call.enqueue(new ScratchCardCallback(ScratchCardActivity.this));

    }


    /*End--- Lucky Submit Scratch API*/
}
