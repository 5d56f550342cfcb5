package com.quaretec.spinpay.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import b.v.y;

import app.util.PrefsHelper;
import c.f.a.a.b.a.d.d.i_2;
import c.f.a.a.l.c_2;
import c.f.c.j.b0.a0;
import c.f.c.j.b0.x;
import c.f.c.j.o;
import c.f.c.j.s;

import com.quaretec.spinpay.MainActivity;
import com.quaretec.spinpay.R;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import app.model.AppOpenResponse;
import app.network.ApiService;
import app.ui.callback.InterstitialAdActivity;
import app.ui.callback.SignInGplusCallback;

import retrofit2.Response;

/**
 * Sign-in screen: Google sign-in, then Firebase, then a sign-up request to the app server. It also
 * offers privacy and terms pages in a dialog and reads the advertising ID in the background.
 */
public class SignWithGplusActivity extends InterstitialAdActivity implements View.OnClickListener {

    public FirebaseAuth mAuth;

    /**
     * Set by the first BACK press and cleared 2000 ms later. Only a second press inside that
     * window leaves the screen.
     */
    public boolean backPressedOnce = false;
    public c.f.a.a.b.a.d.b_2 mGoogleSignInClient;
    public ProgressDialog progressDialog;
    public String transactionText = "";
    public TextView privacyView;
    public TextView termsView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 must match the request code passed to startActivityForResult in onClick.
        if (requestCode == 101) {
            // Turn the sign-in result into a task holding either the account or the failure
            c.f.a.a.b.a.d.c_2 result = i_2.a(data);
            c.f.a.a.l.g_2<GoogleSignInAccount> task;
            // A missing result, or a success status with no account, becomes a failed task, so
            // every path reaches the same try block below.
            if (result == null) {
                task = c.f.a.a.d.s.f_2.a(y.a(Status.h));
            } else if (result.b.e()) {
                GoogleSignInAccount account = result.c;
                if (account != null) {
                    task = c.f.a.a.d.s.f_2.b(account);
                } else {
                    task = c.f.a.a.d.s.f_2.a(y.a(result.b));
                }
            } else {
                task = c.f.a.a.d.s.f_2.a(y.a(result.b));
            }
            // A failed sign-in is only logged here. The user stays on this screen with no message.
            try {
                firebaseAuthWithGoogle(task.a(c.f.a.a.d.m.b_2.class));
            } catch (c.f.a.a.d.m.b_2 e) {
                Log.w("testing", "Google sign in failed", e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.backPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // After 2000 ms a single press is needed again before BACK exits.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signInButton: {
                c.f.a.a.b.a.d.b_2 client = this.mGoogleSignInClient;
                Context clientContext = client.a;
                Intent signInIntent;
                // Pick the sign-in intent that matches the available sign-in implementation
                switch (c.f.a.a.b.a.d.i_2.a[client.c() - 1]) {
                    case 1: {
                        GoogleSignInOptions options = client.c_4;
                        i_2.a.a("getFallbackSignInIntent()");
                        signInIntent = i_2.a(clientContext, options);
                        signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        break;
                    }
                    case 2:
                        signInIntent = i_2.a(clientContext, client.c_4);
                        break;
                    default: {
                        GoogleSignInOptions options = client.c_4;
                        i_2.a.a("getNoImplementationSignInIntent()");
                        signInIntent = i_2.a(clientContext, options);
                        signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                        break;
                    }
                }
                // The result comes back through onActivityResult.
                startActivityForResult(signInIntent, 101);
                return;
            }
            case R.id.txt_privacy:
                showWebDialog("https://rewards.example/privacy-policy.html", "Privacy Policy");
                return;
            case R.id.txt_termcondition:
                showWebDialog("https://rewards.example/terms-conditions.html", "Terms Of Services");
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sign_with_gplus);


        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.signgoogle) + "</font>"));

        this.privacyView = (TextView) findViewById(R.id.txt_privacy);
        this.termsView = (TextView) findViewById(R.id.txt_termcondition);
        this.privacyView.setOnClickListener(this);
        this.termsView.setOnClickListener(this);

        findViewById(R.id.signInButton).setOnClickListener(this);

        GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2(GoogleSignInOptions.p);
        builder.a("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
        builder.a.add(GoogleSignInOptions.l);
        GoogleSignInOptions options = builder.a();

        // The options are built in full before the client is created from them.
        y.b(options);
        this.mGoogleSignInClient = new c.f.a.a.b.a.d.b_2(this, options);

        this.mAuth = FirebaseAuth.getInstance();

        // Started here so the "adverId" pref may be stored before signUpUser reads it. If the
        // lookup has not finished, an empty string is sent.
        fetchAdvertisingId();

    }

    /**
     * The progress dialog is closed on pause, stop and destroy so no dialog outlives this
     * activity's window. If the user leaves mid sign-up, the spinner is gone when they return.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public void onPause() {
        super.onPause();
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Exchanges the Google account for a Firebase sign-in. Only on success does it store version
     * info and call the sign-up API.
     */
    public final void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        Log.d("testing", "firebaseAuthWithGoogle:" + acct.c_4);
        s credential = new s(acct.d, null);
        this.mAuth.a(credential).a(this, new c_2<c.f.c.j.c_2>() {
            @Override
            public void a(c.f.a.a.l.g_2<c.f.c.j.c_2> task) {
                // A failed Firebase task ends here silently.
                if (task.d()) {
                    o currentUser = SignWithGplusActivity.this.mAuth.a();
                    Log.e("testing", "onComplete: " + ((a0) currentUser).c_4.e());
                    a0 firebaseUser = (a0) currentUser;
                    Log.e("testing", "onComplete: " + firebaseUser.c_4.f());
                    x userInfo = firebaseUser.c_4;
                    // The photo URI is parsed lazily from its string form
                    if (!TextUtils.isEmpty(userInfo.e) && userInfo.f == null) {
                        userInfo.f = Uri.parse(userInfo.e);
                    }
                    Log.e("testing", "onComplete:pho " + userInfo.f);
                    PackageManager packageManager = SignWithGplusActivity.this.getPackageManager();
                    String packageName = SignWithGplusActivity.this.getPackageName();
                    String version = "";
                    int versionCode = 0;
                    // If the package lookup fails, version stays "" and versionCode stays 0. Those
                    // values are stored and sent as they are.
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                        version = packageInfo.versionName;
                        versionCode = packageInfo.versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    PrefsHelper.putInt(SignWithGplusActivity.this, "versionCode", versionCode);
                    PrefsHelper.putString(SignWithGplusActivity.this, "versionName", version);
                    SignWithGplusActivity.this.signUpUser(acct.c_4, acct.e, acct.f, acct.g, version, versionCode);
                }
            }
        });
    }

    /**
     * Gathers device and attribution data and posts it to the sign-up endpoint.
     * SignInGplusCallback handles the reply.
     */
    private void signUpUser(String userId, String email, String userName, Uri imageUrl, String versionName, int versionCode) {
        String androidVersion = String.valueOf(Build.VERSION.SDK_INT);
        String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        String manufacturer = Build.MODEL;
        String deviceFrom = "google";
        // Empty when fetchAdvertisingId has not stored an ID yet.
        String adverId = PrefsHelper.getString(this, "adverId", "");
        // No dialog is created while finishing. Dismissal code must therefore allow progressDialog
        // to be null.
        if (!isFinishing()) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getString(R.string.loadingwait));
            this.progressDialog.show();
            this.progressDialog.setCancelable(false);
        }
        // A missing attribution pref is sent as an empty string, never null.
        y.h().create(ApiService.class).signUp(androidVersion, androidId, manufacturer, deviceFrom, userId, email, userName, imageUrl, adverId, versionName, versionCode,
                getSharedPreferences("com.myspin", 0).getString("token", ""),
                getSharedPreferences("com.myspin", 0).getString("utm_source", ""),
                getSharedPreferences("com.myspin", 0).getString("utm_medium", ""),
                getSharedPreferences("com.myspin", 0).getString("utm_term", ""),
                getSharedPreferences("com.myspin", 0).getString("utm_content", ""),
                getSharedPreferences("com.myspin", 0).getString("utm_campaign", ""))
                .enqueue(new SignInGplusCallback(this));
    }

    /**
     * Safe to call when no dialog was ever created or it is already closed.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows a page in an alert dialog whose only button closes it.
     */
    public final void showWebDialog(String url, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.P.mTitle = title;
        WebView web = new WebView(this);
        web.loadUrl(url);
        // Returning true after loading into the same view keeps followed links inside the dialog
        // instead of handing them to another app.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        builder.P.mView = web;
        builder.P.mViewLayoutResId = 0;
        builder.P.mViewSpacingSpecified = false;
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        };
        // "Accept" only dismisses the dialog. Nothing is stored.
        builder.P.mPositiveButtonText = "Accept";
        builder.P.mPositiveButtonListener = onClickListener;
        builder.create().show();
    }

    /**
     * Looks up the advertising ID off the main thread and stores it under "adverId".
     */
    public void fetchAdvertisingId() {
        new e.a.a.a.p.c.a_2<Void, Void, String>() {
            @Override
            public String a(Void... voids) {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (c.f.a.a.d.g_2 g) {
                    g.printStackTrace();
                } catch (c.f.a.a.d.h_2 h) {
                    h.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // If the lookup threw, adInfo is still null. getId then throws into the catch
                // below, the stored "adverId" is left unchanged, and null is returned.
                String adId = null;
                try {
                    adId = adInfo.getId();
                    PrefsHelper.putString(SignWithGplusActivity.this, "adverId", adId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return adId;
            }

            @Override
            public void b(String id) {

            }
        }.a(e.a.a.a.p.c.a_2.o);
    }

    /**
     * Opens the app session for the stored user. On status 200 it copies the server values into
     * prefs and moves to MainActivity with the given name and image.
     */
    public void loginUser(String userName, String userImage) {
        // A missing user ID is sent as 0 and a missing token as "".
        retrofit2.Call<AppOpenResponse> requestforLogin = y.h().create(ApiService.class).openApp(getSharedPreferences("com.myspin", 0).getInt("userId", 0), getSharedPreferences("com.myspin", 0).getString("securitytoken", ""), "1.2", 2);

        final String finalUserName = userName;
        final String finalUserImage = userImage;
        requestforLogin.enqueue(new retrofit2.Callback<AppOpenResponse>() {
            @Override
            public void onResponse(retrofit2.Call<AppOpenResponse> call, Response<AppOpenResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Any other status shows the server's message and keeps this screen.
                        if (response.body().status == 200) {
                            String amount = String.valueOf(response.body().amount);
                            String balance = String.valueOf(response.body().coin);
                            String curFrom = String.valueOf(response.body().currency);
                            String paycoinLimit = String.valueOf(response.body().paycoinLimit);
                            String fbUrl = response.body().fbLike;
                            String twUrl = response.body().twLike;
                            String tgmUrl = response.body().telLike;
                            String packageName = response.body().packageName;
                            String spinScratchTab = response.body().spinScratch;

                            PrefsHelper.putString(SignWithGplusActivity.this, "userFrom", "spinpaypro");
                            PrefsHelper.putString(SignWithGplusActivity.this, "spinScratchtab", spinScratchTab);
                            PrefsHelper.putString(SignWithGplusActivity.this, "forceUpdatePackage", packageName);
                            // A non-numeric paycoinLimit, including a null one rendered as "null",
                            // throws here. The catch below then leaves only the first three prefs
                            // written and does not open MainActivity.
                            PrefsHelper.putInt(SignWithGplusActivity.this, "paycoinLimit", Integer.parseInt(paycoinLimit));
                            PrefsHelper.putString(SignWithGplusActivity.this, "totalamount", amount);
                            PrefsHelper.putString(SignWithGplusActivity.this, "totalcoins", balance);
                            PrefsHelper.putString(SignWithGplusActivity.this, "curency", curFrom);
                            PrefsHelper.putString(SignWithGplusActivity.this, "fburl", fbUrl);
                            PrefsHelper.putString(SignWithGplusActivity.this, "twurl", twUrl);
                            PrefsHelper.putString(SignWithGplusActivity.this, "tgmurl", tgmUrl);
                            transactionText = response.body().transText;
                            PrefsHelper.putString(SignWithGplusActivity.this, "tranTxt", transactionText);
                            Intent intent = new Intent(SignWithGplusActivity.this, MainActivity.class);
                            intent.putExtra("username", finalUserName);
                            intent.putExtra("userimage", finalUserImage);
                            startActivity(intent);
                            // Finished so BACK from MainActivity does not return to sign-in.
                            finish();
                        } else {
                            Toast.makeText(SignWithGplusActivity.this, getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // For an unsuccessful HTTP response, response.errorBody() is shown in the toast.
                        Toast.makeText(SignWithGplusActivity.this, getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AppOpenResponse> call, Throwable t) {
                Toast.makeText(SignWithGplusActivity.this, getString(R.string.systemmessage) + t, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
