/*
 * Starts MainActivity under Robolectric and checks what it does at startup, apart from its tabs.
 * The first test checks three things: the system status bar height stored as a string under
 * "height", the device registered with its UUID, and a banner asked for. Both requests only show
 * in the log, so the test waits on ShadowLog. The second test starts the screen three times and
 * changes the ad switch and user type between starts, so that only the third start may ask for a
 * banner.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.util.DeviceUuidFactory;
import com.syrodor.chargingtoneapp.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What MainActivity does on start besides its tabs (AppStartTest walks those). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void startSavesBarHeightRegistersDeviceAndRequestsBanner() {
        // A stored "0" turns the ad switch on, as the InitAdConfig checks in HelpersTest show.
        SPUtils.getInstance().put("app.ad.switch", "0");
        Robolectric.buildActivity(MainActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();

        Resources res = app.getResources();
        // Reads the same system dimension the screen reads, so the stored string can be compared
        // exactly.
        int bar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(bar > 0);
        assertEquals(String.valueOf(bar), SharedPreferencesUtil.getString(app, "height", null));

        String imei = DeviceUuidFactory.getInstance(app).getDeviceUuid().toString();
        // Both requests answer asynchronously, so the test waits until both log lines are present
        // before checking their content.
        TestSupport.waitUntil(() -> logged("DeviceUtils", "addDevice:") && logged("MainActivity", "banner "));
        assertTrue(logged("DeviceUtils", "\"code\":\"0\",\"msg\":\"success\",\"data\":{\"imei\":\"" + imei + "\""));
        assertTrue(logged("MainActivity", "banner fail:")); // the ad stand-in has no ad
    }

    @Test
    public void noBannerWhenAdsAreOffOrTheUserIsVip() {
        // The first start has ads switched off and the second has ads on but a VIP user type, so
        // neither should ask for a banner.
        SPUtils.getInstance().put("app.ad.switch", "1");
        Robolectric.buildActivity(MainActivity.class).setup();
        SPUtils.getInstance().put("app.ad.switch", "0");
        SPUtils.getInstance().put("user_type", "1");
        Robolectric.buildActivity(MainActivity.class).setup();
        // a third start that does ask: when its banner answer is in, the first two would have been too
        SPUtils.getInstance().put("user_type", "0");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitUntil(() -> logged("MainActivity", "banner "));
        // Each start logs one DeviceUtils line, so three entries mean all three starts have got
        // this far.
        TestSupport.waitUntil(() -> ShadowLog.getLogsForTag("DeviceUtils").size() == 3);
        // Exactly one banner line means only the third start asked.
        assertEquals(1, ShadowLog.getLogsForTag("MainActivity").stream().filter(l -> l.msg.startsWith("banner ")).count());
    }

    /**
     * Substring match over every message logged under the tag.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }
}
