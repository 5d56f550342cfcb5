package app.ui.callback;

import android.widget.Toast;

import app.model.SignupResponse;
import app.util.PrefsHelper;

import com.quaretec.spinpay.R;
import com.quaretec.spinpay.activities.SignWithGplusActivity;

import h.b_2;
import h.d_2;
import h.n;

/**
 * Callback for Google sign-in result processing.
 */
public class SignInGplusCallback implements d_2<SignupResponse> {

	public final SignWithGplusActivity activity;

	public SignInGplusCallback(SignWithGplusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(b_2<SignupResponse> call, n<SignupResponse> response) {
		// The dialog is closed first, outside the try, so it is dismissed on every reply.
		activity.progressDialog.dismiss();
		try {
			if (response != null) {
				if (response.a()) {
					if (response.b.status == 200) {
						String userMessage = response.b.message;
						String securitytoken = response.b.securityToken;
						int userId = response.b.userId;
						String name = response.b.socialName;
						String socialImage = response.b.socialImgurl;
						// The user id and security token are saved before loginUser is called,
						// which receives only the name and image.
						PrefsHelper.put(activity, "userId", response.b.userId);
						PrefsHelper.put(activity, "securitytoken", response.b.securityToken);
						activity.loginUser(name, socialImage);
					} else {
						Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.b.message, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.c, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.c, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			// Exceptions here are only printed, and the user sees no toast, unlike the failure
			// callback below.
			ex.printStackTrace();
		}
	}

	@Override
	public void a(b_2<SignupResponse> call, Throwable e) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity, activity.getString(R.string.systemmessage) + e, Toast.LENGTH_SHORT).show();
	}
}
