/*
 * Fetches invite data for the signed-in user on create and shares it through the system chooser.
 * loadInviteData sends the session values from the com.myspin preferences, blocks the screen with
 * a progress dialog and enqueues the request; the callback closes the dialog and either fills the
 * two text views and the inviteText and inviteUrl fields or toasts the system message. onClick
 * reads those fields, and onPause closes any dialog still open.
 */
package com.quaretec.spinpay.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.model.InviteResponse;
import app.network.ApiService;
import app.ui.callback.InterstitialAdActivity;

import b.v.y;

import com.quaretec.spinpay.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the invite text and the amount an invite earns, and shares the text with its link.
 */
public class ShareEarnActivity extends InterstitialAdActivity implements View.OnClickListener {

    public TextView inviteTextView;
    public TextView inviteAmountView;
    public ProgressDialog progressDialog;
    /**
     * Both start empty, so a share tapped before the reply still builds a message, then only a
     * single space.
     */
    public String inviteText = "";
    public String inviteUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_earn);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.shareearn) + "</font>"));
        inviteTextView = findViewById(R.id.txt_invite_text);
        inviteAmountView = findViewById(R.id.txt_invite_amount);
        findViewById(R.id.btn_share).setOnClickListener(this);
        loadInviteData();
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Text and link are joined by one space, e.g. inviteText "Join now" with an empty
        // inviteUrl gives "Join now ".
        share.putExtra(Intent.EXTRA_TEXT, inviteText + " " + inviteUrl);
        startActivity(Intent.createChooser(share, getString(R.string.shareearn)));
    }

    public final void dismissProgress() {
        // The dialog is null when the activity was already finishing at load time and may already
        // be closed by an earlier call, so both cases are checked.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void loadInviteData() {
        // Absent preferences are sent as 0 or the empty string.
        Call<InviteResponse> call = y.h().create(ApiService.class).getInviteData(getSharedPreferences("com.myspin", 0).getInt("userId", 0), getSharedPreferences("com.myspin", 0).getString("securitytoken", ""), getSharedPreferences("com.myspin", 0).getString("versionName", ""), getSharedPreferences("com.myspin", 0).getInt("versionCode", 0), getSharedPreferences("com.myspin", 0).getString("userFrom", ""));
        // No dialog is shown for a finishing activity; the request still runs without one.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            // Not cancelable, so BACK or an outside tap cannot close it; only dismissProgress
            // does.
            progressDialog.setCancelable(false);
        }
        call.enqueue(new Callback<InviteResponse>() {
            @Override
            public void onResponse(Call<InviteResponse> call, Response<InviteResponse> response) {
                // y.h() posts callbacks to the main looper, so views and toasts can be touched
                // here; the dialog is closed first on every path.
                dismissProgress();
                if (response.isSuccessful() && response.body().status == 200) {
                    inviteText = response.body().inviteText;
                    inviteUrl = response.body().inviteTextUrl;
                    inviteTextView.setText(inviteText);
                    inviteAmountView.setText(response.body().inviteAmount);
                } else if (response.isSuccessful()) {
                    Toast.makeText(ShareEarnActivity.this, getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ShareEarnActivity.this, getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InviteResponse> call, Throwable t) {
                dismissProgress();
                Toast.makeText(ShareEarnActivity.this, getString(R.string.systemmessage) + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        // Closing the dialog here keeps it from outliving the screen when the user leaves before
        // the reply.
        dismissProgress();
        super.onPause();
    }
}
