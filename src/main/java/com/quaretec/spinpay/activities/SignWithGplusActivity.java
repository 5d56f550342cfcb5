/*
 * Signs a user in with Google, turns the Google ID token into a Firebase sign-in and then
 * registers the user with the backend. A click on the sign-in button starts the Google sign-in
 * activity with request code 101, and onActivityResult turns its result into a task. A successful
 * account goes to firebaseAuthWithGoogle, which stores the app version and calls signUpUser with
 * the account and device details. The advertising ID is fetched in the background from onCreate
 * and read back from preferences at sign-up, so a sign-up that runs before that fetch stores it
 * sends an empty value. loginUser saves the balance and settings returned by the server and then
 * opens MainActivity, while one progress dialog field covers sign-up and is dismissed on pause,
 * stop or destroy.
 */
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

import com.quaretec.spinpay.MainActivity;
import com.quaretec.spinpay.R;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.SignInImplementation;
import com.google.android.gms.auth.api.signin.internal.SignInHelper;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.internal.DefaultUserInfo;
import com.google.firebase.auth.internal.FirebaseUserImpl;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import app.model.AppOpenResponse;
import app.network.ApiService;
import app.ui.callback.InterstitialAdActivity;
import app.ui.callback.SignInGplusCallback;

import retrofit2.Response;

/**
 * Acts as its own click listener for the sign-in button and both policy links; onClick dispatches
 * on the view ID.
 */
public class SignWithGplusActivity extends InterstitialAdActivity implements View.OnClickListener {

    /**
     * Set in onCreate and read again inside the completion listener in firebaseAuthWithGoogle to
     * get the user that just signed in.
     */
    public FirebaseAuth mAuth;

