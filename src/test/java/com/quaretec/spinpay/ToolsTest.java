/*
 * Drives app screens under Robolectric and checks what they toast, log, load and show, then checks
 * the crash reporter's records and native reports directly. The screen tests launch an activity
 * through the base class, act on its views and read the shadows of toasts, logs and the WebView.
 * The record tests write each record through CodedOutputStream into memory and decode it with
 * protobuf's CodedInputStream into one flat text of field numbers and values. A single string
 * comparison then covers every field, its order and the length prefix.
 */
package com.quaretec.spinpay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import app.ui.fragment.ConverterFragment;
import app.ui.fragment.HistoryFragment;
import c.d.a.e.CodedOutputStream;
import c.d.a.e.CrashlyticsController;
import c.d.a.e.Report;
import c.d.a.e.s;
import c.d.a.e.w;
import c.d.a.e.w0;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.quaretec.spinpay.activities.GamesActivity;
import com.quaretec.spinpay.activities.RewardConverterActivity;
import com.quaretec.spinpay.activities.ShowRewardedAds;
import com.quaretec.spinpay.activities.TestingActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import io.fabric.sdk.android.services.common.IdManager.DeviceIdentifierType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ToolsTest extends AppTestBase {

    /** Tabs swap the fragments; the amount and UPI spinners toast or set the hint. */
    @Test
    public void converterTabsAndSpinners() {
        RewardConverterActivity activity = launch(RewardConverterActivity.class);
        idle(100);
        // The converter fragment is shown first; the clicks below show that the first tab shows
        // the converter and the second shows the history.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof ConverterFragment);
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        tabs.getChildAt(1).performClick();
        idle(100);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof HistoryFragment);
        tabs.getChildAt(0).performClick();
        idle(100);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof ConverterFragment);
        // Position 0 of the amount spinner is the prompt, so the selection made at startup must
        // not toast.
        assertFalse(ShadowToast.showedToast("Selected: Choose one"));
        Spinner amount = activity.findViewById(R.id.spin_amount_convert);
        amount.setSelection(2);
        idle(100);
        assertEquals("Selected: Pay 20", ShadowToast.getTextOfLatestToast());
        // The count is taken before the prompt is reselected, so the check proves that reselecting
        // it adds no toast.
        int shown = ShadowToast.shownToastCount();
        amount.setSelection(0);
        idle(100);
        assertEquals(shown, ShadowToast.shownToastCount());
        Spinner upi = activity.findViewById(R.id.spin_payment1);
        upi.setSelection(1);
        idle(100);
        // Picking the second UPI entry puts its name in the mobile field's hint rather than
        // toasting.
        assertEquals("Paytm", ((EditText) activity.findViewById(R.id.et_convertmobile)).getHint().toString());
        // Cleared so the latest toast can only come from selecting the UPI prompt.
        ShadowToast.reset();
        upi.setSelection(0);
        idle(100);
        assertEquals("Please select valid UPI", ShadowToast.getTextOfLatestToast());
    }

    /** The game page loads with JavaScript and links stay inside the view. */
    @Test
    public void gamesWebView() {
        WebView web = launch(GamesActivity.class).findViewById(R.id.webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://arcade.example/cricket-game/index.html", shadowOf(web).getLastLoadedUrl());
        // Returning true means the view handles the link itself, and the last loaded URL shows it
        // was loaded in the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://arcade.example/next.html"));
        assertEquals("https://arcade.example/next.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Both ad test screens initialise the ads and their button shows an ad. */
    @Test
    public void adTestScreens() {
        TestingActivity testing = launch(TestingActivity.class);
        // The testing screen's button reports under the "testing" log tag, with the finish state
        // and placement in the message.
        testing.findViewById(R.id.btn_ads).performClick();
        assertTrue(ShadowLog.getLogsForTag("testing").stream()
                .anyMatch(l -> l.msg.equals("onUnityAdsError:1 COMPLETED s: levelcomplete5")));
        ShowRewardedAds rewarded = launch(ShowRewardedAds.class);
        // Counted before the click, so the check below proves that the rewarded screen's button
        // logs nothing under that tag.
        int logs = ShadowLog.getLogsForTag("testing").size();
        rewarded.findViewById(R.id.btn_ads).performClick();
        assertEquals(logs, ShadowLog.getLogsForTag("testing").size());
        assertTrue(UnityAds.isReady("rewardedVideo"));
        List<String> seen = new ArrayList<>();
        // A recording listener is registered so that the second click's start and finish
        // callbacks, and their order, can be checked.
        UnityAds.initialize(rewarded, "g", new IUnityAdsListener() {
            public void onUnityAdsReady(String s) { }
            public void onUnityAdsStart(String s) { seen.add("start " + s); }
            public void onUnityAdsFinish(String s, UnityAds.FinishState f) { seen.add(f + " " + s); }
            public void onUnityAdsError(UnityAds.UnityAdsError e, String s) { }
        });
        rewarded.findViewById(R.id.btn_ads).performClick();
        assertEquals(List.of("start rewardedVideo", "COMPLETED rewardedVideo"), seen);
    }

    /** The app and device records read back with their values, in order, length-prefixed. */
    @Test
    public void crashSessionRecords() throws Exception {
        CrashlyticsController config = new CrashlyticsController("app-1", "1.2");
        // The expected text is record field 7, with the texts as fields 1 to 5 in constructor
        // order, retry count 3 as field 6 and the version as field 7.
        assertEquals("7: 1=sess 2=app-1 3=report 4=file 5=key 6=3 7=1.2",
                record(new s(config, "sess", "report", "file", "key", 3)));
        // A LinkedHashMap keeps insertion order, so the id entries are expected as aid, then uuid.
        Map<DeviceIdentifierType, String> ids = new LinkedHashMap<>();
        ids.put(DeviceIdentifierType.ANDROID_ID, "aid");
        ids.put(DeviceIdentifierType.INSTALLATION_UUID, "uuid");
        // True is written as varint 1 in field 10, and each id becomes its own nested field 11
        // holding a type number and the value.
        assertEquals("9: 3=4 4=" + Build.MODEL + " 5=2048 6=1000 7=5000000000 10=1 11={ 1=100 2=aid} 11={ 1=102 2=uuid}"
                + " 12=2 13=" + Build.MANUFACTURER + " 14=" + Build.PRODUCT,
                record(new w(config, 4, 2048, 1000L, 5_000_000_000L, true, ids, 2)));
        // With false and no id map, field 10 is 0 and no field 11 appears.
        assertEquals("9: 3=4 4=" + Build.MODEL + " 5=2048 6=1000 7=5000000000 10=0 12=2 13=" + Build.MANUFACTURER
                + " 14=" + Build.PRODUCT, record(new w(config, 4, 2048, 1000L, 5_000_000_000L, false, null, 2)));
    }

    /** A native report lists its files, names itself after the folder and removes it all. */
    @Test
    public void nativeCrashReport() throws Exception {
        File dir = Files.createTempDirectory("report").toFile();
        File one = new File(dir, "a.dmp");
        File two = new File(dir, "b.meta");
        assertTrue(one.createNewFile() && two.createNewFile());
        w0 report = new w0(dir);
        File[] files = report.getFiles();
        // Sorted so the check does not depend on the order in which getFiles lists the folder.
        Arrays.sort(files);
        assertArrayEquals(new File[] {one, two}, files);
        assertEquals(dir.getName(), report.getIdentifier());
        assertEquals(Report.Type.NATIVE, report.getType());
        report.remove();
        // remove must delete both files and then the emptied folder.
        assertFalse(one.exists() || two.exists() || dir.exists());
    }

    /**
     * Decodes one length-prefixed record: the outer tag must have wire type 2, and the length
     * varint must equal the bytes left exactly, so a wrong size or trailing data fails. The tag is
     * split into field number and wire type; for example, tag 58 gives 58 >>> 3 = 7 and 58 & 7 =
     * 2, so the result starts with "7:".
     */
    private static String record(CrashlyticsController.CodedOutputStreamWriteAction record) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = new CodedOutputStream(bytes);
        record.writeTo(out);
        out.flush();
        byte[] all = bytes.toByteArray();
        CodedInputStream in = CodedInputStream.newInstance(all);
        int tag = in.readTag();
        assertEquals(2, tag & 7);
        int length = in.readUInt32();
        assertEquals(all.length - in.getTotalBytesRead(), length);
        return (tag >>> 3) + ":" + fields(Arrays.copyOfRange(all, in.getTotalBytesRead(), all.length));
    }

    /**
     * Turns a message body into " field=value" pairs, each with a leading space, and stops when
     * readTag returns 0 at the end of input. Wire type 0 is read as a varint, so true gives
     * "10=1". Any other wire type is read as a length-prefixed value: field 11 is decoded
     * recursively inside braces, as in "11={ 1=100 2=aid}", and other fields are read as UTF-8
     * text.
     */
    private static String fields(byte[] body) throws Exception {
        CodedInputStream in = CodedInputStream.newInstance(body);
        StringBuilder text = new StringBuilder();
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            text.append(' ').append(tag >>> 3).append('=');
            if ((tag & 7) == 0) {
                text.append(in.readUInt64());
            } else {
                ByteString value = in.readBytes();
                text.append(tag >>> 3 == 11 ? "{" + fields(value.toByteArray()) + "}" : value.toStringUtf8());
            }
        }
        return text.toString();
    }
}
