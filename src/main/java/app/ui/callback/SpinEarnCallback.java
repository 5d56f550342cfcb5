package app.ui.callback;

import android.widget.Toast;

import app.model.LuckyCoinSubmitResponse;
import app.util.PrefsHelper;

import com.quaretec.spinpay.R;
import com.quaretec.spinpay.activities.SpinEarnActivity;

import h.b_2;
import h.d_2;
import h.n;

/**
 * Callback invoked when a spin attempt is recorded.
 */
public class SpinEarnCallback implements d_2<LuckyCoinSubmitResponse> {

    public final SpinEarnActivity activity;

    public SpinEarnCallback(SpinEarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<LuckyCoinSubmitResponse> call, n<LuckyCoinSubmitResponse> response) {
        SpinEarnActivity.hideSpinDialog(activity);
        // When a() is false, the reply is dropped and no toast is shown.
        if (response.a()) {
            if (response.b.status == 200) {
                // Spins left comes from the server's spinScratch and is saved under "spinscratch".
                // The label is then read back from preferences, defaulting to 0.
                activity.scratchCount = response.b.spinScratch;
                PrefsHelper.put(activity, "spinscratch", activity.scratchCount);
                activity.spinsLeftView.setText("" + PrefsHelper.get(activity, "spinscratch", 0));
            } else {
                Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.b.message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void a(b_2<LuckyCoinSubmitResponse> call, Throwable e) {
        Toast.makeText(activity, activity.getString(R.string.systemmessage) + e, Toast.LENGTH_SHORT).show();
    }
}
