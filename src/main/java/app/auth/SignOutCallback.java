/*
 * Runs when a sign-out task finishes, whatever its result: it wipes the "com.myspin" preferences,
 * opens SignWithGplusActivity and closes the main activity.
 */
package app.auth;

import android.content.Intent;
import android.content.SharedPreferences;

import com.quaretec.spinpay.MainActivity;
import com.quaretec.spinpay.activities.SignWithGplusActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SignOutCallback implements OnCompleteListener<Void> {
    public final MainActivity activity;
    public SignOutCallback(MainActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onComplete(Task<Void> result) {
        SharedPreferences sharedpref = activity.getSharedPreferences("com.myspin",0);
        SharedPreferences.Editor spedit = sharedpref.edit();
        spedit.clear();
        // commit writes synchronously, so the cleared values are stored before the next activity
        // starts.
        spedit.commit();
        Intent intent = new Intent(activity, SignWithGplusActivity.class);
        activity.startActivity(intent);
        // Finishing MainActivity means Back from the next screen does not return to it.
        activity.finish();
    }


}
