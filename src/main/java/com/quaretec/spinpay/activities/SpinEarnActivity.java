/*
 * Runs a spin-to-earn screen: it fills a twelve-slot wheel, asks the server through ApiService
 * whether a spin is allowed, and on a tap spins to a random slot whose label is sent back as the
 * win. requestSpin must answer first, because its reply sets spinAllowed, the wait time, the token
 * passed to submitSpin and the stored "spinscratch" count that the play button checks. The shared
 * progressDialog is shown before each network call. The requestSpin handlers, onPause and onStop
 * dismiss it.
 */
package com.quaretec.spinpay.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import b.v.y;

import app.network.ApiService;
import app.ui.callback.InterstitialAdActivity;
import app.ui.callback.SpinEarnCallback;
import app.model.LuckyCoinResponse;
import app.model.LuckyCoinSubmitResponse;
import app.util.PrefsHelper;

import com.quaretec.spinpay.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class SpinEarnActivity extends InterstitialAdActivity {
    /**
     * Slots in wheel order; the wheel's selected index maps straight back into this list, so it
     * must hold the same items passed to setData and must not change while a spin runs.
     */
    public List<LuckyItem> wheelItems = new ArrayList<>();
    public TextView spinsLeftView;
    public ProgressDialog progressDialog;
    /**
     * Set only from a status 200 requestSpin reply; it stays false until then, so a tap before the
     * reply shows the wait toast.
     */
    public boolean spinAllowed;
    /**
     * Minutes the server reports; used only in the wait toasts, and 0 before the first reply.
     */
    public int waitMinutes;
    /**
     * Spins left as reported by the server; it is mirrored into the "spinscratch" preference,
     * which is what the play button reads.
     */
    public int scratchCount;
    /**
     * The luckyToken from the latest requestSpin reply; it is sent as the second argument of
     * submitSpin.
     */
    public String spinStatus;
    public String spinNotice;
    /**
     * Sent as the type of both the request call and the submit call.
     */
    public String spinType = "SpinWheel";

    /**
     * The null check is needed because a dialog is created only while the activity is not
     * finishing; isShowing skips dialogs already hidden.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_earn);
        // Any exception in the setup below is printed, and every step after it is skipped, so an
        // early failure leaves the wheel without data or listeners.
        try {
            // white back arrow and title in the action bar
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
            upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);

            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">"+getString(R.string.spinearn)+"</font>"));
            spinsLeftView = findViewById(R.id.txt_spinleft);

            final LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);

            // Twelve slots with alternating ARGB colors. Labels repeat, so with a uniform pick
            // "15" (4 slots) wins with chance 4/12, "10" and "11" with 3/12 each, and "12" with
            // 2/12.
            LuckyItem wheelItem1 = new LuckyItem();
            wheelItem1.topText = "10";
            wheelItem1.color = 0xFF3B5998;
            wheelItems.add(wheelItem1);

            LuckyItem wheelItem2 = new LuckyItem();
            wheelItem2.topText = "12";
            wheelItem2.color = 0xFFC4A667;
            wheelItems.add(wheelItem2);

            LuckyItem wheelItem3 = new LuckyItem();
            wheelItem3.topText = "15";
            wheelItem3.color = 0xFF3B5998;
            wheelItems.add(wheelItem3);

            LuckyItem wheelItem4 = new LuckyItem();
            wheelItem4.topText = "11";
            wheelItem4.color = 0xFFC4A667;
            wheelItems.add(wheelItem4);

            LuckyItem wheelItem5 = new LuckyItem();
            wheelItem5.topText = "10";
            wheelItem5.color = 0xFF3B5998;
            wheelItems.add(wheelItem5);

            LuckyItem wheelItem6 = new LuckyItem();
            wheelItem6.topText = "11";
            wheelItem6.color = 0xFFC4A667;
            wheelItems.add(wheelItem6);

            LuckyItem wheelItem7 = new LuckyItem();
            wheelItem7.topText = "15";
            wheelItem7.color = 0xFF3B5998;
            wheelItems.add(wheelItem7);

            LuckyItem wheelItem8 = new LuckyItem();
            wheelItem8.topText = "12";
            wheelItem8.color = 0xFFC4A667;
            wheelItems.add(wheelItem8);

            LuckyItem wheelItem9 = new LuckyItem();
            wheelItem9.topText = "10";
            wheelItem9.color = 0xFF3B5998;
            wheelItems.add(wheelItem9);

            LuckyItem wheelItem10 = new LuckyItem();
            wheelItem10.topText = "15";
            wheelItem10.color = 0xFFC4A667;
            wheelItems.add(wheelItem10);

            LuckyItem wheelItem11 = new LuckyItem();
            wheelItem11.topText = "11";
            wheelItem11.color = 0xFF3B5998;
            wheelItems.add(wheelItem11);

            LuckyItem wheelItem12 = new LuckyItem();
            wheelItem12.topText = "15";
            wheelItem12.color = 0xFFC4A667;
            wheelItems.add(wheelItem12);

            // The list is set before any spin, so wheel indexes 0 to 11 line up with wheelItems.
            luckyWheelView.setData(wheelItems);
            luckyWheelView.setRound(10);
            // Fetches spin permission right away; until the reply arrives, spinAllowed stays
            // false.
            requestSpin(spinType);

            Button playBtn = findViewById(R.id.play);

            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There are two gates: the server flag and a positive stored spin count. Both
                    // failure branches show the same wait message, the server-denied one for
                    // longer.
                    if (spinAllowed){
                        if (PrefsHelper.getInt(SpinEarnActivity.this, "spinscratch", 0) > 0){
                            int index = pickRandomSlot();
                            // spin the wheel to the chosen slot
                            luckyWheelView.startLuckyWheelWithTargetIndex(index);
                        } else {
                            Toast.makeText(SpinEarnActivity.this, "You have to wait "+waitMinutes+" mintues, Please complete Offers to Earn more Money.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SpinEarnActivity.this, "You have to wait "+waitMinutes+" mintues, Please complete Offers to Earn more Money.", Toast.LENGTH_LONG).show();
                    }
                }
            });

            //Lucky wheel event handling
            luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
                @Override
                public void LuckyRoundItemSelected(int index) {
                    // The won amount is the label of the slot the wheel landed on. For example,
                    // index 2 sends "15". spinStatus supplies the token from requestSpin.
                    submitSpin(spinType, spinStatus, wheelItems.get(index).topText);
                }
            });

        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Dismissing before the activity leaves the foreground keeps the dialog window from
        // outliving it.
        dismissProgress();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissProgress();
    }


    /**
     * Random.nextInt(n) returns 0 to n-1, so with 12 items the result is 0 to 11, always a valid
     * index. An empty list would make nextInt throw IllegalArgumentException.
     */
    public final int pickRandomSlot() {
        int totalSlots = wheelItems.size();
        return new Random().nextInt(totalSlots);
    }

    /**
     * Sends the stored userId, security token, version name and code, the given type and userFrom.
     * All are read from the "com.myspin" preferences, with 0 or empty text when absent.
     */
    public final void requestSpin(String type) {

        Call<LuckyCoinResponse> luckyCoinCall = y.h().create(ApiService.class).
                getLuckyCoin(getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt("userId", 0), getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("securitytoken", ""),
                        getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("versionName",""),getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt("versionCode", 0),type, getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("userFrom", ""));


        // No dialog is created while finishing; dismissProgress copes with the field being null or
        // holding an older dialog.
        if (!isFinishing()) {

            progressDialog = new ProgressDialog(SpinEarnActivity.this, R.style.MyAlertDialogStyle);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        luckyCoinCall.enqueue(new Callback<LuckyCoinResponse>() {
            @Override
            public void onResponse(Call<LuckyCoinResponse> request, Response<LuckyCoinResponse> response) {
                // The dialog is hidden first so that it closes on every outcome, including the
                // error branches.
                hideSpinDialog(SpinEarnActivity.this);

                if (response != null) {
                    // isSuccessful covers HTTP 2xx. Status 200 in the body is a separate,
                    // application-level check.
                    if (response.isSuccessful()) {
                        if (response.body().status == 200) {

                            spinAllowed = response.body().spinAllowed;
                            waitMinutes = response.body().waitTime;
                            spinStatus = response.body().luckyToken;
                            scratchCount = response.body().spinScratch;
                            // The count is written to preferences and then read back for the
                            // label, so the displayed count and the play-button gate use the same
                            // stored value.
                            PrefsHelper.putInt(SpinEarnActivity.this,"spinscratch", scratchCount);

                            spinsLeftView.setText(PrefsHelper.getInt(SpinEarnActivity.this,"spinscratch", 0) +"");
                        } else {

                                Toast.makeText(SpinEarnActivity.this, getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();

                        }
                    } else {

                        Toast.makeText(SpinEarnActivity.this, getString(R.string.systemmessage) + response.errorBody().toString(), Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<LuckyCoinResponse> request, Throwable t) {
                // On a network or conversion failure the dialog is hidden and the throwable's text
                // shown; spinAllowed keeps its previous value.
                hideSpinDialog(SpinEarnActivity.this);
                Toast.makeText(SpinEarnActivity.this, getString(R.string.systemmessage) + t.toString(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Parameters map as tname = spin type, type = token from requestSpin, and lCoin = slot label.
     * The reply goes to a SpinEarnCallback built with this activity.
     */
    public final void submitSpin(String tname, String type, String lCoin) {

        Call<LuckyCoinSubmitResponse> submitCall = y.h().create(ApiService.class).
                submitLuckyCoinAlt(getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt("userId", 0), getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("securitytoken", ""),
                        getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("versionName",""),getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt("versionCode", 0),tname,type,lCoin, getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("userFrom", ""));



        if (!isFinishing()) {

            progressDialog = new ProgressDialog(SpinEarnActivity.this, R.style.MyAlertDialogStyle);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        submitCall.enqueue(new SpinEarnCallback(SpinEarnActivity.this));
    }


    /**
     * Static entry point so that the anonymous callbacks can close the dialog of a given activity.
     */
    public static void hideSpinDialog(SpinEarnActivity activity) {
        activity.dismissProgress();
    }


}
