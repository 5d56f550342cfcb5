/*
 * Retrofit callback for a social sign-in request. On a 200 status, it saves the returned user id
 * and security token to preferences and passes the social name and image URL to the activity's
 * loginUser. Non-200 statuses and HTTP errors show a toast prefixed by the systemmessage string,
 * and a transport failure shows the throwable.
 */
package app.ui.callback;

import android.widget.Toast;

import app.model.SignupResponse;
import app.util.PrefsHelper;

import com.quaretec.spinpay.R;
import com.quaretec.spinpay.activities.SignWithGplusActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for Google sign-in result processing.
 */
public class SignInGplusCallback implements Callback<SignupResponse> {

	public final SignWithGplusActivity activity;

	public SignInGplusCallback(SignWithGplusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
		// The dialog is closed before the try, so it also goes away when processing inside the try
		// throws.
		activity.progressDialog.dismiss();
		try {
			if (response != null) {
				if (response.isSuccessful()) {
					if (response.body().status == 200) {
						String userMessage = response.body().message;
						String securitytoken = response.body().securityToken;
						int userId = response.body().userId;
						String name = response.body().socialName;
						String socialImage = response.body().socialImgurl;
						// Preferences are written before loginUser runs, so code reached from it
						// can already read "userId" and "securitytoken".
						PrefsHelper.putInt(activity, "userId", response.body().userId);
						PrefsHelper.putString(activity, "securitytoken", response.body().securityToken);
						activity.loginUser(name, socialImage);
					} else {
						Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.body().message, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.errorBody(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			// Exceptions caught here are only printed to the stack trace, and the user sees no
			// toast for them.
			ex.printStackTrace();
		}
	}

	@Override
	public void onFailure(Call<SignupResponse> call, Throwable e) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity, activity.getString(R.string.systemmessage) + e, Toast.LENGTH_SHORT).show();
	}
}
