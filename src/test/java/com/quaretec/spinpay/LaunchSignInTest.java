/*
 * Robolectric tests for the entry screens. They cover the splash routing (no network, no user, an
 * offer key, the appOpen reply and its failures), Google sign-in and its cancelled path with the
 * privacy and terms dialogs, the privacy and terms pages and sign-out in MainActivity, and closing
 * a screen by Up or BACK. They share AppTestBase's context, server, launch, idle and waitUntil
 * helpers, and check app state through the "com.myspin" SharedPreferences file. Where a server
 * reply is involved, a test waits on a visible effect (finishing, an alert or a toast) before
 * asserting.
 */
package com.quaretec.spinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import app.model.SignupResponse;
import app.ui.fragment.DashboardFragment;
import app.ui.fragment.PrivacyPolicyFragment;
import app.ui.fragment.TermsFragment;
import app.util.PrefsHelper;

import com.facebook.ads.InterstitialAd;
import com.quaretec.spinpay.activities.GamesActivity;
import com.quaretec.spinpay.activities.OfferDetailActivity;
import com.quaretec.spinpay.activities.SignWithGplusActivity;
import com.quaretec.spinpay.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchSignInTest extends AppTestBase {

    /**
     * Opens the same preferences file that the app state is asserted in; mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences("com.myspin", 0);
    }

    /**
     * getNextStartedActivity consumes the intent. When nothing was started, next is null, so the
     * check fails with a NullPointerException instead of a mismatch.
     */
    private static void assertStarted(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    /**
     * A ProgressDialog is an AlertDialog subclass and can be the latest one. Mapping it to null
     * lets waits on latestAlert() != null skip the loading spinner and hold out for a real alert.
     */
    private static AlertDialog latestAlert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d instanceof ProgressDialog ? null : d;
    }

    /** No network shows "Alert!" and Exit closes; no user goes to sign-in after 3 s. */
    @Test
    public void launchWithoutNetworkOrUser() {
        // The current network info is saved so that the second half can restore it after going
        // offline.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity offline = launch(SplashActivity.class);
        AlertDialog alert = latestAlert();
        assertEquals("Alert!", shadowOf(alert).getTitle().toString());
        // Exit is the positive button. A dialog button click is delivered through a Handler
        // message, so idle(1) lets it run before the finishing check.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertTrue(offline.isFinishing());
        assertNull(shadowOf(offline).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(online);
        SplashActivity splash = launch(SplashActivity.class);
        // Nothing is started before the delay, so the route to sign-in is timed and not immediate.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(3000);
        assertStarted(splash, SignWithGplusActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** An OfferKey extra opens the offer for result 105; its result opens MainActivity. */
    @Test
    public void launchWithOfferKey() throws Exception {
        signIn("offer-user");
        SplashActivity splash = launch(SplashActivity.class,
                new Intent(context, SplashActivity.class).putExtra("OfferKey", "3"));
        // The offer is opened for a result, so it is read from the for-result queue. The string
        // extra "3" must arrive as the int offerId 3, with request code 105.
        IntentForResult offer = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(OfferDetailActivity.class.getName(), offer.intent.getComponent().getClassName());
        assertEquals(105, offer.requestCode);
        assertEquals(3, offer.intent.getIntExtra("offerId", 0));
        // Feeding a result back for that intent runs the splash's result handling, which must then
        // open MainActivity and finish.
        shadowOf(splash).receiveResult(offer.intent, Activity.RESULT_OK, null);
        assertStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** The appOpen reply 200 refreshes prefs, opens MainActivity; forceUpdate; other status, lost link, HTTP error toast. */
    @Test
    public void launchOpensAppForceUpdateOrToasts() throws Exception {
        signIn("splash-user");
        // Non-default balances are seeded and userFrom is removed, so the asserts below prove the
        // appOpen reply overwrote them (77 becomes "0", "X" becomes "INR") rather than leaving the
        // old values.
        PrefsHelper.putString(context, "totalcoins", "77");
        PrefsHelper.putString(context, "totalamount", "0.77");
        PrefsHelper.putString(context, "curency", "X");
        prefs().edit().remove("userFrom").commit();
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil(splash::isFinishing);
        assertStarted(splash, MainActivity.class);
        assertEquals("0", prefs().getString("totalcoins", null));
        assertEquals("0.0", prefs().getString("totalamount", null));
        assertEquals("INR", prefs().getString("curency", null));
        assertEquals("https://rewards.example/facebook", prefs().getString("fburl", null));
        assertEquals("https://rewards.example/twitter", prefs().getString("twurl", null));
        assertEquals("https://rewards.example/telegram", prefs().getString("tgmurl", null));
        assertEquals("true", prefs().getString("spinScratchtab", null));
        assertNotNull(prefs().getString("userFrom", null));
        assertEquals("100 coins make INR 1.0", prefs().getString("tranTxt", null));

        // With minVersionCode set to 3, the next appOpen reply is expected to bring the "seems
        // very old" alert instead of MainActivity.
        server.minVersionCode = 3;
        SplashActivity old = launch(SplashActivity.class);
        waitUntil(() -> latestAlert() != null);
        AlertDialog update = latestAlert();
        assertTrue(shadowOf(update).getMessage().toString().contains("seems very old"));
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        // The positive button opens the store page for this package and finishes the splash.
        Intent market = shadowOf(old).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.quaretec.spinpay", market.getDataString());
        assertTrue(old.isFinishing());

        // With a wrong token, the expected outcome is the session toast below, with no navigation
        // and no finish.
        PrefsHelper.putString(context, "securitytoken", "wrong");
        SplashActivity denied = launch(SplashActivity.class);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("System message: Invalid user or session, please sign in again.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(denied.isFinishing());
        assertNull(shadowOf(denied).getNextStartedActivity());

        // With the server down, the call fails at the connection level. The wait ends when the
        // progress dialog closes, and then a "System message: " toast is expected.
        server.stop();
        SplashActivity offline = launch(SplashActivity.class);
        waitUntil(() -> !offline.progressDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("System message: "));

        serveHttpErrors();
        // The count is taken before launch, so the wait ends only on a toast produced by this
        // launch and not on the earlier one.
        int toasts = ShadowToast.shownToastCount();
        SplashActivity failed = launch(SplashActivity.class);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("System message: "));
        assertFalse(failed.isFinishing());
    }

    /** Google sign-in result -> Firebase -> userSignup -> appOpen -> MainActivity; adverId stored. */
    @Test
    public void signInWithGoogleOpensMain() throws Exception {
        SignWithGplusActivity activity = launch(SignWithGplusActivity.class);
        // Waits until adverId is stored before starting sign-in, so the "adverId stored" part of
        // this flow is checked.
        waitUntil(() -> prefs().getString("adverId", "").length() > 0);
        activity.findViewById(R.id.signInButton).performClick();
        // The sign-in button opens the account picker for a result with request code 101.
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        // totalcoins is seeded with 77, so the later "0" proves that the signup and appOpen
        // replies overwrote it.
        PrefsHelper.putString(context, "totalcoins", "77");
        // These extras act as the picked account; displayName and photoUrl are expected to reach
        // MainActivity as the username and userimage extras.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("id", "g-42").putExtra("idToken", "tok-42").putExtra("email", "asha@mail.example")
                .putExtra("displayName", "Asha").putExtra("photoUrl", "https://img.example/a.png"));
        waitUntil(activity::isFinishing);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("Asha", main.getStringExtra("username"));
        assertEquals("https://img.example/a.png", main.getStringExtra("userimage"));
        int userId = prefs().getInt("userId", 0);
        String token = prefs().getString("securitytoken", null);
        assertEquals("0", prefs().getString("totalcoins", null));
        assertEquals("INR", prefs().getString("curency", null));
        assertEquals("true", prefs().getString("spinScratchtab", null));
        assertEquals("100 coins make INR 1.0", prefs().getString("tranTxt", null));
        // signIn with the same id "g-42" is expected to return the account created during this
        // flow, so the stored userId and token are compared with it.
        SignupResponse known = signIn("g-42");
        assertEquals(known.userId, userId);
        assertEquals(known.securityToken, token);
    }

    /** A result without an account stays; privacy/terms dialogs with Accept; BACK twice in 2 s exits. */
    @Test
    public void signInFailureLinksAndBack() {
        SignWithGplusActivity activity = launch(SignWithGplusActivity.class);
        activity.findViewById(R.id.signInButton).performClick();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Intents queued by the click are cleared so that the null check below sees only what the
        // cancelled result started.
        shadowOf(activity).clearNextStartedActivities();
        // RESULT_CANCELED with an empty Intent carries no account, so the screen must neither
        // navigate nor finish.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, new Intent());
        idle(100);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Each row pairs a dialog title with the URL its WebView must load; ids below are in the
        // same order.
        String[][] links = {{"Privacy Policy", "https://rewards.example/privacy-policy.html"},
                {"Terms Of Services", "https://rewards.example/terms-conditions.html"}};
        int[] ids = {R.id.txt_privacy, R.id.txt_termcondition};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(ids[i]).performClick();
            AlertDialog dialog = latestAlert();
            assertTrue(dialog.isShowing());
            assertEquals(links[i][0], shadowOf(dialog).getTitle().toString());
            // The dialog's custom view is a WebView, and its shadow reports the last loaded URL.
            assertEquals(links[i][1], shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl());
            assertEquals("Accept", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(1);
            assertFalse(dialog.isShowing());
        }

        // BACK trace: the first press toasts and arms a 2 s window. After 2001 the window has
        // lapsed, so the second press only re-arms it. The third press, 1500 later, falls inside
        // the new window and finishes.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        idle(2001);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle(1500);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The menu shows the privacy and terms pages with title and URL; BACK returns to the dashboard. */
    @Test
    public void privacyAndTermsPages() {
        MainActivity activity = launch(MainActivity.class);
        int[] items = {R.id.action_privacy, R.id.action_terms};
        String[] titles = {"Privacy Policy", "Terms of Services"};
        // The dashboard title is captured first so that BACK can be checked to restore it.
        String dashboardTitle = activity.getActionBar().getTitle().toString();
        String[] urls = {"https://rewards.example/privacy-policy.html", "https://rewards.example/terms-conditions.html"};
        for (int i = 0; i < 2; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            idle(1);
            Object page = activity.getFragmentManager().findFragmentById(R.id.frame_container);
            assertEquals(i == 0 ? PrivacyPolicyFragment.class : TermsFragment.class, page.getClass());
            // The page title is "Terms of Services", unlike the sign-in dialog's "Terms Of
            // Services", so each screen's casing is asserted separately.
            assertEquals(titles[i], activity.getActionBar().getTitle().toString());
            // Each fragment class exposes its own webView field, so the cast is chosen by i.
            WebView web = i == 0 ? ((PrivacyPolicyFragment) page).webView : ((TermsFragment) page).webView;
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            activity.onBackPressed();
            idle(1);
            assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof DashboardFragment);
            assertEquals(dashboardTitle, activity.getActionBar().getTitle().toString());
            assertFalse(activity.isFinishing());
        }
    }

    /** Sign out clears prefs, opens sign-in and finishes MainActivity. */
    @Test
    public void signOutClearsPrefs() throws Exception {
        signIn("leaving-user");
        MainActivity activity = launch(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_signout);
        waitUntil(activity::isFinishing);
        // getAll().isEmpty() requires every key in the file to be gone, not only the session keys.
        assertTrue(prefs().getAll().isEmpty());
        assertStarted(activity, SignWithGplusActivity.class);
    }

    /** Up arrow and BACK close the screen; the interstitial is destroyed with it. */
    @Test
    public void upAndBackCloseScreen() {
        // Built through a controller rather than launch so the test can drive pause, stop and
        // destroy itself.
        ActivityController<GamesActivity> controller = Robolectric.buildActivity(GamesActivity.class).setup();
        GamesActivity games = controller.get();
        // A fresh ad is put into the field so that its destroyed flag reflects only what the
        // activity does with it.
        InterstitialAd ad = new InterstitialAd(games, "x");
        games.interstitialAd = ad;
        // Up returns true and finishes the screen, yet the ad survives until the destroy step,
        // which is what releases it.
        assertTrue(games.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(games.isFinishing());
        assertFalse(ad.destroyed);
        controller.pause().stop().destroy();
        assertTrue(ad.destroyed);

        GamesActivity other = launch(GamesActivity.class);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
