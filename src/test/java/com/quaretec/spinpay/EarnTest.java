/*
 * Tests the earning screens end to end: each signs a fresh user up with the local server, launches
 * a screen, acts through clicks and synthetic touches, and checks what the screen shows and what
 * the server then reports. serverCoins and transactions read the server's balance and ledger for
 * the stored user, so a credit can be confirmed. Server fields such as spinsPerUser, cardsPerUser
 * and quizzesPerUser are changed before the following sign-in, and waitUntil and idle bridge the
 * asynchronous replies and delays.
 */
package com.quaretec.spinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.network.ApiService;
import app.util.PrefsHelper;
import b.v.y;

import com.quaretec.spinpay.activities.GamesActivity;
import com.quaretec.spinpay.activities.OfferListsActivity;
import com.quaretec.spinpay.activities.QuizCategoryActivity;
import com.quaretec.spinpay.activities.RewardConverterActivity;
import com.quaretec.spinpay.activities.ScratchCardActivity;
import com.quaretec.spinpay.activities.ShareEarnActivity;
import com.quaretec.spinpay.activities.SingleQuizTestActivity;
import com.quaretec.spinpay.activities.SpinEarnActivity;
import com.quaretec.spinpay.activities.TransactionActivity;
import com.quaretec.spinpay.activities.WithdrawMoneyActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EarnTest extends AppTestBase {

    /**
     * The exact toast text the spin, scratch and quiz screens must show when nothing is left to
     * play.
     */
    private static final String WAIT = "You have to wait 30 mintues, Please complete Offers to Earn more Money.";

    private int serverCoins() throws Exception {
        // Calls openApp with the version values 1.2 and 2 that signIn stores, and reads the coin
        // field of the body.
        return y.h().create(ApiService.class).openApp(PrefsHelper.getInt(context, "userId", 0),
                PrefsHelper.getString(context, "securitytoken", ""), "1.2", 2).execute().body().coin;
    }

    private List<app.model.Transaction> transactions() throws Exception {
        // The spin test reads the last element of this list as the newest entry.
        return y.h().create(ApiService.class).getUserTransactions(PrefsHelper.getInt(context, "userId", 0),
                PrefsHelper.getString(context, "securitytoken", ""), "1.2", 2,
                PrefsHelper.getString(context, "userFrom", "")).execute().body().transactions;
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now and meta state is 0; the event goes straight to
        // the view's dispatchTouchEvent.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void sweep(View card, int rows) {
        // Each row gets 21 moves from x 0 to the full width, and rows are spaced evenly, e.g. 4
        // rows on a 200-pixel card give y of 40, 80, 120 and 160.
        for (int row = 1; row <= rows; row++) {
            for (int x = 0; x <= 20; x++) {
                touch(card, MotionEvent.ACTION_MOVE, x * card.getWidth() / 20f, row * card.getHeight() / (rows + 1f));
            }
        }
    }

    private static int bg(View v) {
        // Casts the background, so the view must have a ColorDrawable background, as the quiz
        // cards do.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /** Title, balance, spin/scratch row, cards for result refresh the balance, plain cards. */
    @Test
    public void dashboardShowsBalanceAndOpensScreens() throws Exception {
        signIn("dash");
        // Written after signIn, which stored 0 and 0.0, and before launch so the dashboard reads
        // these on create.
        PrefsHelper.putString(context, "totalcoins", "250");
        PrefsHelper.putString(context, "totalamount", "2.5");
        PrefsHelper.putString(context, "spinScratchtab", "true");
        MainActivity main = launch(MainActivity.class);
        String title = main.getActionBar().getTitle().toString();
        assertFalse(title.isEmpty());
        assertNotEquals(main.getString(R.string.app_name), title);
        assertEquals("2.5 INR", text(main, R.id.totalrupees));
        assertEquals("250", text(main, R.id.totalcoins));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_ll_spin_scratch).getVisibility());
        ShadowActivity shadow = shadowOf(main);
        int[] cards = {R.id.card_spinearn, R.id.card_scratch, R.id.card_witdthdraw, R.id.card_quiz};
        Class<?>[] screens = {SpinEarnActivity.class, ScratchCardActivity.class, WithdrawMoneyActivity.class,
                QuizCategoryActivity.class};
        // Request codes expected for each card in order; these screens must be started for a
        // result.
        int[] codes = {1001, 1002, 1003, 1008};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(codes[i], started.requestCode);
            // Changing the balance before delivering RESULT_OK checks that the dashboard re-reads
            // it on the result, e.g. for i = 2 it must show 302 and 3.02 INR.
            PrefsHelper.putString(context, "totalcoins", "30" + i);
            PrefsHelper.putString(context, "totalamount", "3.0" + i);
            shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
            assertEquals("3.0" + i + " INR", text(main, R.id.totalrupees));
            assertEquals("30" + i, text(main, R.id.totalcoins));
        }
        int[] plain = {R.id.card_games, R.id.card_offerwall, R.id.card_share, R.id.card_transaction,
                R.id.card_reward_convert};
        Class<?>[] plainScreens = {GamesActivity.class, OfferListsActivity.class, ShareEarnActivity.class,
                TransactionActivity.class, RewardConverterActivity.class};
        for (int i = 0; i < plain.length; i++) {
            main.findViewById(plain[i]).performClick();
            assertEquals(plainScreens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        // Visibility is read on create, so a new MainActivity is launched to see the row hidden.
        PrefsHelper.putString(context, "spinScratchtab", "false");
        assertEquals(View.GONE, launch(MainActivity.class).findViewById(R.id.main_ll_spin_scratch).getVisibility());
    }

    /**
     * Spins left, each spin of one screen credits its slot's coins and lowers the count; then Play toasts
     * the wait; a refused session toasts the system message; a lost connection closes the loading dialog.
     */
    @Test
    public void spinCreditsWhenAllowedAndWaitsOtherwise() throws Exception {
        // The user created by the next signIn must see two spins left, as the wait below expects.
        server.spinsPerUser = 2;
        signIn("spinner");
        SpinEarnActivity spin = launch(SpinEarnActivity.class);
        waitUntil(() -> text(spin, R.id.txt_spinleft).equals("2"));
        int total = 0;
        // left is the count expected after each spin, 1 then 0; label copies it into an
        // effectively final variable for the lambda.
        for (int left = 1; left >= 0; left--) {
            String label = String.valueOf(left);
            spin.findViewById(R.id.play).performClick();
            // Advances the main looper four seconds so delayed work on the spin screen runs before
            // the wait.
            idle(4000);
            waitUntil(() -> text(spin, R.id.txt_spinleft).equals(label));
            List<app.model.Transaction> done = transactions();
            // One ledger entry per spin so far: 1 after the first, 2 after the second.
            assertEquals(2 - left, done.size());
            app.model.Transaction last = done.get(done.size() - 1);
            assertEquals("SpinWheel", last.transName);
            // Amounts read like "12 coins"; the number must be 10, 11, 12 or 15, and the running
            // total must equal the server balance.
            int won = Integer.parseInt(last.amount.replace(" coins", ""));
            assertTrue(String.valueOf(won), List.of(10, 11, 12, 15).contains(won));
            total += won;
            assertEquals(total, serverCoins());
        }
        // With no spins left the wait toast appears at once, with no server reply awaited.
        spin.findViewById(R.id.play).performClick();
        assertEquals(WAIT, ShadowToast.getTextOfLatestToast());

        server.spinsPerUser = 0;
        signIn("waiter");
        SpinEarnActivity blocked = launch(SpinEarnActivity.class);
        waitUntil(() -> text(blocked, R.id.txt_spinleft).equals("0"));
        blocked.findViewById(R.id.play).performClick();
        assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
        idle(4000);
        assertEquals(0, serverCoins());

        // A wrong token makes the server reject the session, and the screen shows its message
        // after the System message: prefix.
        PrefsHelper.putString(context, "securitytoken", "wrong");
        launch(SpinEarnActivity.class);
        waitUntil(() -> "System message: Invalid user or session, please sign in again."
                .equals(ShadowToast.getTextOfLatestToast()));

        server.spinsPerUser = 1;
        signIn("offline");
        SpinEarnActivity lost = launch(SpinEarnActivity.class);
        waitUntil(() -> text(lost, R.id.txt_spinleft).equals("1"));
        // Stopping the server after the count loaded makes the next spin's request fail.
        server.stop();
        int toasts = ShadowToast.shownToastCount();
        lost.findViewById(R.id.play).performClick();
        idle(4000);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The failure path must still close the loading dialog, and so must a fresh launch while
        // the server is down.
        assertFalse(lost.progressDialog.isShowing());
        SpinEarnActivity down = launch(SpinEarnActivity.class);
        waitUntil(() -> !down.progressDialog.isShowing());
    }

    /** Count, number 5..15, past 20% submits and credits once, reload; blocked card swallows touches; offline. */
    @Test
    public void scratchCreditsOnceAndBlocksWhenNotAllowed() throws Exception {
        signIn("scratcher");
        ScratchCardActivity a = launch(ScratchCardActivity.class);
        // A new user starts with 5 cards and a hidden number from 5 to 15.
        waitUntil(() -> text(a, R.id.text_count).equals("5"));
        int number = Integer.parseInt(text(a, R.id.textView));
        assertTrue(String.valueOf(number), number >= 5 && number <= 15);
        View card = a.findViewById(R.id.scratchCard);
        int w = card.getWidth(), h = card.getHeight();
        assertTrue(w > 0 && h > 0);
        touch(card, MotionEvent.ACTION_DOWN, w / 2f, h / 2f);
        assertFalse(a.progressDialog.isShowing());
        int moves = 0;
        // Rows at 1/5 to 4/5 of the height, 21 moves each, stopping as soon as the submit dialog
        // shows; reaching it must take more than 10 moves.
        for (int row = 1; row < 5 && !a.progressDialog.isShowing(); row++) {
            for (int x = 0; x <= 20 && !a.progressDialog.isShowing(); x++, moves++) {
                touch(card, MotionEvent.ACTION_MOVE, x * w / 20f, row * h / 5f);
            }
        }
        assertTrue("submitted after " + moves + " moves", a.progressDialog.isShowing() && moves > 10);
        Dialog submitting = a.progressDialog;
        // Scratching after submit must not start a second request, so the same dialog object stays
        // in place.
        touch(card, MotionEvent.ACTION_MOVE, w / 2f, h - 1f);
        touch(card, MotionEvent.ACTION_MOVE, w - 1f, h - 1f);
        assertSame(submitting, a.progressDialog);
        waitUntil(() -> text(a, R.id.text_count).equals("4"));
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals("4", text(a, R.id.text_count));
        // The server credits exactly the revealed number, in one ledger entry.
        assertEquals(number, serverCoins());
        assertEquals(1, transactions().size());
        // Reload finishes the screen and starts it again with the same intent.
        a.findViewById(R.id.txReload).performClick();
        assertTrue(a.isFinishing());
        assertEquals(a.getIntent(), shadowOf(a).getNextStartedActivity());

        server.cardsPerUser = 0;
        signIn("blocked");
        ScratchCardActivity b = launch(ScratchCardActivity.class);
        waitUntil(() -> text(b, R.id.text_count).equals("0"));
        View blocked = b.findViewById(R.id.scratchCard);
        // Touching and moving on a blocked card must not submit; lifting the finger shows the wait
        // toast, exactly once.
        touch(blocked, MotionEvent.ACTION_DOWN, 0, 0);
        sweep(blocked, 1);
        assertFalse(b.progressDialog.isShowing());
        int toasts = ShadowToast.shownToastCount();
        touch(blocked, MotionEvent.ACTION_UP, w, h / 2f);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
        // Reload while blocked toasts the wait again instead of restarting.
        b.findViewById(R.id.txReload).performClick();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        assertEquals(0, serverCoins());

        server.cardsPerUser = 5;
        signIn("offline");
        ScratchCardActivity lost = launch(ScratchCardActivity.class);
        waitUntil(() -> text(lost, R.id.text_count).equals("5"));
        server.stop();
        // Four rows pass the reveal threshold, so a request goes to the stopped server and must
        // fail with the dialog closed.
        sweep(lost.findViewById(R.id.scratchCard), 4);
        waitUntil(() -> !lost.progressDialog.isShowing());
        ScratchCardActivity down = launch(ScratchCardActivity.class);
        waitUntil(() -> !down.progressDialog.isShowing());
    }

    /** Category rows, a tap opens the quiz for its category (103), the result reloads; not allowed toasts. */
    @Test
    public void quizCategoriesOpenQuizOrToastWait() throws Exception {
        signIn("quizzer");
        QuizCategoryActivity a = launch(QuizCategoryActivity.class);
        ViewGroup list = a.findViewById(R.id.recyler_quizcat);
        // Three categories arrive from the server; the third row is Maths and carries category id
        // 3.
        waitUntil(() -> list.getChildCount() == 3);
        View row = list.getChildAt(2);
        assertEquals("Maths", ((TextView) row.findViewById(R.id.post_title)).getText().toString());
        assertEquals("Quick sums", ((TextView) row.findViewById(R.id.sub_post)).getText().toString());
        row.findViewById(R.id.whole_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SingleQuizTestActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(103, started.requestCode);
        assertEquals(3, started.intent.getIntExtra("categoryId", 0));
        // RESULT_OK on request 103 makes the list finish and relaunch itself.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(QuizCategoryActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(a).clearNextStartedActivities();

        server.quizzesPerUser = 0;
        signIn("late");
        QuizCategoryActivity b = launch(QuizCategoryActivity.class);
        ViewGroup rows = b.findViewById(R.id.recyler_quizcat);
        waitUntil(() -> rows.getChildCount() == 3);
        // With no quizzes left, tapping a row only toasts the wait and starts nothing.
        rows.getChildAt(0).findViewById(R.id.whole_layout).performClick();
        assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    /** Paging, Next lock, green/red highlight and locks, Prev, dialog, SUBMIT adds 5 coins a right answer. */
    @Test
    public void quizPagesHighlightsAndCreditsRightAnswers() throws Exception {
        signIn("student");
        // Preset so the final balance shows 85 plus the coins earned.
        PrefsHelper.putString(context, "totalcoins", "85");
        Intent intent = new Intent(context, SingleQuizTestActivity.class).putExtra("categoryId", 1);
        SingleQuizTestActivity a = launch(SingleQuizTestActivity.class, intent);
        View next = a.findViewById(R.id.nextBtn), prev = a.findViewById(R.id.prevBtn);
        ViewGroup rv = a.findViewById(R.id.rv);
        int green = context.getColor(R.color.lightgreen), red = context.getColor(R.color.red);
        int[] cards = {R.id.firstcard, R.id.secondcard, R.id.thirdcard, R.id.fourthcard};
        String[] questions = {"1. How many days are in a leap year?", "2. Which is the largest ocean?",
                "3. How many continents are there?", "4. What colour do you get by mixing blue and yellow?"};
        // Each step is {question index, card tapped, correct card, go back with Prev if 0}; after
        // Prev then Next, question 2 is shown and answered again, so 3 of the 4 final answers are
        // right.
        int[][] steps = {{0, 1, 1, 1}, {1, 0, 2, 0}, {1, 1, 2, 1}, {2, 2, 2, 1}, {3, 1, 1, 1}};
        for (int[] s : steps) {
            // Exactly one page is bound at a time, and it shows the expected question.
            waitUntil(() -> rv.getChildCount() == 1 && text(a, R.id.questions).equals(questions[s[0]]));
            assertEquals(s[0] > 0, prev.isEnabled());
            assertFalse(next.isEnabled());
            View chosen = a.findViewById(cards[s[1]]);
            chosen.performClick();
            // Besides the click, a down and an up touch are sent to the card, and a short idle
            // lets any posted work run.
            touch(chosen, MotionEvent.ACTION_DOWN, 1, 1);
            touch(chosen, MotionEvent.ACTION_UP, 1, 1);
            idle(10);
            assertTrue(next.isEnabled());
            // The tapped card turns green if right and red if wrong, and all four cards then lock.
            assertEquals(s[1] == s[2] ? green : red, bg(chosen));
            for (int c = 0; c < 4; c++) {
                assertFalse(a.findViewById(cards[c]).isEnabled());
            }
            idle(1000);
            // A second later the correct card shows green either way.
            assertEquals(green, bg(a.findViewById(cards[s[2]])));
            if (s[3] == 0) {
                prev.performClick();
                waitUntil(() -> rv.getChildCount() == 1 && text(a, R.id.questions).equals(questions[0]));
                assertFalse(prev.isEnabled());
                // Question 1 is already answered, so Next is enabled at once on going back.
                assertTrue(next.isEnabled());
            }
            next.performClick();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congratulations!!", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("You have answered 3 out of 4"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(a::isFinishing);
        assertEquals("Submit Successlly.", ShadowToast.getTextOfLatestToast());
        // 3 right answers at 5 coins each: 85 + 15 = 100 coins stored, the amount stored as 1.0,
        // and a server balance of 15.
        assertEquals("100", PrefsHelper.getString(context, "totalcoins", ""));
        assertEquals("1.0", PrefsHelper.getString(context, "totalamount", ""));
        assertEquals(15, serverCoins());
    }
}
