/*
 * Opens a fixed game page in a WebView with JavaScript on and the page scaled to the screen width,
 * and keeps every link the page follows inside that WebView.
 */
package com.quaretec.spinpay.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.callback.InterstitialAdActivity;

import com.quaretec.spinpay.R;

public class GamesActivity extends InterstitialAdActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_games);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
        // The back arrow is tinted white to match the white title that the font tag produces.
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.game) + "</font>"));
        this.webView = findViewById(R.id.webview);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode combined with a wide viewport zooms a wide page out so that its full width
        // fits the view.
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }
        });
        this.webView.loadUrl("https://arcade.example/cricket-game/index.html");
    }
}
