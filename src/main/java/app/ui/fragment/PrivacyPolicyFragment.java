/*
 * Shows a policy page in a WebView and sets the host action bar title to "Privacy Policy".
 * getActivity() is cast to MainActivity, so hosting this fragment in any other activity throws
 * ClassCastException.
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

public class PrivacyPolicyFragment extends Fragment {

    public View rootView = null;
    public WebView webView;

    public PrivacyPolicyFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Privacy Policy");
        rootView = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        webView = rootView.findViewById(R.id.webview);
        webView.loadUrl("https://rewards.example/privacy-policy.html");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        return rootView;
    }

}
