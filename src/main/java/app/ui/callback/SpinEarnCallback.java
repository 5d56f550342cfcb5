/*
 * Retrofit callback for a recorded spin. On a 200 status, it takes the remaining count from
 * spinScratch, keeps it on the activity and in preferences under "spinscratch", and shows it in
 * the spins-left view. Other statuses show the server message as a toast after the spin dialog is
 * hidden.
 */
package app.ui.callback;

import android.widget.Toast;

import app.model.LuckyCoinSubmitResponse;
import app.util.PrefsHelper;

import com.quaretec.spinpay.R;
import com.quaretec.spinpay.activities.SpinEarnActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback invoked when a spin attempt is recorded.
 */
public class SpinEarnCallback implements Callback<LuckyCoinSubmitResponse> {

    public final SpinEarnActivity activity;

    public SpinEarnCallback(SpinEarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LuckyCoinSubmitResponse> call, Response<LuckyCoinSubmitResponse> response) {
        SpinEarnActivity.hideSpinDialog(activity);
        // When isSuccessful() is false, the reply is dropped and no toast is shown.
        if (response.isSuccessful()) {
            if (response.body().status == 200) {
                activity.scratchCount = response.body().spinScratch;
                PrefsHelper.putInt(activity, "spinscratch", activity.scratchCount);
                // The text is read back from preferences, so with spinScratch 2 the view shows
                // "2", the value just stored.
                activity.spinsLeftView.setText("" + PrefsHelper.getInt(activity, "spinscratch", 0));
            } else {
                Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<LuckyCoinSubmitResponse> call, Throwable e) {
        // The spin dialog is hidden here too, so it also closes when the call fails.
        SpinEarnActivity.hideSpinDialog(activity);
        Toast.makeText(activity, activity.getString(R.string.systemmessage) + e, Toast.LENGTH_SHORT).show();
    }
}
