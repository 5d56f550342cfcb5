package app.ui.callback;

import android.widget.Toast;

import app.model.LuckyCoinSubmitResponse;
import app.util.PrefsHelper;

import com.quaretec.spinpay.R;
import com.quaretec.spinpay.activities.ScratchCardActivity;

import h.b_2;
import h.d_2;
import h.n;

/**
 * Callback for submitting scratch card results.
 */
public class ScratchCardCallback implements d_2<LuckyCoinSubmitResponse> {

	public final ScratchCardActivity activity;

	public ScratchCardCallback(ScratchCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(b_2<LuckyCoinSubmitResponse> call, n<LuckyCoinSubmitResponse> response) {
		// Progress is dismissed before any branch, so every server reply clears it, whether it
		// succeeds or not.
		ScratchCardActivity.dismissProgress(activity);
		if (response != null) {
			if (response.a()) {
				if (response.b.status == 200) {
					// The server's count is stored in preferences and the label is read back from
					// them, so it shows the persisted value, or 0 if nothing was stored.
					activity.scratchCount = response.b.spinScratch;
					PrefsHelper.put(activity, "scratchCount", activity.scratchCount);
					activity.countText.setText("" + PrefsHelper.get(activity, "scratchCount", 0));
				} else {
					Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.b.message, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.c, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.c, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void a(b_2<LuckyCoinSubmitResponse> call, Throwable e) {
		Toast.makeText(activity, activity.getString(R.string.systemmessage) + e, Toast.LENGTH_SHORT).show();
	}
}
