/*
 * Shows the page named by the launching intent's "URL" extra in a WebView with JavaScript and zoom
 * turned on, under a white action-bar title. onCreate sets the layout and title, then calls
 * setupWebView, which installs a WebViewClient that routes each navigation. Market-scheme links
 * and store detail links go to another activity and this one finishes. Every other link loads back
 * into the same WebView. The progressDialog field is shared by the page-start, page-finish and
 * error callbacks: it is shown when a page starts and closed through the static dismissDialog
 * helper.
 */
package com.quaretec.spinpay.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.callback.InterstitialAdActivity;

import com.quaretec.spinpay.R;

public class Activity_Webview extends InterstitialAdActivity {
    /**
     * Tag for every navigation log line; the numbers 1 to 5 in those messages mark which branch of
     * shouldOverrideUrlLoading ran.
     */
    public String logTag = "Testing_webview";
    public WebView webView;
    public ProgressDialog progressDialog;

    /**
     * No callbacks are overridden, so every WebChromeClient method keeps its framework default,
     * and the context argument is not kept.
     */
    public class ChromeClient extends WebChromeClient {
        public ChromeClient(Context context) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity__webview);
        // The title is wrapped in a font tag so that Html.fromHtml renders it in white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.redirectto) + "</font>"));
        setupWebView();
    }

    public void setupWebView() {
        Activity_Webview activity_Webview = this;
        Intent intent = activity_Webview.getIntent();
        // With no extras nothing below runs, so webView and progressDialog stay null.
        if (intent.getExtras() != null) {
            String string = intent.getExtras().getString("URL");
            activity_Webview.webView = activity_Webview.findViewById(R.id.webView);
            activity_Webview.webView.getSettings().setJavaScriptEnabled(true);
            activity_Webview.webView.loadUrl(string);
            activity_Webview.webView.setHorizontalScrollBarEnabled(false);
            activity_Webview.webView.getSettings().setSupportZoom(true);
            activity_Webview.webView.getSettings().setBuiltInZoomControls(true);
            activity_Webview.webView.getSettings().setDisplayZoomControls(true);
            activity_Webview.webView.setWebChromeClient(new ChromeClient(activity_Webview));
            // The dialog must exist before the client is installed, because onPageStarted and
            // dismissDialog both dereference it.
            activity_Webview.progressDialog = new ProgressDialog(activity_Webview);
            activity_Webview.progressDialog.setMessage(getString(R.string.loadingwait));
            activity_Webview.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e(Activity_Webview.this.logTag, "shouldOverrideUrlLoading:1 " + url);
                    // Market-scheme links are not loaded in the WebView; they are sent as an
                    // ACTION_VIEW intent through the WebView's context, and this activity
                    // finishes.
                    if (Uri.parse(url).getScheme().equals("market")) {
                        Activity_Webview.dismissDialog(Activity_Webview.this);
                        Log.e(Activity_Webview.this.logTag, "shouldOverrideUrlLoading:2 market ");
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            ((Activity) view.getContext()).startActivity(intent);
                            Activity_Webview.this.finish();
                            return true;
                        } catch (ActivityNotFoundException e) {
                            Log.e(Activity_Webview.this.logTag, "shouldOverrideUrlLoading:3 excption " + url);
                            Uri uri = Uri.parse(url);
                            view.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                            Activity_Webview.this.finish();
                            return false;
                        }
                    }
                    // This is a substring test, so a store details address anywhere in the URL
                    // sends it to an external viewer, and this screen finishes.
                    if (url.contains("https://play.google.com/store/apps/details")) {
                        Log.e(Activity_Webview.this.logTag, "shouldOverrideUrlLoading:4 elseif " + url);
                        Activity_Webview.dismissDialog(Activity_Webview.this);
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        // NEW_TASK | CLEAR_WHEN_TASK_RESET
                        intent.addFlags(268959744);
                        Activity_Webview.this.startActivity(intent);
                        Activity_Webview.this.finish();
                    } else {
                        // Any other URL is loaded into this same WebView, so ordinary navigation
                        // stays inside the activity.
                        Log.e(Activity_Webview.this.logTag, "shouldOverrideUrlLoading:5 url " + url);
                        Activity_Webview.this.webView.loadUrl(url);
                    }
                    // Returning true tells the WebView that the code above has handled the
                    // navigation, so it does not load the URL itself.
                    return true;
                }

                @Override
                public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                    super.onPageStarted(webView, str, bitmap);
                    // This runs on every page start, including redirects; onPageFinished and
                    // onReceivedError close the dialog again.
                    Activity_Webview.this.progressDialog.show();
                }

                @Override
                public void onPageFinished(WebView webView, String str) {
                    super.onPageFinished(webView, str);
                    Activity_Webview.dismissDialog(Activity_Webview.this);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    Activity_Webview.dismissDialog(Activity_Webview.this);
                }
            });
            activity_Webview.webView.loadUrl(string);
            activity_Webview.webView.clearCache(true);
            activity_Webview.webView.clearHistory();
        }
    }

    /**
     * Closes the dialog only when it is showing, so repeated calls from the finish and error
     * callbacks do nothing. It needs progressDialog to be set, which happens only after
     * setupWebView found extras.
     */
    public static void dismissDialog(Activity_Webview webview) {
        if (webview.progressDialog.isShowing()) {
            webview.progressDialog.dismiss();
        }
    }
}
