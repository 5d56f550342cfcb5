/*
 * Lets the user withdraw wallet money through whichever payment modes the server enables. Creation
 * fills the balance labels from the "com.myspin" preferences and shows a consent dialog that
 * cannot be cancelled. Agreeing fetches the wallet settings: the minimum, the enabled modes, the
 * visible inputs and the spinner of payout values. The withdraw button's handler checks the chosen
 * amount and contact fields against those settings and the stored balance, then calls
 * submitWithdraw. A successful submit stores the new balance and closes the screen after a
 * message. Both requests share the progressDialog field, which their callbacks and onPause and
 * onStop dismiss.
 */
package com.quaretec.spinpay.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import app.model.WalletDataResponse;
import app.model.WalletRedeemResponse;
import app.network.ApiService;
import app.util.PrefsHelper;
import app.ui.callback.InterstitialAdActivity;

import b.v.y;

import com.quaretec.spinpay.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class WithdrawMoneyActivity extends InterstitialAdActivity implements View.OnClickListener {

    public Spinner amount;
    public CardView withdrawNow, paytmNumber, emailId;
    public TextView drawamount, curency, totalcoins, thresoldalert;
    public ProgressDialog progressDialog;
    /**
     * Sent as the payment type. It starts as "Paytm" and is rewritten by onRadioButtonClicked and
     * by the single-mode branches of onClick.
     */
    public String paymentMode = "Paytm";
    public EditText email, mobile;
    public AppCompatRadioButton paytm, paypal;
    /**
     * Server threshold set by the wallet-data response in loadWithdrawInfo; it stays 0 until that
     * response arrives.
     */
    public int minAmount;
    /**
     * Both flags are false until the wallet data loads, so a withdraw click before then matches no
     * branch and does nothing.
     */
    public boolean paypalEnabled, paytmEnabled;
    /**
     * Text of the spinner item last picked, set by the listener that loadWithdrawInfo installs.
     * onClick reads it as the amount.
     */
    public String selectedAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while binding views or reading preferences is only printed, and because
        // showInfoDialog comes last, the consent dialog is then skipped.
        try {
            setContentView(R.layout.activity_withdraw_money);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
            drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.withdrawmonry) + "</font>"));
            amount = findViewById(R.id.spiner_amount);
            withdrawNow = findViewById(R.id.withdrawNow);
            paytmNumber = findViewById(R.id.cardview_paytmNumner);
            emailId = findViewById(R.id.cardview_paypal_email);
            drawamount = findViewById(R.id.drawamount);
            curency = findViewById(R.id.curency);
            totalcoins = findViewById(R.id.totalcoins);
            email = findViewById(R.id.email);
            mobile = findViewById(R.id.mobile);
            paytm = findViewById(R.id.paytm);
            paypal = findViewById(R.id.paypal);
            thresoldalert = findViewById(R.id.thresoldalert);
            withdrawNow.setOnClickListener(this);
            RadioGroup radioGroup = findViewById(R.id.radiogroup);
            // Balance, currency and coin count are shown as stored strings, and a missing key
            // shows empty text.
            drawamount.setText(this.getSharedPreferences("com.myspin", MODE_PRIVATE).getString("totalamount", ""));
            curency.setText(this.getSharedPreferences("com.myspin", MODE_PRIVATE).getString("curency", ""));
            totalcoins.setText(this.getSharedPreferences("com.myspin", MODE_PRIVATE).getString("totalcoins", ""));
            // Wallet data is requested only after the user agrees in this dialog.
            showInfoDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: AGREE starts loadWithdrawInfo and
     * DISAGREE closes the activity.
     */
    public final void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Withdraw Information");
        builder.setMessage("Your Email Id or Mobile Number will be Collected by Us for the Purpose of Transaction.");
        builder.setPositiveButton("AGREE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                loadWithdrawInfo();
            }
        });
        builder.setNegativeButton("DISAGREE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.setCancelable(false);
        builder.show();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any open progress dialog when the screen leaves the foreground; hideProgress
        // accepts a null or hidden dialog.
        hideProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideProgress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.withdrawNow:
                // Three branches follow the server flags: both modes, "Paytm" only, or "Paypal"
                // only. Each one parses the stored "totalamount" as a double and truncates it, so
                // "12.75" becomes 12. It then requires minAmount <= balance and selected amount <=
                // balance before submitting.
                if (paypalEnabled && paytmEnabled) {
                    String email1 = email.getText().toString();
                    String mobile1 = mobile.getText().toString();
                    boolean isPaypalChecked = paypal.isChecked();
                    boolean isPayTmChecked = paytm.isChecked();
                    String mAmount = selectedAmount;
                    boolean valid = true;


                    // With both modes shown but neither radio checked, the checks run in this
                    // order: amount, mobile, email. If all of them pass, the user is told to pick
                    // a mode, and valid = false blocks submission.
                    if (!isPaypalChecked && !isPayTmChecked) {
                        if (mAmount.isEmpty() || mAmount.equals("Select Amount")) {
                            Toast.makeText(this, "Select Amount", Toast.LENGTH_SHORT).show();
                            break;
                        } else if (mobile1.isEmpty()) {
                            mobile.setError("Paytm Mobile Required");
                            mobile.requestFocus();
                            break;
                        } else if (email1.isEmpty()) {
                            email.setError("PayPal Email Required");
                            email.requestFocus();
                            break;
                        } else {
                            Toast.makeText(this, "Please select your payment mode.", Toast.LENGTH_LONG).show();
                            valid = false;
                        }

                    } else if (mAmount.equals("Select Amount")) {
                        Toast.makeText(this, "Select Amount", Toast.LENGTH_SHORT).show();
                        break;
                    }


                    // In this branch, submitting needs both email and mobile filled in, whichever
                    // mode is checked; paymentMode carries the radio choice.
                    if (!email1.equals("") && !mobile1.equals("") && !mAmount.equals("") && valid) {
                        try {
                            // Example: a balance of "12.75" gives 12. With minAmount 10 and a
                            // selected "10", both checks pass; a selected "15" fails the second
                            // check and shows the insufficient-amount message.
                            int selectedMoney = (int) Double.parseDouble(getSharedPreferences("com.myspin", MODE_PRIVATE).getString("totalamount", ""));
                            int selectedAmount = Integer.parseInt(mAmount);

                            // The minimum is compared with the balance, not with the selected
                            // amount. Once the balance reaches minAmount, any listed value up to
                            // the balance passes.
                            if (minAmount <= selectedMoney) {
                                if (selectedAmount <= selectedMoney) {
                                    submitWithdraw(email1, mobile1, String.valueOf(selectedAmount), paymentMode);
                                } else {
                                    Toast.makeText(this, "You don't have sufficient amount to withdraw.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "Sorry! Minimum withdraw amount is " + getSharedPreferences("com.myspin", MODE_PRIVATE).getString("curency", "") + minAmount, Toast.LENGTH_SHORT).show();
                            }
                        } catch (NumberFormatException e) {
                            Log.e("", "invalidateData: " + e);
                            showNumberFormatError(e);
                        }
                    }
                } else if (paytmEnabled) {
                    String mobile1 = mobile.getText().toString();
                    String mAmount = selectedAmount;
                    // Set to "Paytm" because it is the only enabled mode, replacing any earlier
                    // value.
                    paymentMode = "Paytm";

                    // The amount must be chosen before the mobile field is checked. An empty
                    // mobile shows an inline error and stops the handler.
                    if (!mAmount.isEmpty() && !mAmount.equals("Select Amount")) {
                        if (mobile1.isEmpty()) {
                            mobile.setError("Paytm Mobile Required");
                            mobile.requestFocus();

                        } else if (!mobile1.equals("") && !mAmount.equals("")) {
                            try {
                                int selectedMoney = (int) Double.parseDouble(getSharedPreferences("com.myspin", MODE_PRIVATE).getString("totalamount", ""));
                                int selectedAmount = Integer.parseInt(mAmount);

                                if (minAmount <= selectedMoney) {
                                    if (selectedAmount <= selectedMoney) {
                                        submitWithdraw("email", mobile1, String.valueOf(selectedAmount), paymentMode);
                                    } else {
                                        Toast.makeText(this, "You don't have sufficient amount to withdraw.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(this, "Sorry! Minimum withdraw amount is " + getSharedPreferences("com.myspin", MODE_PRIVATE).getString("curency", "") + minAmount, Toast.LENGTH_SHORT).show();
                                }
                            } catch (NumberFormatException e) {
                                Log.e("", "invalidateData: " + e);
                                showNumberFormatError(e);
                            }
                        }
                    } else {
                        Toast.makeText(this, "Select Amount", Toast.LENGTH_SHORT).show();

                    }
                } else if (paypalEnabled) {
                    String email1 = email.getText().toString();
                    String mAmount = selectedAmount;
                    // Same as the "Paytm"-only branch, but it checks the email field and sends
                    // "Paypal".
                    paymentMode = "Paypal";

                    if (!mAmount.isEmpty() && !mAmount.equals("Select Amount")) {
                        if (email1.isEmpty()) {
                            email.setError("PayPal Email Required");
                            email.requestFocus();
                        } else if (!email1.equals("") && !mAmount.equals("")) {
                            try {
                                int selectedMoney = (int) Double.parseDouble(getSharedPreferences("com.myspin", MODE_PRIVATE).getString("totalamount", ""));
                                int selectedAmount = Integer.parseInt(mAmount);

                                if (minAmount <= selectedMoney) {
                                    if (selectedAmount <= selectedMoney) {
                                        submitWithdraw(email1, "mobile", String.valueOf(selectedAmount), paymentMode);
                                    } else {
                                        Toast.makeText(this, "You don't have sufficient amount to withdraw.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(this, "Sorry! Minimum withdraw amount is " + getSharedPreferences("com.myspin", MODE_PRIVATE).getString("curency", "") + minAmount, Toast.LENGTH_SHORT).show();
                                }
                            } catch (NumberFormatException e) {
                                Log.e("", "invalidateData: " + e);
                                showNumberFormatError(e);
                            }
                        }
                    } else {
                        Toast.makeText(this, "Select Amount", Toast.LENGTH_SHORT).show();

                    }
                }

        }
    }

    /**
     * Shows the exception text in a dialog whose Okay button only closes it.
     */
    public final void showNumberFormatError(NumberFormatException e) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Number Format Exception");
        dialog.setMessage("" + e);
        dialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.show();

    }

    /**
     * Receives the clicked radio button and unchecks the other one so that only one stays checked.
     * paymentMode follows the clicked id either way.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.paytm:
                if (checked) {
                    paypal.setChecked(false);
                }
                paymentMode = "Paytm";
                break;
            case R.id.paypal:
                if (checked) {
                    paytm.setChecked(false);
                }
                paymentMode = "Paypal";
                break;
        }
    }

    /**
     * The null check covers calls from onPause or onStop before any request has created the
     * dialog.
     */
    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void loadWithdrawInfo() {
        // The request carries the user id, token, app version name and code, and userFrom, all
        // read from "com.myspin". Missing keys send 0 or empty strings.
        Call<WalletDataResponse> call = y.h().create(ApiService.class).getWalletData(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0), getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", ""), getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", ""), getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0), getSharedPreferences("com.myspin", MODE_PRIVATE).getString("userFrom", ""));
        // Skipping the dialog while the activity is finishing avoids attaching it to a closing
        // window.
        if (!WithdrawMoneyActivity.this.isFinishing()) {
            progressDialog = new ProgressDialog(WithdrawMoneyActivity.this, R.style.MyAlertDialogStyle);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        call.enqueue(new Callback<WalletDataResponse>() {
            @Override
            public void onResponse(Call<WalletDataResponse> call, Response<WalletDataResponse> response) {
                hideProgress();
                // A successful HTTP reply can still carry a status other than 200 in its body;
                // that case shows the body's message.
                if (response != null && response.isSuccessful()) {
                    if (response.body().status == 200) {

                        // These values drive onClick: the threshold sets the minimum, and the
                        // flags pick the validation branch.
                        minAmount = response.body().threshold;
                        paytmEnabled = response.body().paytmEnabled;
                        paypalEnabled = response.body().paypalEnabled;
                        String miniText = response.body().miniText;
                        thresoldalert.setText(miniText);
                        String transText = response.body().transText;
                        WebView myWebView = findViewById(R.id.WebView);
                        // transText is rendered as HTML in the screen's WebView.
                        myWebView.loadData(transText, "text/html", "UTF-8");

                        // Only enabled modes become visible. When just one mode is enabled, its
                        // radio is checked in advance.
                        if (paypalEnabled && paytmEnabled) {
                            paypal.setVisibility(View.VISIBLE);
                            emailId.setVisibility(View.VISIBLE);
                            paytm.setVisibility(View.VISIBLE);
                            paytmNumber.setVisibility(View.VISIBLE);
                        } else if (paytmEnabled) {
                            paytm.setVisibility(View.VISIBLE);
                            paytmNumber.setVisibility(View.VISIBLE);
                            paytm.setChecked(true);

                        } else if (paypalEnabled) {
                            paypal.setVisibility(View.VISIBLE);
                            emailId.setVisibility(View.VISIBLE);
                            paypal.setChecked(true);
                        }


                        // Spinner items are the server's payout values as given. The chosen text
                        // is later parsed with Integer.parseInt, so an entry that is not an
                        // integer leads to showNumberFormatError.
                        ArrayList<String> payoutValues = response.body().payoutValues;
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(WithdrawMoneyActivity.this, R.layout.simple_spinner_item, payoutValues);
                        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                        amount.setAdapter(adapter);
                        amount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                                // Stores the item's text; onClick compares it with "Select Amount"
                                // and parses it as the amount.
                                selectedAmount = adapterView.getItemAtPosition(pos).toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                // Do nothing, just another required interface callback
                            }
                        });


                    } else {
                        // On this path the flags stay false, so the withdraw button keeps doing
                        // nothing.
                        Toast.makeText(WithdrawMoneyActivity.this, getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(WithdrawMoneyActivity.this, getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<WalletDataResponse> call, Throwable t) {
                // Network or conversion failures dismiss the dialog and show the throwable's text.
                hideProgress();
                Toast.makeText(WithdrawMoneyActivity.this, getString(R.string.systemmessage) + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void submitWithdraw(String email, String mobile, String amount, String paymentType) {
        // amount is the checked integer as a string; email, mobile and paymentType are passed on
        // from onClick as given.
        Call<WalletRedeemResponse> call = y.h().create(ApiService.class).redeemWallet(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0), getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", ""), mobile, amount, email, paymentType, getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", ""), getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0), getSharedPreferences("com.myspin", MODE_PRIVATE).getString("userFrom", ""));

        // Same guarded progress dialog as in loadWithdrawInfo; it replaces the instance already in
        // the field.
        if (!WithdrawMoneyActivity.this.isFinishing()) {
            progressDialog = new ProgressDialog(WithdrawMoneyActivity.this, R.style.MyAlertDialogStyle);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        call.enqueue(new Callback<WalletRedeemResponse>() {
            @Override
            public void onResponse(Call<WalletRedeemResponse> call, Response<WalletRedeemResponse> response) {
                hideProgress();
                if (response != null) {
                    if (response.isSuccessful()) {
                        if (response.body().status == 200) {
                            String coins = response.body().coin;
                            String redeemedAmount = response.body().amount;
                            String showMessage = response.body().showMessage;
                            // The amount and coin values the server returns become the stored
                            // balance, and the labels are refreshed by reading them back through
                            // PrefsHelper.
                            PrefsHelper.putString(WithdrawMoneyActivity.this, "totalamount", redeemedAmount);
                            PrefsHelper.putString(WithdrawMoneyActivity.this, "totalcoins", coins);
                            drawamount.setText(PrefsHelper.getString(WithdrawMoneyActivity.this, "totalamount", ""));
                            totalcoins.setText(PrefsHelper.getString(WithdrawMoneyActivity.this, "totalcoins", ""));
                            AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawMoneyActivity.this);
                            builder.setTitle("Withdraw Message");
                            builder.setMessage(showMessage);
                            // The result dialog cannot be cancelled, and its Ok button closes it
                            // and finishes the activity.
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            builder.setCancelable(false);
                            builder.show();
                        } else {
                            // A status other than 200 leaves the stored balance unchanged and
                            // keeps the screen open.
                            Toast.makeText(WithdrawMoneyActivity.this, getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(WithdrawMoneyActivity.this, getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(WithdrawMoneyActivity.this, getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<WalletRedeemResponse> call, Throwable t) {
                hideProgress();
                Toast.makeText(WithdrawMoneyActivity.this, getString(R.string.systemmessage) + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
