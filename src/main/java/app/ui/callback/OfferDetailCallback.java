/*
 * Retrofit callback for an offer request that dismisses the activity's dialog first, then either
 * opens the offer or shows a toast prefixed by the systemmessage string. Opening needs three
 * checks in order: an HTTP success, a body status of 200, and a message equal to "Success", which
 * supply the action type and URL passed to openOffer.
 */
package app.ui.callback;

import android.widget.Toast;

import app.model.OfferClickResponse;

import com.quaretec.spinpay.R;
import com.quaretec.spinpay.activities.OfferDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the offer request; opens the offer on success.
 */
public class OfferDetailCallback implements Callback<OfferClickResponse> {

	public final OfferDetailActivity activity;

	public OfferDetailCallback(OfferDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<OfferClickResponse> call, Response<OfferClickResponse> response) {
		OfferDetailActivity.dismissDialog(activity);
		// An exception anywhere in the chain, such as a null body, is caught and its text shown as
		// a toast instead of leaving the callback.
		try {
			if (response != null && response.isSuccessful()) {
				if (response.body().status == 200) {
					// The comparison is exact and case-sensitive, so a 200 status with any other
					// message falls through to the toast showing that message.
					if (response.body().message.equals("Success")) {
						String actionType = response.body().actionType;
						String url = response.body().actionUrl;
						activity.openOffer(actionType, url);
					} else {
						Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity.context, activity.getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity.context, activity.getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(activity.context, activity.getString(R.string.systemmessage) + e, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Call<OfferClickResponse> call, Throwable e) {
		// The dialog is dismissed outside the try, so it closes even if building the toast throws.
		OfferDetailActivity.dismissDialog(activity);
		try {
			Toast.makeText(activity.context, activity.getString(R.string.systemmessage) + e.getMessage(), Toast.LENGTH_SHORT).show();
		} catch (NullPointerException ex) {
			Toast.makeText(activity.context, activity.getString(R.string.systemmessage) + ex, Toast.LENGTH_SHORT).show();
		}
	}
}
