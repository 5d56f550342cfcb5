/*
 * Builds a form with an amount dropdown, a payment-method dropdown and a mobile-number field. Each
 * list starts with a placeholder at position 0 that counts as no choice. An amount pick is echoed
 * in a toast, and a payment-method pick becomes the hint of the mobile field.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quaretec.spinpay.R;

import java.util.ArrayList;
import java.util.List;

public class ConverterFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    public View rootView = null;
    /**
     * Kept as a field so the payment-method listener can change its hint after onCreateView has
     * returned.
     */
    public EditText mobile;
    public ConverterFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_converter, container, false);

        mobile = rootView.findViewById(R.id.et_convertmobile);
        Spinner spinner = rootView.findViewById(R.id.spin_amount_convert);
        Spinner spinner1 = rootView.findViewById(R.id.spin_payment1);
        spinner.setOnItemSelectedListener(this);
        // A Spinner holds only one listener, so the anonymous listener set on spinner1 further
        // down replaces this one. The fragment's own onItemSelected therefore serves only the
        // amount spinner.
        spinner1.setOnItemSelectedListener(this);

        // Entry 0 is the placeholder that onItemSelected skips by exact text; the rest are the
        // amounts to pick.
        List<String> categories = new ArrayList<>();
        categories.add("Choose one");
        categories.add("Pay 10");
        categories.add("Pay 20");
        categories.add("Pay 30");
        categories.add("Pay 40");
        categories.add("Pay 50");
        categories.add("Pay 60");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item,
                categories);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // Entry 0, "Select UPI", is matched by exact text in the listener below, so renaming it
        // here means changing that check too.
        List<String> categories1 = new ArrayList<>();
        categories1.add("Select UPI");
        categories1.add("Paytm");
        categories1.add("Google PLay");
        categories1.add("Paypal");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                categories1);
        // Drop down layout style
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_list_item_1);
        // attaching data adapter to spinner
        spinner1.setAdapter(dataAdapter1);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                String selectedItem=adapterView.getItemAtPosition(i).toString();
                // Picking the placeholder only shows a toast and leaves the hint unchanged. Any
                // other name is copied into the mobile field's hint; for example, choosing Paypal
                // sets the hint to Paypal.
                if(selectedItem.equals("Select UPI")){
                Toast.makeText(getActivity(),"Please select valid UPI", Toast.LENGTH_SHORT).show();
                } else {
                    mobile.setHint(selectedItem);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
        return rootView;
    }



    /**
     * Shows the picked amount in a long toast, for example "Selected: Pay 20"; the "Choose one"
     * placeholder shows nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {    String item = parent.getItemAtPosition(position).toString();

        // Showing selected spinner item
        if(!(item.equals("Choose one"))){
            Toast.makeText(parent.getContext(), "Selected: " + item, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
