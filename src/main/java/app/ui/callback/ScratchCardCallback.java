/*
 * Retrofit callback for a scratch-card submission. On a 200 status, it takes the remaining count
 * from spinScratch, stores it on the activity and in preferences under "scratchCount", and shows
 * it in the count text. Other outcomes end in a toast prefixed by the systemmessage string. The
 * progress dialog is dismissed first on both the reply and failure paths.
 */
package app.ui.callback;

import android.widget.Toast;

import app.model.LuckyCoinSubmitResponse;
import app.util.PrefsHelper;

import com.quaretec.spinpay.R;
import com.quaretec.spinpay.activities.ScratchCardActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for submitting scratch card results.
 */
public class ScratchCardCallback implements Callback<LuckyCoinSubmitResponse> {

	public final ScratchCardActivity activity;

	public ScratchCardCallback(ScratchCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<LuckyCoinSubmitResponse> call, Response<LuckyCoinSubmitResponse> response) {
		ScratchCardActivity.dismissProgress(activity);
		if (response != null) {
			if (response.isSuccessful()) {
				if (response.body().status == 200) {
					activity.scratchCount = response.body().spinScratch;
					PrefsHelper.putInt(activity, "scratchCount", activity.scratchCount);
					// The label is read back from preferences rather than from the field, so it
					// shows the value just stored; with spinScratch 3 it reads "3".
					activity.countText.setText("" + PrefsHelper.getInt(activity, "scratchCount", 0));
				} else {
					Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Call<LuckyCoinSubmitResponse> call, Throwable e) {
		ScratchCardActivity.dismissProgress(activity);
		Toast.makeText(activity, activity.getString(R.string.systemmessage) + e, Toast.LENGTH_SHORT).show();
	}
}
