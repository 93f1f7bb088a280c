/*
 * Robolectric tests of SplashActivity's start: refusing the consent dialog, and storing into
 * SPUtils preferences the config rows it fetches from the BackendServer started by
 * TestSupport.reset. start launches the activity, agrees when a dialog is expected, and then polls
 * until MainActivity has been started and all four KEYS are stored. The tests change
 * BackendServer.CONFIG and put the original rows back in finally blocks, because ensureStarted
 * shares that map across sandboxes in the JVM. Whether the splash ad ran is judged by log lines
 * under the tag SplashActivity that begin with "splash ".
 */
package com.syrodor.chargingtoneapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.MainActivity;
import com.syrodor.chargingtoneapp.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

/** The consent dialog, the remote config stored at start, the splash ad path. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The four config keys. start removes them before each launch, so waiting until all four are
     * present shows that the current launch wrote them.
     */
    private static final String[] KEYS = {"app.ad.switch", "app.qq.group.switch", "app.wx.group.switch", "app.frequently.switch"};
    /**
     * The value expected when no backend row, or no usable remark, exists for a key.
     */
    private static final String NO_ROW = "jIpJeOd8X160KXJZaLxDjBGn509gEuAK"; // the code's own default

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void refusingConsentExits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // An always-true condition idles the main looper once, which runs the work posted by the
        // refusal click.
        TestSupport.waitUntil(() -> true);

        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SPUtils.getInstance().contains("app.ad.switch")); // nothing asked without consent
        // the refusal is not remembered: the next start asks again
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() != consent && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startStoresTheBackendRows() {
        // Keeps the original rows so the finally block can restore them for other tests.
        Map<String, String> ad = BackendServer.CONFIG.get("app.ad.switch");
        Map<String, String> qq = BackendServer.CONFIG.get("app.qq.group.switch");
        try {
            start(true);
            assertEquals("0", sp("app.ad.switch"));
            assertEquals(ad.get("adType"), sp("app.ad.type"));
            assertEquals(ad.get("payType"), sp("app.pay.switch"));
            assertEquals(qq.get("remark"), sp("app.qq.group.switch")); // "0" is replaced by the remark
            assertEquals(BackendServer.CONFIG.get("app.wx.group.switch").get("configValue"), sp("app.wx.group.switch"));
            Map<String, String> faq = BackendServer.CONFIG.get("app.frequently.switch");
            assertEquals(faq.get("configValue"), sp("app.frequently.switch"));
            assertEquals(faq.get("remark"), sp("frequently"));
            // switch "0": the placement from the backend reached the ad stand-in before MainActivity
            assertTrue(splashAdLogged());

            // second start: consent remembered; switch "1" with no ad type, QQ "0" without a remark
            BackendServer.CONFIG.put("app.ad.switch", row(ad, "configValue", "1", "adType", "", "payType", "1"));
            BackendServer.CONFIG.put("app.qq.group.switch", row(qq, "remark", ""));
            // Clears the log so splashAdLogged sees only the second start.
            ShadowLog.clear();
            start(false);
            assertEquals("1", sp("app.ad.switch"));
            // An empty adType from the backend must be stored as "csjad", and the QQ switch with
            // an empty remark falls back to NO_ROW.
            assertEquals("csjad", sp("app.ad.type"));
            assertEquals("1", sp("app.pay.switch"));
            assertEquals(NO_ROW, sp("app.qq.group.switch"));
            assertFalse(splashAdLogged());
        } finally {
            BackendServer.CONFIG.put("app.ad.switch", ad);
            BackendServer.CONFIG.put("app.qq.group.switch", qq);
        }
    }

    @Test
    public void startStoresDefaultsWhenTheBackendHasNoRows() {
        Map<String, Map<String, String>> saved = new HashMap<>();
        for (String key : KEYS) {
            // remove returns each removed row so it can be put back after the test.
            saved.put(key, BackendServer.CONFIG.remove(key));
        }
        try {
            start(true);
            assertEquals("-1", sp("app.ad.switch"));
            assertEquals("csjad", sp("app.ad.type"));
            assertEquals("-1", sp("app.pay.switch"));
            assertEquals(NO_ROW, sp("app.qq.group.switch"));
            assertEquals(NO_ROW, sp("app.wx.group.switch"));
            assertEquals(NO_ROW, sp("app.frequently.switch"));
            // With no app.frequently.switch row, the "frequently" key must not be written at all.
            assertFalse(SPUtils.getInstance().contains("frequently"));
            assertFalse(splashAdLogged());
        } finally {
            BackendServer.CONFIG.putAll(saved);
        }
    }

    /** Starts the app (agreeing when the dialog shows), waits for MainActivity and the stored config. */
    private static void start(boolean dialogExpected) {
        // Counting the dialogs first lets the next assertion require exactly one new dialog on a
        // first start and none once consent is remembered.
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (String key : KEYS) {
            SPUtils.getInstance().remove(key);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(dialogExpected ? dialogs + 1 : dialogs, ShadowDialog.getShownDialogs().size());
        if (dialogExpected) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null
                && SPUtils.getInstance().getAll().keySet().containsAll(java.util.Arrays.asList(KEYS)));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private static boolean splashAdLogged() {
        return ShadowLog.getLogsForTag("SplashActivity").stream().anyMatch(l -> l.msg.startsWith("splash "));
    }

    private static String sp(String key) {
        return SPUtils.getInstance().getString(key, null);
    }

    /**
     * pairs alternate key and value. For example, row(qq, "remark", "") is qq with an empty
     * remark. An odd count throws at pairs[i + 1].
     */
    private static Map<String, String> row(Map<String, String> base, String... pairs) {
        Map<String, String> row = new LinkedHashMap<>(base);
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }
}
