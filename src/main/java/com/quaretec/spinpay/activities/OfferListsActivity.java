/*
 * Loads the offer wall and shows it as a list. onCreate sets the layout, the tinted back arrow and
 * the title, then calls loadOffers. That method sends the stored user id, token, version and
 * source, and shows a non-cancelable progress dialog until a callback runs. The offers from a
 * status-200 reply go to an OfferAdapter on a vertical RecyclerView; any other status shows the
 * server message in a toast. Both callbacks close the shared progressDialog through
 * dismissProgress, and so do onPause and onDestroy.
 */
package com.quaretec.spinpay.activities;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OfferAdapter;
import app.model.Offer;
import app.model.OfferListResponse;
import app.network.ApiService;
import app.ui.callback.InterstitialAdActivity;

import b.v.y;

import com.quaretec.spinpay.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class OfferListsActivity extends InterstitialAdActivity implements View.OnClickListener {
    /**
     * Both stay null until a status-200 reply arrives, and each such reply replaces them.
     */
    public OfferAdapter offerAdapter = null;
    public ArrayList<Offer> offers = null;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;

    /**
     * Static wrapper that only delegates to dismissProgress.
     */
    public static void hideProgress(OfferListsActivity activity) {
        activity.dismissProgress();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Setup failures are only printed, leaving the screen without a list.
        try {
            setContentView(R.layout.activity_offer_lists);
            this.recyclerView = findViewById(R.id.recycler_view);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
            drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.offerwall) + "</font>"));
            loadOffers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check covers a request that started while the activity was finishing, when no
     * dialog was created.
     */
    public final void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public final void loadOffers() {
        try {
            // Preference reads fall back to 0 or "", so a missing login still sends a request,
            // with userId 0 and an empty token.
            Call<OfferListResponse> loadOffers = y.h().create(ApiService.class).getOfferList(getSharedPreferences("com.myspin", 0).getInt("userId", 0), getSharedPreferences("com.myspin", 0).getString("securitytoken", ""), getSharedPreferences("com.myspin", 0).getString("versionName", ""), getSharedPreferences("com.myspin", 0).getInt("versionCode", 0), getSharedPreferences("com.myspin", 0).getString("userFrom", ""));
            // No dialog is created for a finishing activity, because showing one there can fail
            // with a bad window token.
            if (!isFinishing()) {
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.setMessage(getString(R.string.loadingwait));
                this.progressDialog.show();
                this.progressDialog.setCancelable(false);
            }
            loadOffers.enqueue(new Callback<OfferListResponse>() {
                @Override
                public void onResponse(Call<OfferListResponse> call, Response<OfferListResponse> response) {
                    // The dialog is closed before anything else so it never stays up after a
                    // reply.
                    OfferListsActivity.this.dismissProgress();
                    try {
                        // An unsuccessful HTTP code skips both branches, so the list stays empty
                        // and no message appears.
                        if (response.isSuccessful()) {
                            if (response.body().status == 200) {
                                // The returned offers list is used as is and handed to a new
                                // adapter on each successful reply.
                                OfferListsActivity.this.offers = (ArrayList) response.body().offers;
                                OfferListsActivity offerListsActivity = OfferListsActivity.this;
                                offerListsActivity.offerAdapter = new OfferAdapter(offerListsActivity.offers, OfferListsActivity.this);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OfferListsActivity.this);
                                OfferListsActivity.this.recyclerView.setLayoutManager(linearLayoutManager);
                                OfferListsActivity.this.recyclerView.setItemAnimator(new DefaultItemAnimator());
                                OfferListsActivity.this.recyclerView.setAdapter(OfferListsActivity.this.offerAdapter);
                            } else {
                                Toast.makeText(OfferListsActivity.this, OfferListsActivity.this.getString(R.string.systemmessage) + response.body().message, 0).show();
                            }
                        }
                    } catch (NullPointerException e) {
                        Log.d("novaluethegun", String.valueOf(e));
                    }
                }

                @Override
                public void onFailure(Call<OfferListResponse> call, Throwable th) {
                    // A failure only closes the dialog and shows no message.
                    OfferListsActivity.this.dismissProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Closing here stops the dialog from outliving the activity's window.
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing closes the dialog even while the request is still running.
        dismissProgress();
        super.onPause();
    }
}
