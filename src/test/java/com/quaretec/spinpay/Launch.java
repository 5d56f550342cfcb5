/*
 * Starts a local BackendServer, points the app at it through the api.baseUrl system property, then
 * walks the app screen by screen under Robolectric, beginning at the launcher activity. Each pass
 * builds the activity named by the current intent, prints its visible texts, polls until that
 * screen starts another activity, and prints any dialogs it showed meanwhile. Only explicit
 * intents are followed. The walk ends after ten screens, when nothing is started within the
 * polling window, or when the next intent has no component. The server is stopped in every case.
 */
package com.quaretec.spinpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * The start command (mvn test -Dtest=Launch): starts the backend stand-in and launches the app's
 * launcher activity under Robolectric, printing each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // The port comes from -Dport when given, else 8080.
        BackendServer server = new BackendServer(Integer.getInteger("port", 8080));
        server.start();
        // Set before the first activity is built, so any code that reads api.baseUrl at startup
        // sees this server's URL.
        System.setProperty("api.baseUrl", server.baseUrl());
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // get(0) throws when the package declares no launcher activity; when several match,
            // the first is taken.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0).get(0);
            intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            // The ten-screen cap stops a cycle between activities from looping forever.
            for (int screen = 0; screen < 10 && intent != null; screen++) {
                // The dialog count is recorded here so that only dialogs shown by this screen are
                // printed below.
                int dialogsBefore = ShadowDialog.getShownDialogs().size();
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                System.out.println("== " + activity.getClass().getSimpleName() + " " + AppTestBase.visibleTexts(
                        activity.getWindow().getDecorView()));
                intent = null;
                // Up to 100 ticks, each idling 100 and sleeping 20 ms; the first started activity
                // ends the wait early.
                for (int tick = 0; tick < 100 && intent == null; tick++) {
                    AppTestBase.idle(100);
                    Thread.sleep(20);
                    intent = shadowOf(activity).getNextStartedActivity();
                }
                for (Dialog dialog : ShadowDialog.getShownDialogs().subList(dialogsBefore, ShadowDialog.getShownDialogs().size())) {
                    System.out.println("   dialog: " + AppTestBase.visibleTexts(dialog.getWindow().getDecorView()));
                }
                // An intent without a component, such as a browser or share intent, names no class
                // to build, so it is printed and the walk stops.
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("   opens " + intent);
                    intent = null;
                }
            }
        } finally {
            // Stopping in finally releases the port even when a screen throws.
            server.stop();
        }
    }
}
