/*
 * Shows the fixed fragment_history layout with no logic of its own. The view is inflated
 * unattached, kept in rootView and returned so the fragment manager can add it to the container.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quaretec.spinpay.R;

public class HistoryFragment extends Fragment {

    public View rootView = null;

    public HistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.fragment_history, container, false);
        return rootView;
    }

}
