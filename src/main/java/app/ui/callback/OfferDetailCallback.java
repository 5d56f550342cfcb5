package app.ui.callback;

import android.widget.Toast;

import app.model.OfferClickResponse;

import com.quaretec.spinpay.R;
import com.quaretec.spinpay.activities.OfferDetailActivity;

import h.b_2;
import h.d_2;
import h.n;

/**
 * Callback for the offer request; opens the offer on success.
 */
public class OfferDetailCallback implements d_2<OfferClickResponse> {

	public final OfferDetailActivity activity;

	public OfferDetailCallback(OfferDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(b_2<OfferClickResponse> call, n<OfferClickResponse> response) {
		// The dialog is dismissed first so it closes on every outcome, including the exceptions
		// caught below.
		OfferDetailActivity.dismissDialog(activity);
		try {
			if (response != null && response.a()) {
				if (response.b.status == 200) {
					// A status of 200 alone does not open the offer; only the exact message
					// "Success" does, and any other message is shown to the user.
					if (response.b.message.equals("Success")) {
						String actionType = response.b.actionType;
						String url = response.b.actionUrl;
						activity.openOffer(actionType, url);
					} else {
						Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.b.message, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity.context, activity.getString(R.string.systemmessage) + response.b.message, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity.context, activity.getString(R.string.systemmessage) + response.c, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any exception, such as a null body or message, ends in a toast.
			Toast.makeText(activity.context, activity.getString(R.string.systemmessage) + e, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void a(b_2<OfferClickResponse> call, Throwable e) {
		OfferDetailActivity.dismissDialog(activity);
		try {
			Toast.makeText(activity.context, activity.getString(R.string.systemmessage) + e.getMessage(), Toast.LENGTH_SHORT).show();
		} catch (NullPointerException ex) {
			Toast.makeText(activity.context, activity.getString(R.string.systemmessage) + ex, Toast.LENGTH_SHORT).show();
		}
	}
}
