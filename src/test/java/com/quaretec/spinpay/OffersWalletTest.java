/*
 * Robolectric tests for the offer wall, offer detail and its start routing, the two web screens,
 * withdrawal (consent, validation, success, failures), the share screen and the transaction list.
 * Most tests sign a user in through AppTestBase and seed balances directly in the "com.myspin"
 * prefs with put. Because server replies arrive asynchronously, tests wait on visible effects: row
 * counts, dialog titles, toasts or started intents. credit drives the lucky-coin API directly so
 * later screens see earned coins. agreedWithdraw, choose and withdrawToast build the withdraw
 * screen's state step by step.
 */
package com.quaretec.spinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import app.model.SignupResponse;
import app.network.ApiService;
import b.v.y;

import com.quaretec.spinpay.activities.Activity_Webview;
import com.quaretec.spinpay.activities.OfferDetailActivity;
import com.quaretec.spinpay.activities.OfferListsActivity;
import com.quaretec.spinpay.activities.ShareEarnActivity;
import com.quaretec.spinpay.activities.TransactionActivity;
import com.quaretec.spinpay.activities.WebViewActivity;
import com.quaretec.spinpay.activities.WithdrawMoneyActivity;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class OffersWalletTest extends AppTestBase {

    /**
     * A two-step credit: getLuckyCoin hands back a luckyToken that submitLuckyCoin must echo, with
     * the same user, session and arguments. A 200 status confirms the coins (a string such as
     * "500") were booked, which later shows as a "500 coins" transaction row.
     */
    private void credit(SignupResponse u, String coins) throws Exception {
        ApiService api = y.h().create(ApiService.class);
        String token = api.getLuckyCoin(u.userId, u.securityToken, "1.2", 2, "SpinWheel", "tester")
                .execute().body().luckyToken;
        assertEquals(200, api.submitLuckyCoin(u.userId, u.securityToken, "1.2", 2, "SpinWheel", token, coins,
                "tester").execute().body().status);
    }

    /**
     * Rows are attached after the server reply. The wait needs exactly count children, so a list
     * that settles at another size never satisfies it.
     */
    private static ViewGroup rows(Activity a, int id, int count) throws InterruptedException {
        ViewGroup list = a.findViewById(id);
        waitUntil(() -> list.getChildCount() == count);
        return list;
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * peek waits without consuming, then get consumes, so each intent is returned once and the
     * next call sees the one after it.
     */
    private static Intent nextStarted(Activity a) throws InterruptedException {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private void put(String key, String value) {
        context.getSharedPreferences("com.myspin", 0).edit().putString(key, value).commit();
    }

    /**
     * Matching on the title, not just on presence, skips other alerts or a progress dialog that
     * may be the latest while a reply is pending. String.valueOf turns a null title into "null"
     * instead of throwing.
     */
    private static AlertDialog waitDialog(String title) throws InterruptedException {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Offer wall rows show the offers and a tap opens that offer's detail page. */
    @Test
    public void offerWallListsOffersAndOpensDetail() throws Exception {
        signIn("offers");
        OfferListsActivity a = launch(OfferListsActivity.class);
        ViewGroup list = rows(a, R.id.recycler_view, 4);
        View first = list.getChildAt(0);
        assertEquals("Daily Bonus Page", text(first, R.id.txt_title));
        assertEquals("Open the daily bonus page in your browser and stay on it for a minute to collect your",
                text(first, R.id.txt_description));
        assertEquals("50", text(first, R.id.offer_amount));
        assertEquals("Coins", text(first, R.id.register));
        assertEquals("Visit", text(first, R.id.offertype));
        assertEquals("Install the puzzle game and finish level 3.", text(list.getChildAt(1), R.id.txt_description));
        ImageView image = first.findViewById(R.id.image_view);
        // mResource is read by reflection to confirm the placeholder drawable was set; the
        // non-null drawable shows it was applied.
        assertEquals(R.drawable.placeholder, (int) ReflectionHelpers.getField(image, "mResource"));
        assertTrue(image.getDrawable() != null);
        // Positions are zero-based, so index 2 is the third row: offer id 3, "Short Survey".
        list.getChildAt(2).findViewById(R.id.whole_layout).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(OfferDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Short Survey", started.getStringExtra("offerName"));
        assertEquals(3, started.getIntExtra("offerId", 0));
    }

    /**
     * Opens the detail screen for one offer id with a generated name, e.g. id 2 gives "Offer 2".
     */
    private OfferDetailActivity detail(int id) {
        return launch(OfferDetailActivity.class, new Intent(context, OfferDetailActivity.class)
                .putExtra("offerId", id).putExtra("offerName", "Offer " + id));
    }

    /** Offer detail shows the offer and "start offer now" opens an app offer in Activity_Webview. */
    @Test
    public void offerDetailShowsOfferAndStartsAppOffer() throws Exception {
        signIn("detail");
        OfferDetailActivity a = detail(2);
        ViewGroup steps = rows(a, R.id.recyler_view_instruction, 2);
        assertEquals("Install Puzzle Game", text(a, R.id.txt_title));
        assertEquals("200", text(a, R.id.offer_amount));
        assertEquals("Coins", text(a, R.id.register));
        assertEquals("com.example.puzzlegame - install from the store, open it and finish the first three l",
                text(a, R.id.txt_description));
        assertEquals("Step 2", text(steps.getChildAt(1), R.id.propertyname));
        assertEquals("Finish level 3", text(steps.getChildAt(1), R.id.propertyvalue));
        // Rich text is loaded into WebViews as data, so the shadow's last load data is searched
        // instead of a TextView.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.txtdescription)).getLastLoadData().data
                .contains("Install the puzzle game and finish level 3."));
        assertTrue(shadowOf((WebView) a.findViewById(R.id.offer_details)).getLastLoadData().data
                .contains("<p>Install and play until level 3.</p>"));
        a.findViewById(R.id.startoffernow).performClick();
        Intent started = nextStarted(a);
        assertEquals(Activity_Webview.class.getName(), started.getComponent().getClassName());
        assertEquals("market://details?id=com.example.puzzlegame", started.getStringExtra("URL"));
    }

    /** Browser and web offers route to a VIEW intent and WebViewActivity; an inactive offer only toasts. */
    @Test
    public void offerStartRoutesByActionType() throws Exception {
        signIn("routes");
        // Routing by offer id: 1 goes to a VIEW intent, 3 to WebViewActivity with its URL, and 4
        // is inactive and must only toast.
        OfferDetailActivity browser = detail(1);
        browser.findViewById(R.id.startoffernow).performClick();
        Intent view = nextStarted(browser);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://rewards.example/daily", view.getDataString());
        OfferDetailActivity web = detail(3);
        web.findViewById(R.id.startoffernow).performClick();
        Intent page = nextStarted(web);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://rewards.example/survey", page.getStringExtra("URL"));
        OfferDetailActivity inactive = detail(4);
        idle(100);
        inactive.findViewById(R.id.startoffernow).performClick();
        waitForToast();
        assertEquals("System message: This offer is no longer available", ShadowToast.getTextOfLatestToast());
        // Idling after the toast confirms that no delayed start follows it.
        idle(200);
        assertNull(shadowOf(inactive).getNextStartedActivity());
    }

    /**
     * Asserting the type makes the isShowing checks below fail clearly if another dialog is on
     * top.
     */
    private static Dialog progress() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ProgressDialog);
        return d;
    }

    /** Both web screens load the URL under a progress dialog; Activity_Webview hands store links out. */
    @Test
    public void webPagesLoadUrlAndHandOffStoreLinks() throws Exception {
        String url = "https://rewards.example/survey";
        WebViewActivity w = launch(WebViewActivity.class, new Intent(context, WebViewActivity.class).putExtra("URL", url));
        assertEquals(url, shadowOf(w.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(w.webView).getWebViewClient();
        // The client callbacks are invoked directly: finish then start here, and start then finish
        // for Activity_Webview, so both transitions of the progress dialog are covered on each
        // screen.
        client.onPageFinished(w.webView, url);
        assertFalse(progress().isShowing());
        client.onPageStarted(w.webView, url, null);
        assertTrue(progress().isShowing());

        Intent intent = new Intent(context, Activity_Webview.class).putExtra("URL", url);
        Activity_Webview a = launch(Activity_Webview.class, intent);
        assertEquals(url, shadowOf(a.webView).getLastLoadedUrl());
        client = shadowOf(a.webView).getWebViewClient();
        client.onPageStarted(a.webView, url, null);
        assertTrue(progress().isShowing());
        client.onPageFinished(a.webView, url);
        assertFalse(progress().isShowing());
        // An ordinary https link stays in the same WebView (true, nothing started, not finishing).
        // market: and Play Store links are handed to a VIEW intent and the screen finishes.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "https://rewards.example/next"));
        assertEquals("https://rewards.example/next", shadowOf(a.webView).getLastLoadedUrl());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        client.shouldOverrideUrlLoading(a.webView, "market://details?id=x");
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=x", market.getDataString());
        assertTrue(a.isFinishing());

        // A second instance is needed because the first one finished on the market link.
        Activity_Webview b = launch(Activity_Webview.class, intent);
        String play = "https://play.google.com/store/apps/details?id=x";
        shadowOf(b.webView).getWebViewClient().shouldOverrideUrlLoading(b.webView, play);
        Intent store = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(play, store.getDataString());
        assertTrue(b.isFinishing());
    }

    /**
     * Accepting consent precedes the wallet data load. The threshold text "Minimum withdraw is INR
     * 1" marks the point where the reply has been applied.
     */
    private WithdrawMoneyActivity agreedWithdraw() throws InterruptedException {
        WithdrawMoneyActivity a = launch(WithdrawMoneyActivity.class);
        waitDialog("Withdraw Information").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Minimum withdraw is INR 1".equals(text(a, R.id.thresoldalert)));
        idle(100);
        return a;
    }

    /**
     * AdapterView delivers onItemSelected through a posted message, so idle(100) lets the
     * selection take effect.
     */
    private static void choose(WithdrawMoneyActivity a, int position) {
        a.amount.setSelection(position);
        idle(100);
    }

    /**
     * Reads the newest toast right after the click; when the click shows none, an earlier toast is
     * returned.
     */
    private static String withdrawToast(WithdrawMoneyActivity a) {
        a.withdrawNow.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Consent dialog, wallet data and every Withdraw Now validation path. */
    @Test
    public void withdrawConsentAndValidation() throws Exception {
        signIn("withdraw");
        put("totalamount", "3.0");
        put("totalcoins", "300");
        WithdrawMoneyActivity gone = launch(WithdrawMoneyActivity.class);
        // The texts mirror the seeded prefs: 3.0, INR and 300.
        assertEquals(Arrays.asList("3.0", "INR", "300"), Arrays.asList(text(gone, R.id.drawamount),
                text(gone, R.id.curency), text(gone, R.id.totalcoins)));
        // Declining consent must finish the screen.
        waitDialog("Withdraw Information").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertTrue(gone.isFinishing());

        WithdrawMoneyActivity a = agreedWithdraw();
        for (int id : new int[]{R.id.paytm, R.id.paypal, R.id.cardview_paytmNumner, R.id.cardview_paypal_email}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        Spinner amounts = a.amount;
        // Five entries: the "Select Amount" prompt at position 0 and four amounts at 1 to 4, the
        // last being "20"; position 2 is the second amount.
        assertEquals(5, amounts.getAdapter().getCount());
        assertEquals("Select Amount", amounts.getAdapter().getItem(0));
        assertEquals("20", amounts.getAdapter().getItem(4));
        // The validation order traced below: no amount gives a toast, then an empty mobile gives
        // an error, then an empty email, then no payment mode, then the balance checks.
        assertEquals("Select Amount", withdrawToast(a));
        choose(a, 2);
        EditText mobile = a.findViewById(R.id.mobile);
        EditText email = a.findViewById(R.id.email);
        a.withdrawNow.performClick();
        assertEquals("Paytm Mobile Required", String.valueOf(mobile.getError()));
        mobile.setText("9876543210");
        a.withdrawNow.performClick();
        assertEquals("PayPal Email Required", String.valueOf(email.getError()));
        email.setText("me@mail.example");
        assertEquals("Please select your payment mode.", withdrawToast(a));
        a.findViewById(R.id.paytm).performClick();
        // Changing totalamount between clicks changes the outcome, so the screen reads it from
        // prefs at click time. 0.5 is below the minimum of 1, 3.0 is reported insufficient for the
        // chosen amount, and "abc" cannot be parsed.
        put("totalamount", "0.5");
        assertEquals("Sorry! Minimum withdraw amount is INR1", withdrawToast(a));
        put("totalamount", "3.0");
        assertEquals("You don't have sufficient amount to withdraw.", withdrawToast(a));
        put("totalamount", "abc");
        a.withdrawNow.performClick();
        waitDialog("Number Format Exception");
    }

    /** A credited user withdraws via PayPal; balance saved and shown, message dialog, Ok closes. */
    @Test
    public void withdrawSucceedsWithChosenMode() throws Exception {
        // Crediting 500 gives the server a balance to redeem; the local prefs are seeded to match
        // (5.0 and 500).
        credit(signIn("rich"), "500");
        put("totalamount", "5.0");
        put("totalcoins", "500");
        WithdrawMoneyActivity a = agreedWithdraw();
        choose(a, 2);
        ((EditText) a.findViewById(R.id.mobile)).setText("9876543210");
        ((EditText) a.findViewById(R.id.email)).setText("me@mail.example");
        RadioButton paytm = a.findViewById(R.id.paytm);
        RadioButton paypal = a.findViewById(R.id.paypal);
        // The radio buttons are exclusive: choosing PayPal unchecks Paytm, and the message then
        // names the PayPal email.
        paytm.performClick();
        paypal.performClick();
        assertFalse(paytm.isChecked());
        assertTrue(paypal.isChecked());
        a.withdrawNow.performClick();
        AlertDialog done = waitDialog("Withdraw Message");
        assertEquals("Your withdraw request of INR 5 to me@mail.example is received.",
                String.valueOf(shadowOf(done).getMessage()));
        // On success both the prefs and the shown amount are zeroed before Ok is pressed.
        assertEquals("0.0", context.getSharedPreferences("com.myspin", 0).getString("totalamount", ""));
        assertEquals("0", context.getSharedPreferences("com.myspin", 0).getString("totalcoins", ""));
        assertEquals("0.0", text(a, R.id.drawamount));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(a.isFinishing());
    }

    /** A lost connection on redeem or wallet data clears the spinner; an HTTP error on wallet data toasts. */
    @Test
    public void withdrawErrorsToastAndClearSpinner() throws Exception {
        credit(signIn("unlucky"), "500");
        put("totalamount", "5.0");
        WithdrawMoneyActivity a = agreedWithdraw();
        choose(a, 2);
        ((EditText) a.findViewById(R.id.mobile)).setText("9876543210");
        ((EditText) a.findViewById(R.id.email)).setText("me@mail.example");
        a.findViewById(R.id.paytm).performClick();
        // The server is stopped only after the form is valid, so it is the redeem call itself that
        // fails; the progress dialog shows, then closes.
        server.stop();
        a.withdrawNow.performClick();
        assertTrue(a.progressDialog.isShowing());
        waitUntil(() -> !a.progressDialog.isShowing());

        WithdrawMoneyActivity b = launch(WithdrawMoneyActivity.class);
        waitDialog("Withdraw Information").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With no server the wallet data load fails. progressDialog can still be null before
        // loading starts, hence the null check.
        waitUntil(() -> b.progressDialog != null && !b.progressDialog.isShowing());

        serveHttpErrors();
        launch(WithdrawMoneyActivity.class);
        // The count is taken before consent, so only a toast from this wallet request ends the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        waitDialog("Withdraw Information").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("System message: "));
    }

    /** Invite text and amount shown, share sends text and link; a wrong token toasts the server's message. */
    @Test
    public void shareEarnSharesInvite() throws Exception {
        SignupResponse u = signIn("share");
        ShareEarnActivity a = launch(ShareEarnActivity.class);
        // The invite text embeds the user id as the code, and the shared text appends the invite
        // link carrying the same id.
        String invite = "Join and earn rewards, use my code " + u.userId;
        waitUntil(() -> invite.equals(text(a, R.id.txt_invite_text)));
        assertEquals("10", text(a, R.id.txt_invite_amount));
        a.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(invite + " https://rewards.example/invite/" + u.userId, send.getStringExtra(Intent.EXTRA_TEXT));

        // With a bad token, the rejection toast appears and the invite text stays empty.
        put("securitytoken", "bad");
        ShareEarnActivity bad = launch(ShareEarnActivity.class);
        waitUntil(() -> "System message: Invalid user or session, please sign in again."
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(bad, R.id.txt_invite_text));
    }

    /** A credited spin shows as a transaction row. */
    @Test
    public void transactionsListCreditedSpin() throws Exception {
        credit(signIn("history"), "500");
        TransactionActivity a = launch(TransactionActivity.class);
        // One credit gives exactly one row. The serial number starts at 1, the amount carries a "
        // coins" suffix, the date is today in ISO form and the time is HH:mm:ss.
        View row = rows(a, R.id.recycler_view, 1).getChildAt(0);
        assertEquals("1", text(row, R.id.srno));
        assertEquals("SpinWheel", text(row, R.id.transName));
        assertEquals("500 coins", text(row, R.id.transamount));
        assertEquals(LocalDate.now().toString(), text(row, R.id.transactiondate));
        assertTrue(text(row, R.id.transactiontime).matches("\\d\\d:\\d\\d:\\d\\d"));
    }
}
