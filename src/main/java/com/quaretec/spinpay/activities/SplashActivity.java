/*
 * Entry screen that animates the logo and texts, then chooses where to go from connectivity, the
 * stored login and an optional launch extra. With no network it shows an exit-only dialog. With no
 * saved user it opens the sign-in screen after three seconds. With an "OfferKey" extra it opens
 * the offer detail and moves on to MainActivity when that returns. Otherwise fetchAppConfig asks
 * the server, whose reply either forces a store update or saves account and link values to
 * preferences before opening MainActivity. A single progressDialog field is shown around these
 * steps and dismissed on pause, stop, destroy and each reply.
 */
package com.quaretec.spinpay.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b.v.y;

import app.network.ApiService;
import app.model.AppOpenResponse;
import app.util.PrefsHelper;

import com.quaretec.spinpay.MainActivity;
import com.quaretec.spinpay.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends Activity {

    public ImageView logoView;
    public TextView titleView;
    public TextView subtitleView;
    public ProgressDialog progressDialog;
    /**
     * Tag for the error logs written while handling the startup reply.
     */
    public String logTag = "testing";
    /**
     * Holds transText from the last status 200 reply; it is also saved under "tranTxt".
     */
    public String transactionText = "";

    /**
     * The null check is needed because a dialog is created only when the activity is not
     * finishing.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Stores version code 2 and name "1.2" first. It then builds the openApp request from the
     * userId, token and version values read from the "com.myspin" preferences.
     */
    public void fetchAppConfig(){
        int i1 = 2;
        PrefsHelper.putInt(SplashActivity.this, "versionCode", i1);
        String version = "1.2";
        PrefsHelper.putString(SplashActivity.this, "versionName", version);

        Call<AppOpenResponse> appOpenCall = y.h().create(ApiService.class).
                openApp(getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt("userId", 0), getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("securitytoken", ""),
                        getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("versionName",""),getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt("versionCode", 0));

        // No dialog is created while the activity is finishing; dismissProgress handles the null
        // field.
        if (!isFinishing()) {

            progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        appOpenCall.enqueue(new Callback<AppOpenResponse>() {
            @Override
            public void onResponse(Call<AppOpenResponse> request, Response<AppOpenResponse> response) {
                // The dialog is closed first so that no outcome below leaves it showing.
                hideStartupDialog(SplashActivity.this);
                // Any exception while handling the reply, such as one from a missing body, is
                // logged with logTag, and the splash stays on screen.
                try {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            // forceUpdate is checked before status, so an update demand wins even
                            // on a status 200 reply.
                            if (response.body().forceUpdate){
                                final AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                                builder.setMessage("Your " + getString(R.string.app_name) +
                                        " seems very old, Please update to get new Earning features!!");

                                builder.setPositiveButton("UPDATE NOW", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        try {
                                            // Uses the package id saved under "forceUpdatePackage"
                                            // by an earlier status 200 reply. This branch does not
                                            // store one itself, so the id is empty if none was
                                            // ever saved.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PrefsHelper.getString(SplashActivity.this, "forceUpdatePackage", ""))));
                                        } catch (ActivityNotFoundException anfe) {
                                            // ActivityNotFoundException means no app handles the
                                            // market scheme, so the same package is opened as a
                                            // web page instead.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PrefsHelper.getString(SplashActivity.this, "forceUpdatePackage", ""))));
                                        }
                                        // finish runs in both cases. Because the dialog cannot be
                                        // cancelled and has only this button, the splash never
                                        // continues to MainActivity on this path.
                                        finish();
                                    }
                                });
                                builder.setCancelable(false);
                                builder.show();
                            } else if (response.body().status == 200) {

                                // Numeric fields are turned into text with String.valueOf before
                                // saving. paycoinLimit is the exception and is saved as an int.
                                String Tot_Amt = String.valueOf(response.body().amount);
                                String totCoin = String.valueOf(response.body().coin);
                                String currency = String.valueOf(response.body().currency);
                                int mCoin = response.body().paycoinLimit;
                                String fbAvail = response.body().fbLike;
                                String twAvail = response.body().twLike;
                                String telAvail = response.body().telLike;
                                String pkgName = response.body().packageName;
                                String spinScratch = response.body().spinScratch;

                                PrefsHelper.putString(SplashActivity.this, "spinScratchtab", spinScratch);
                                // userFrom is a fixed text, not taken from the reply.
                                PrefsHelper.putString(SplashActivity.this, "userFrom", "spinpaypro");
                                PrefsHelper.putString(SplashActivity.this, "forceUpdatePackage", pkgName);

                                PrefsHelper.putInt(SplashActivity.this, "paycoinLimit", mCoin);
                                PrefsHelper.putString(SplashActivity.this, "totalamount", Tot_Amt);
                                PrefsHelper.putString(SplashActivity.this, "totalcoins", totCoin);
                                PrefsHelper.putString(SplashActivity.this, "curency", currency);
                                PrefsHelper.putString(SplashActivity.this, "fburl", fbAvail);
                                PrefsHelper.putString(SplashActivity.this, "twurl", twAvail);
                                PrefsHelper.putString(SplashActivity.this, "tgmurl", telAvail);
                                transactionText = response.body().transText;
                                PrefsHelper.putString(SplashActivity.this, "tranTxt", transactionText);


                                // Only the status 200 path moves on to MainActivity; other replies
                                // leave the splash showing with a toast.
                                Intent int2 = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(int2);
                                finish();

                            } else {
                                Toast.makeText(SplashActivity.this, "" + getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // On a non-2xx reply, the error body object is appended to the toast
                            // text.
                            Toast.makeText(SplashActivity.this, "" + getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e(logTag, "onResponse:110 " + e);
                }
            }

            @Override
            public void onFailure(Call<AppOpenResponse> request, Throwable t) {
                hideStartupDialog(SplashActivity.this);
                // There is no retry: the splash stays with the error toast.
                Toast.makeText(SplashActivity.this, "" + getString(R.string.systemmessage) + t, Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 105 is the request code used when opening OfferDetailActivity. Any result code from it
        // leads to MainActivity without calling fetchAppConfig.
        if (requestCode == 105){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        logoView = findViewById(R.id.imageView3);
        titleView = findViewById(R.id.text1);
        subtitleView = findViewById(R.id.text2);
        // Load animation

        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.myanimation);

        // Start the animation

        logoView.startAnimation(myanim);
        titleView.startAnimation(myanim);
        subtitleView.startAnimation(myanim);

        // getActiveNetworkInfo returns null when no network is active, and the check treats that
        // as offline.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        boolean isInternetAvailable = false;
        if (netInfo != null && netInfo.isConnected()) {
            isInternetAvailable = true;
        }

        if (isInternetAvailable) {
            // Sign-in is needed when userId is 0 (the default when unset) or the token is the
            // literal text "null". An unset token reads as empty and does not trigger this branch
            // on its own.
            if (getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt("userId", 0) == 0 || getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("securitytoken", "").equals("null")) {
                // Runs on this thread's looper after 3000 ms so the animation can play; the dialog
                // it opens is closed by onPause and onStop as the activity finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {

                            progressDialog = new ProgressDialog(SplashActivity.this, R.style.MyAlertDialogStyle);
                            progressDialog.setMessage(getString(R.string.loadingwait));
                            progressDialog.show();
                            progressDialog.setCancelable(false);
                        }
                        Intent i = new Intent(SplashActivity.this, SignWithGplusActivity.class);
                        startActivity(i);
                        // close this activity
                        finish();
                    }
                }, 3000);
            } else {
                Bundle data = null;
                String offerKey = null;
                // Only an "OfferKey" extra matters; any other extras are ignored and lead to
                // fetchAppConfig.
                if (getIntent().getExtras() != null) {
                    data = getIntent().getExtras();
                    for(String key : data.keySet()){
                        if(key.equals("OfferKey")){
                            offerKey = getIntent().getExtras().getString(key);
                        }
                    }
                    // The literal text "null" counts as absent.
                    if (offerKey != null && !offerKey.equals("null")) {
                        Intent offerIntent = new Intent(this, OfferDetailActivity.class);
                        // OfferKey must be a decimal integer text; otherwise Integer.parseInt
                        // throws NumberFormatException, which onCreate does not catch.
                        offerIntent.putExtra("offerId", Integer.parseInt(offerKey));
                        startActivityForResult(offerIntent, 105);
                    }
                    else {
                        fetchAppConfig();
                    }
                } else {
                    fetchAppConfig();
                }
            }
        }  else {
            // Internet Connection is not present
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // Setting Dialog Title
            alertDialog.setTitle("Alert!");
            // Setting Dialog Message
            alertDialog.setMessage("Please Check Your Internet Connection.");
            // Setting "Exit" Button
            alertDialog.setPositiveButton("Exit", new
                    DialogInterface.OnClickListener() {
                        // Exit is the only way out, since the dialog cannot be cancelled and no
                        // retry is offered.
                        public void onClick(DialogInterface dialog,int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            // Showing Alert Message
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }


    /**
     * onPause, onStop and onDestroy all dismiss the dialog. Repeated calls do nothing because
     * dismissProgress checks isShowing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissProgress();
    }

    /**
     * Static entry point so that the anonymous callbacks can close a given activity's dialog.
     */
    public static void hideStartupDialog(SplashActivity activity) {
        activity.dismissProgress();
    }

}
