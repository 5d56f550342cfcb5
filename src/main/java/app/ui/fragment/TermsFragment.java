/*
 * Shows the terms page in a WebView and titles the host action bar "Terms of Services". It reuses
 * the privacy-policy layout and its webview id, and it casts getActivity() to MainActivity, so
 * another host activity throws ClassCastException.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.quaretec.spinpay.MainActivity;
import com.quaretec.spinpay.R;

public class TermsFragment extends Fragment {
    public View rootView = null;
    public WebView webView = null;

    public TermsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Terms of Services");
        rootView = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        webView = rootView.findViewById(R.id.webview);
        webView.loadUrl("https://rewards.example/terms-conditions.html");
        webView.getSettings().setJavaScriptEnabled(true);
        // With the default WebViewClient, tapped links open inside this view rather than in a
        // separate browser app.
        webView.setWebViewClient(new WebViewClient());
        return rootView;
    }
}