    /**
     * True for two seconds after the first back press; a second press inside that window closes
     * the activity.
     */
    public boolean backPressedOnce = false;
    /**
     * Built in onCreate; onClick reads its context, options and implementation to build the
     * sign-in intent.
     */
    public GoogleSignInClient mGoogleSignInClient;
    /**
     * Only one dialog is held at a time: signUpUser replaces it, and the lifecycle methods dismiss
     * it if it is showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the transaction text from the last successful loginUser response, which is also stored
     * under "tranTxt".
     */
    public String transactionText = "";
    public TextView privacyView;
    public TextView termsView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the request code onClick uses to start Google sign-in; results for other codes
        // are left to the superclass.
        if (requestCode == 101) {
            // Turn the sign-in result into a task holding either the account or the failure
            GoogleSignInResult result = SignInHelper.getSignInResultFromIntent(data);
            Task<GoogleSignInAccount> task;
            // A missing sign-in result is turned into a failed task with the internal-error
            // status.
            if (result == null) {
                task = Tasks.forException(y.fromStatus(Status.RESULT_INTERNAL_ERROR));
            } else if (result.status.isSuccess()) {
                GoogleSignInAccount account = result.signInAccount;
                // A success status that carries no account still becomes a failure, reported with
                // that success status.
                if (account != null) {
                    task = Tasks.forResult(account);
                } else {
                    task = Tasks.forException(y.fromStatus(result.status));
                }
            } else {
                task = Tasks.forException(y.fromStatus(result.status));
            }
            // getResult rethrows the stored failure as ApiException; a failed sign-in only logs a
            // warning and shows the user nothing.
            try {
                firebaseAuthWithGoogle(task.getResult(ApiException.class));
            } catch (ApiException e) {
                Log.w("testing", "Google sign in failed", e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only arms the flag and shows a toast; the activity closes only on a
        // second press while the flag is still set.
        if (this.backPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms, so two presses more than two seconds apart each show the
        // toast again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signInButton: {
                GoogleSignInClient client = this.mGoogleSignInClient;
                Context clientContext = client.context;
                Intent signInIntent;
                // Pick the sign-in intent that matches the available sign-in implementation
                switch (SignInImplementation.SWITCH_MAP[client.implementation() - 1]) {
                    case 1: {
                        GoogleSignInOptions options = client.options;
                        SignInHelper.LOGGER.d("getFallbackSignInIntent()");
                        signInIntent = SignInHelper.getSignInIntent(clientContext, options);
                        signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        break;
                    }
                    case 2:
                        signInIntent = SignInHelper.getSignInIntent(clientContext, client.options);
                        break;
                    default: {
                        GoogleSignInOptions options = client.options;
                        SignInHelper.LOGGER.d("getNoImplementationSignInIntent()");
                        signInIntent = SignInHelper.getSignInIntent(clientContext, options);
                        signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                        break;
                    }
                }
                // The result comes back to onActivityResult under the same code 101.
                startActivityForResult(signInIntent, 101);
                return;
            }
            // Both links open the same in-app web dialog, each with its own page and title.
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


        // The title is wrapped in a font tag so that it renders in white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.signgoogle) + "</font>"));

        this.privacyView = findViewById(R.id.txt_privacy);
        this.termsView = findViewById(R.id.txt_termcondition);
        this.privacyView.setOnClickListener(this);
        this.termsView.setOnClickListener(this);

        findViewById(R.id.signInButton).setOnClickListener(this);

        // The ID token request is required because firebaseAuthWithGoogle builds the Firebase
        // credential from acct.idToken; the email scope supplies acct.email for signUpUser.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
        builder.mScopes.add(GoogleSignInOptions.SCOPE_EMAIL);
        GoogleSignInOptions options = builder.build();

        y.checkNotNull(options);
        this.mGoogleSignInClient = new GoogleSignInClient(this, options);

        this.mAuth = FirebaseAuth.getInstance();

        // Started at creation so the advertising ID can already be in preferences when signUpUser
        // reads it.
        fetchAdvertisingId();

    }

    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window; onPause and
        // onStop run the same check first.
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
     * Exchanges the account's ID token for a Firebase sign-in. The listener is bound to this
     * activity, and only a successful task goes on to version lookup and signUpUser; a failed task
     * is dropped without any message.
     */
    public final void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        Log.d("testing", "firebaseAuthWithGoogle:" + acct.id);
        GoogleAuthCredential credential = new GoogleAuthCredential(acct.idToken, null);
        this.mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    FirebaseUser currentUser = SignWithGplusActivity.this.mAuth.getCurrentUser();
                    // The user is cast to FirebaseUserImpl to reach its userInfo fields directly.
                    Log.e("testing", "onComplete: " + ((FirebaseUserImpl) currentUser).userInfo.getDisplayName());
                    FirebaseUserImpl firebaseUser = (FirebaseUserImpl) currentUser;
                    Log.e("testing", "onComplete: " + firebaseUser.userInfo.getEmail());
                    DefaultUserInfo userInfo = firebaseUser.userInfo;
                    // The photo URI is parsed lazily from its string form
                    if (!TextUtils.isEmpty(userInfo.photoUrlString) && userInfo.photoUrl == null) {
                        userInfo.photoUrl = Uri.parse(userInfo.photoUrlString);
                    }
                    Log.e("testing", "onComplete:pho " + userInfo.photoUrl);
                    PackageManager packageManager = SignWithGplusActivity.this.getPackageManager();
                    String packageName = SignWithGplusActivity.this.getPackageName();
                    // If the package lookup fails, the defaults "" and 0 are still stored and sent
                    // to sign-up.
                    String version = "";
                    int versionCode = 0;
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                        version = packageInfo.versionName;
                        versionCode = packageInfo.versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The quiz requests in SingleQuizTestActivity read keys with these same names
                    // when they send the app version.
                    PrefsHelper.putInt(SignWithGplusActivity.this, "versionCode", versionCode);
                    PrefsHelper.putString(SignWithGplusActivity.this, "versionName", version);
                    // Sign-up sends the Google account's id, email, name and photo, not the
                    // Firebase user's fields.
                    SignWithGplusActivity.this.signUpUser(acct.id, acct.email, acct.displayName, acct.photoUrl, version, versionCode);
                }
            }
        });
    }

    /**
     * Gathers device details (SDK level, Android ID, model) together with the stored advertising
     * ID, token and UTM values, and sends them with the account data in one sign-up request.
     * SignInGplusCallback handles the reply.
     */
    private void signUpUser(String userId, String email, String userName, Uri imageUrl, String versionName, int versionCode) {
        String androidVersion = String.valueOf(Build.VERSION.SDK_INT);
        String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        String manufacturer = Build.MODEL;
        String deviceFrom = "google";
        // Falls back to "" when fetchAdvertisingId has not stored an ID yet or could not get one.
        String adverId = PrefsHelper.getString(this, "adverId", "");
        // The dialog is skipped on a finishing activity, but the request below is sent either way.
        if (!isFinishing()) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getString(R.string.loadingwait));
            this.progressDialog.show();
            // Once it is not cancelable, back cannot close the dialog, so it stays up until it is
            // dismissed in code or by a lifecycle method.
            this.progressDialog.setCancelable(false);
        }
        // The last six arguments are the stored token and UTM values from "com.myspin", each sent
        // as "" when absent.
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
     * Lets code outside the lifecycle methods hide the current dialog; it does nothing when no
     * dialog is showing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the page in a WebView inside an alert dialog, so the user never leaves the app, with
     * "Accept" as the only button.
     */
    public final void showWebDialog(String url, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.P.mTitle = title;
        WebView web = new WebView(this);
        web.loadUrl(url);
        // Loading the link in the same view and returning true keeps navigation inside the dialog
        // instead of handing it to a browser.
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
        // "Accept" only dismisses the dialog; nothing is recorded.
        builder.P.mPositiveButtonText = "Accept";
        builder.P.mPositiveButtonListener = onClickListener;
        builder.create().show();
    }

    /**
     * getAdvertisingIdInfo blocks, so it runs on AsyncTask's thread pool rather than the main
     * thread.
     */
    public void fetchAdvertisingId() {
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException g) {
                    g.printStackTrace();
                } catch (GooglePlayServicesRepairableException h) {
                    h.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // If the lookup threw, adInfo is null and getId throws here; that is caught,
                // nothing is stored and null is returned.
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
            public void onPostExecute(String id) {

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Asks the server for the app-open data using the stored userId and security token. On status
     * 200 it saves the balance, currency, limits and links, then opens MainActivity with the given
     * name and image and finishes; any other outcome shows a toast.
     */
    public void loginUser(String userName, String userImage) {
        retrofit2.Call<AppOpenResponse> requestforLogin = y.h().create(ApiService.class).openApp(getSharedPreferences("com.myspin", 0).getInt("userId", 0), getSharedPreferences("com.myspin", 0).getString("securitytoken", ""), "1.2", 2);

        final String finalUserName = userName;
        final String finalUserImage = userImage;
        requestforLogin.enqueue(new retrofit2.Callback<AppOpenResponse>() {
            @Override
            public void onResponse(retrofit2.Call<AppOpenResponse> call, Response<AppOpenResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // This status comes from the response body and is separate from the HTTP
                        // success checked above.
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

                            // The prefs are written one at a time, so a failure partway through
                            // leaves only the earlier keys updated.
                            PrefsHelper.putString(SignWithGplusActivity.this, "userFrom", "spinpaypro");
                            PrefsHelper.putString(SignWithGplusActivity.this, "spinScratchtab", spinScratchTab);
                            PrefsHelper.putString(SignWithGplusActivity.this, "forceUpdatePackage", packageName);
                            // parseInt throws on a non-numeric limit; the catch below then skips
                            // the remaining writes and the navigation, leaving only the three keys
                            // above written.
                            PrefsHelper.putInt(SignWithGplusActivity.this, "paycoinLimit", Integer.parseInt(paycoinLimit));
                            PrefsHelper.putString(SignWithGplusActivity.this, "totalamount", amount);
                            PrefsHelper.putString(SignWithGplusActivity.this, "totalcoins", balance);
                            PrefsHelper.putString(SignWithGplusActivity.this, "curency", curFrom);
                            PrefsHelper.putString(SignWithGplusActivity.this, "fburl", fbUrl);
                            PrefsHelper.putString(SignWithGplusActivity.this, "twurl", twUrl);
                            PrefsHelper.putString(SignWithGplusActivity.this, "tgmurl", tgmUrl);
                            transactionText = response.body().transText;
                            PrefsHelper.putString(SignWithGplusActivity.this, "tranTxt", transactionText);
                            // Finishing removes the sign-in screen, so back from MainActivity does
                            // not return to it.
                            Intent intent = new Intent(SignWithGplusActivity.this, MainActivity.class);
                            intent.putExtra("username", finalUserName);
                            intent.putExtra("userimage", finalUserImage);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(SignWithGplusActivity.this, getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // For an unsuccessful HTTP response, response.errorBody() is shown in the toast.
                        Toast.makeText(SignWithGplusActivity.this, getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception here, such as a null body, only prints a stack trace: no toast
                    // and no navigation.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AppOpenResponse> call, Throwable t) {
                // A network-level failure shows the throwable's text after the system-message
                // prefix.
                Toast.makeText(SignWithGplusActivity.this, getString(R.string.systemmessage) + t, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
