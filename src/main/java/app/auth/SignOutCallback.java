package app.auth;

import android.content.Intent;
import android.content.SharedPreferences;

import c.f.a.a.l.c_2;
import c.f.a.a.l.g_2;

import com.quaretec.spinpay.MainActivity;
import com.quaretec.spinpay.activities.SignWithGplusActivity;

public class SignOutCallback implements c_2<Void> {
    public final MainActivity activity;
    public SignOutCallback(MainActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void a(g_2<Void> result) {
        SharedPreferences sharedpref = activity.getSharedPreferences("com.myspin",0);
        SharedPreferences.Editor spedit = sharedpref.edit();
        spedit.clear();
        spedit.commit();
        Intent intent = new Intent(activity, SignWithGplusActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }


}
