/*
 * Base for Robolectric tests that drive real screens against a local HTTP server. Before each test
 * a fresh BackendServer starts and api.baseUrl is pointed at it, so y.h() builds a new Retrofit
 * client; after each test it is stopped. Helpers sign a user up and seed the preferences the
 * screens read, launch activities, and advance the paused main looper while real time passes so
 * server replies get delivered.
 */
package com.quaretec.spinpay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.model.SignupResponse;
import app.network.ApiService;
import app.util.PrefsHelper;
import b.v.y;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import server.BackendServer;

/** Starts the backend stand-in for each test and drives screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;
    protected Context context;
    private HttpServer broken;

    @Before
    public void startServer() {
        server = new BackendServer(0);
        server.start();
        // y.h() compares this property with its cached client's base URL, so the new value takes
        // effect on the next call.
        System.setProperty("api.baseUrl", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        // Set only in tests that called serveHttpErrors; stop(0) closes it without waiting for
        // open exchanges.
        if (broken != null) {
            broken.stop(0);
        }
    }

    /** Points the app at a local server that answers every call with HTTP 500. */
    protected void serveHttpErrors() throws IOException {
        broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            // A length of -1 means the 500 is sent with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        broken.start();
        // Replaces the URL set in startServer, so later y.h() calls build a client for this server
        // instead.
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
    }

    /** Signs a user up with the server and stores what the sign-in and splash screens store. */
    protected SignupResponse signIn(String socialId) throws Exception {
        // execute() runs the sign-up synchronously on the test thread, so the reply is in hand
        // before the preferences are written.
        SignupResponse user = y.h().create(ApiService.class).signUp("35", "dev", "phone", "google", socialId,
                socialId + "@mail.example", "Tester", null, "", "1.2", 2, "", "", "", "", "", "").execute().body();
        // The same keys the screens read, with coins, amount and currency reset to a zero balance
        // in INR.
        PrefsHelper.putInt(context, "userId", user.userId);
        PrefsHelper.putString(context, "securitytoken", user.securityToken);
        PrefsHelper.putString(context, "versionName", "1.2");
        PrefsHelper.putInt(context, "versionCode", 2);
        PrefsHelper.putString(context, "userFrom", "tester");
        PrefsHelper.putString(context, "totalcoins", "0");
        PrefsHelper.putString(context, "totalamount", "0.0");
        PrefsHelper.putString(context, "curency", "INR");
        return user;
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible, so its views are laid out on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper, letting real time pass for the server's replies, until done holds. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 seconds; the final assert checks once more, so a condition met right
        // at the deadline still passes.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // The main looper is paused under Robolectric, so posted Retrofit callbacks run only
            // when it is idled; the sleep gives server threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static void waitForToast() throws InterruptedException {
        // The count is taken first, so only a toast shown after this call ends the wait.
        int before = ShadowToast.shownToastCount();
        waitUntil(() -> ShadowToast.shownToastCount() > before);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts a user can see in a view tree, in order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped; a view's own text comes before its children's, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
