/*
 * Shows one offer's details and lets the user start it. onCreate binds the views, reads offerName
 * and the integer offerId from the intent, and calls loadOfferDetails. That method sends the
 * stored user id, token, version and source with the offer id. A status-200 reply fills the title,
 * amount, payout type, image, two HTML descriptions and an instruction list. Tapping the start
 * button sends the same credentials to clickOffer and passes the reply to OfferDetailCallback.
 * Both requests share one progressDialog field, which dismissProgress closes; onPause and
 * onDestroy call it too. openOffer maps a source string to a browser intent or to one of two
 * WebView screens.
 */
package com.quaretec.spinpay.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.KeyValue;
import app.model.OfferClickResponse;
import app.model.OfferDetails;
import app.model.OfferDetailsResponse;
import app.network.ApiService;
import app.ui.callback.InterstitialAdActivity;
import app.ui.callback.OfferDetailCallback;

import b.v.y;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.quaretec.spinpay.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class OfferDetailActivity extends InterstitialAdActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate. It is used for dialogs, Glide and the layout manager, and cast back
     * to Activity for the isFinishing checks.
     */
    public Context context;
    public WebView descriptionWebView;
    public WebView detailsWebView;
    public TextView detailedDescView;
    public TextView descriptionView;
    public TextView instructionDescView;
    public InstructionAdapter instructionAdapter;
    public RecyclerView instructionList;
    public ImageView imageView;
    public TextView amountView;
    public TextView registerView;
    /**
     * Filled from the reply's packageName field and shown in descriptionView, cut to 85
     * characters.
     */
    public String offerDescription;
    /**
     * The intent's integer offerId as text; it becomes "0" when the extra is absent. Both requests
     * send this value.
     */
    public String offerId;
    public ProgressDialog progressDialog;
    public LinearLayout startButton;
    public TextView titleView;
    public String TAG = "testing_offer";

    /**
     * Static wrapper that only delegates to dismissProgress, for code that holds an activity
     * reference.
     */
    public static void dismissDialog(OfferDetailActivity activity) {
        activity.dismissProgress();
    }

    /**
     * Binds each KeyValue instruction to one row, with the name on the left and the value on the
     * right.
     */
    public class InstructionAdapter extends RecyclerView.Adapter {
        public ArrayList<KeyValue> items;

        public InstructionAdapter(ArrayList<KeyValue> arrayList, Context context) {
            this.items = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new InstructionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instruction_adapter, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            InstructionViewHolder instructionViewHolder = (InstructionViewHolder) viewHolder;
            instructionViewHolder.nameView.setText(this.items.get(i).name);
            TextView textView = instructionViewHolder.valueView;
            // Prefixing "" makes the argument a String, so setText shows it as text even when
            // value is numeric and does not treat it as a resource id.
            textView.setText("" + this.items.get(i).value);
            // Icons alternate by position: rows 0, 1 and 2 show arrow, phone and arrow.
            if (i % 2 == 0) {
                instructionViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_arrow, 0, 0, 0);
            } else {
                instructionViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.smartphone, 0, 0, 0);
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public class InstructionViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView valueView;

            public InstructionViewHolder(View view) {
                super(view);
                OfferDetailActivity.this.titleView = view.findViewById(R.id.txt_title);
                this.nameView = view.findViewById(R.id.propertyname);
                this.valueView = view.findViewById(R.id.propertyvalue);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the start button is handled; other views that reach this listener do nothing.
        if (view.getId() == R.id.startoffernow) {
            String offerId = this.offerId;
            // Preference reads fall back to 0 or "", so a missing login sends userId 0 and an
            // empty token instead of failing here.
            Call<OfferClickResponse> earnBonus = y.h().create(ApiService.class).clickOffer(getSharedPreferences("com.myspin", 0).getInt("userId", 0), getSharedPreferences("com.myspin", 0).getString("securitytoken", ""), getSharedPreferences("com.myspin", 0).getString("versionName", ""), getSharedPreferences("com.myspin", 0).getInt("versionCode", 0), offerId, getSharedPreferences("com.myspin", 0).getString("userFrom", ""));
            // The dialog is created only while the activity is not finishing, because showing a
            // dialog on a finishing activity can fail with a bad window token.
            if (!((Activity) this.context).isFinishing()) {
                this.progressDialog = new ProgressDialog(this.context, R.style.MyAlertDialogStyle);
                this.progressDialog.setMessage(getString(R.string.loadingwait));
                this.progressDialog.show();
                // Not cancelable, so back presses do not close it; only dismissProgress does.
                this.progressDialog.setCancelable(false);
            }
            // Handling of the click reply belongs to OfferDetailCallback, which receives this
            // activity.
            earnBonus.enqueue(new OfferDetailCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Any exception during setup is only printed, so a missing view or action bar leaves a
        // partly built screen rather than a crash.
        try {
            setContentView(R.layout.activity_offer_detail);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
            drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.offerdetails) + "</font>"));
            this.context = this;
            TextView offerNameView = findViewById(R.id.txt_title1);
            this.titleView = findViewById(R.id.txt_title);
            this.registerView = findViewById(R.id.register);
            TextView headerView = findViewById(R.id.toolbar_header);
            this.amountView = findViewById(R.id.offer_amount);
            TextView downloadView = findViewById(R.id.txt_download);
            TextView downloadValueView = findViewById(R.id.download_value);
            TextView earnView = findViewById(R.id.txt_earn);
            TextView earnValueView = findViewById(R.id.ern_value);
            TextView downloadSignView = findViewById(R.id.txt_download_sign);
            TextView lastDownloadView = findViewById(R.id.txt_lastdown);
            this.startButton = findViewById(R.id.startoffernow);
            this.startButton.setOnClickListener(this);
            TextView offerIdView = findViewById(R.id.txt_description1);
            this.descriptionView = findViewById(R.id.txt_description);
            this.instructionDescView = findViewById(R.id.txt_instruction_decription);
            this.detailedDescView = findViewById(R.id.txt_detailed_description);
            this.descriptionWebView = findViewById(R.id.txtdescription);
            this.detailsWebView = findViewById(R.id.offer_details);
            this.imageView = findViewById(R.id.image_view);
            this.instructionList = findViewById(R.id.recyler_view_instruction);
            Intent intent = getIntent();
            if (intent != null) {
                String stringExtra = intent.getStringExtra("offerName");
                // getIntExtra defaults to 0, so a missing offer id is still requested as "0".
                this.offerId = String.valueOf(intent.getIntExtra("offerId", 0));
                offerNameView.setText(stringExtra);
                offerIdView.setText(this.offerId);
                StringBuilder sb = new StringBuilder();
                sb.append("onCreate:12 ");
                sb.append(this.offerId);
                Log.e(this.TAG, sb.toString());
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("onCreate:23 ");
            sb2.append(this.offerId);
            Log.e(this.TAG, sb2.toString());
            // Runs whether or not an intent was present, once offerId has been set.
            loadOfferDetails(this.offerId);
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

    /**
     * Each call creates a fresh dialog in the shared progressDialog field before enqueuing, and
     * the callbacks close it.
     */
    public final void loadOfferDetails(String str) {
        Call<OfferDetailsResponse> detailsCall = y.h().create(ApiService.class).getOfferDetails(getSharedPreferences("com.myspin", 0).getInt("userId", 0), getSharedPreferences("com.myspin", 0).getString("securitytoken", ""), getSharedPreferences("com.myspin", 0).getString("versionName", ""), getSharedPreferences("com.myspin", 0).getInt("versionCode", 0), str, getSharedPreferences("com.myspin", 0).getString("userFrom", ""));
        if (!((Activity) this.context).isFinishing()) {
            this.progressDialog = new ProgressDialog(this.context, R.style.MyAlertDialogStyle);
            this.progressDialog.setMessage(getString(R.string.loadingwait));
            this.progressDialog.show();
            this.progressDialog.setCancelable(false);
        }
        detailsCall.enqueue(new Callback<OfferDetailsResponse>() {
            @Override
            public void onResponse(Call<OfferDetailsResponse> call, Response<OfferDetailsResponse> response) {
                // The dialog is closed first so it goes away on every path below, including the
                // exceptions caught at the end.
                OfferDetailActivity.this.dismissProgress();
                // Any exception while filling views is caught below and shown as a toast after the
                // system-message prefix.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().status == 200) {
                            // The single offerDetails object is wrapped in a one-element list, so
                            // the loop runs once and the locals end up holding that offer's
                            // fields.
                            ArrayList detailsList = new ArrayList();
                            detailsList.add(response.body().offerDetails);
                            RequestOptions requestOptions = new RequestOptions();
                            // The placeholder shows while the image loads and again if loading
                            // fails.
                            requestOptions.placeholder(R.drawable.placeholder);
                            requestOptions.error(R.drawable.placeholder);
                            ArrayList<KeyValue> instructions = new ArrayList<>();
                            String offerName = null;
                            String offerAmount = null;
                            String payoutType = null;
                            String description = null;
                            for (int i = 0; i < detailsList.size(); i++) {
                                description = ((OfferDetails) detailsList.get(i)).description;
                                OfferDetailActivity.this.instructionDescView.setText(description);
                                RequestManager requestManager = Glide.with(OfferDetailActivity.this.context);
                                requestManager.setDefaultRequestOptions(requestOptions);
                                requestManager.load(((OfferDetails) detailsList.get(i)).imageUrl).into(OfferDetailActivity.this.imageView);
                                offerName = ((OfferDetails) detailsList.get(i)).offerName;
                                offerAmount = ((OfferDetails) detailsList.get(i)).offerAmount;
                                payoutType = ((OfferDetails) detailsList.get(i)).payoutType;
                                OfferDetailActivity.this.offerDescription = ((OfferDetails) detailsList.get(i)).packageName;
                                instructions = (ArrayList) ((OfferDetails) detailsList.get(i)).instructions;
                            }
                            // Short values are shown whole; longer ones are cut to characters 0 to
                            // 84. For example, a 100-character value loses its last 15 characters.
                            if (OfferDetailActivity.this.offerDescription.length() < 85) {
                                OfferDetailActivity.this.descriptionView.setText(OfferDetailActivity.this.offerDescription);
                            } else {
                                OfferDetailActivity.this.descriptionView.setText(OfferDetailActivity.this.offerDescription.substring(0, 85));
                            }
                            // A new adapter and layout manager are installed on each successful
                            // reply, replacing any earlier list.
                            OfferDetailActivity.this.instructionAdapter = new InstructionAdapter(instructions, OfferDetailActivity.this.context);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OfferDetailActivity.this.context);
                            OfferDetailActivity.this.instructionList.setLayoutManager(linearLayoutManager);
                            OfferDetailActivity.this.instructionList.setItemAnimator(new DefaultItemAnimator());
                            OfferDetailActivity.this.instructionList.setAdapter(OfferDetailActivity.this.instructionAdapter);
                            OfferDetailActivity.this.titleView.setText(offerName);
                            OfferDetailActivity.this.amountView.setText("" + offerAmount);
                            OfferDetailActivity.this.registerView.setText(payoutType);
                            // The description is placed unescaped in a justified paragraph of a
                            // minimal HTML page, so any markup it contains is rendered by loadData
                            // as text/html.
                            String descriptionStart = "<html><body><p align=\"justify\">" + description;
                            String descriptionPage = descriptionStart + "</p></body></html>";
                            OfferDetailActivity.this.descriptionWebView.loadData(descriptionPage, "text/html", "utf-8");
                            OfferDetailActivity.this.instructionDescView.setText(description);
                            // Read directly from element 0, the same object the loop used.
                            String descriptionLoc = ((OfferDetails) detailsList.get(0)).descriptionLoc;
                            String detailsStart = "<html><body><p align=\"justify\">" + descriptionLoc;
                            String detailsPage = detailsStart + "</p></body></html>";
                            OfferDetailActivity.this.detailsWebView.loadData(detailsPage, "text/html", "utf-8");
                            OfferDetailActivity.this.detailedDescView.setText(descriptionLoc);
                        } else {
                            // A non-200 status shows the system-message prefix followed by the
                            // server's message.
                            Toast.makeText(OfferDetailActivity.this, OfferDetailActivity.this.getString(R.string.systemmessage) + response.body().message, 0).show();
                        }
                        // The return limits the error-body toast below to unsuccessful HTTP codes.
                        return;
                    }
                    Toast.makeText(OfferDetailActivity.this, OfferDetailActivity.this.getString(R.string.systemmessage) + response.errorBody().toString(), 0).show();
                } catch (Exception e) {
                    Log.e("novaluethegun", String.valueOf(e));
                    Toast.makeText(OfferDetailActivity.this.context, OfferDetailActivity.this.getString(R.string.systemmessage) + e, 0).show();
                }
            }

            @Override
            public void onFailure(Call<OfferDetailsResponse> call, Throwable th) {
                // A network or conversion failure appends the throwable's message to the
                // system-message prefix.
                OfferDetailActivity.this.dismissProgress();
                try {
                    Toast.makeText(OfferDetailActivity.this.context, OfferDetailActivity.this.getString(R.string.systemmessage) + th.getMessage(), 0).show();
                } catch (NullPointerException e) {
                    Toast.makeText(OfferDetailActivity.this.context, OfferDetailActivity.this.getString(R.string.systemmessage) + e, 0).show();
                }
            }
        });
    }

    /**
     * The switch on source.hashCode picks a candidate case, and the equals check confirms it.
     * "browser" gives 0, "app" gives 1 and "web" gives 2; any other string, including one with a
     * matching hash, leaves -1.
     */
    public final void openOffer(String source, String url) {
        int target = -1;
        switch (source.hashCode()) {
            case 96801:
                if (source.equals("app")) {
                    target = 1;
                }
                break;
            case 117588:
                if (source.equals("web")) {
                    target = 2;
                }
                break;
            case 150940456:
                if (source.equals("browser")) {
                    target = 0;
                }
                break;
        }
        // Target 0 opens the URL with a system ACTION_VIEW intent.
        if (target == 0) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } else if (target != 1) {
            if (target == 2) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("URL", url);
                startActivity(intent);
            }
        } else {
            // Target 1 opens Activity_Webview, which reads the same "URL" extra.
            Intent intent = new Intent(this, Activity_Webview.class);
            intent.putExtra("URL", url);
            startActivity(intent);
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
        // Pausing closes the dialog even while a request is still running; the callback's later
        // dismiss then has nothing to close.
        dismissProgress();
        super.onPause();
    }
}
