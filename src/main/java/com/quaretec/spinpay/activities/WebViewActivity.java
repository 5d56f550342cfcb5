/*
 * Shows a web page whose address comes from the launching Intent's "URL" extra, with JavaScript
 * and zoom turned on. A WebViewClient keeps each clicked link inside this WebView and drives one
 * shared ProgressDialog. The dialog is shown at creation and at each page start, and dismissed
 * when a page finishes, when a load fails, or when a link is intercepted.
 */
package com.quaretec.spinpay.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.callback.InterstitialAdActivity;

import com.quaretec.spinpay.R;

public class WebViewActivity extends InterstitialAdActivity {

    public WebView webView;
    public ProgressDialog progressDialog;
    public String logTag = "Testing_webviewActivity";

    /**
     * Dismisses the dialog only while it is showing, so repeated calls from the finish, error and
     * link callbacks are harmless. It needs progressDialog already assigned, which onCreate does
     * before it attaches the client.
     */
    public static void hideProgress(WebViewActivity activity) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__webview);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.completeearm) + "</font>"));
        Intent intent = getIntent();
        String url = null;
        if (intent.getExtras() != null) {
            url = intent.getExtras().getString("URL");
        }
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loadingwait));
        progressDialog.show();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                hideProgress(WebViewActivity.this);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Every navigation, including one started from shouldOverrideUrlLoading, shows the
                // same dialog instance again instead of creating a new one.
                progressDialog.show();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                hideProgress(WebViewActivity.this);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true tells WebView the app has handled the link, and loading it here
                // keeps navigation in this view.
                hideProgress(WebViewActivity.this);
                webView.loadUrl(url);
                Log.e(logTag,  "shouldOverrideUrlLoading:3 webview "+url);
                return true;
            }
        });
    }
}
