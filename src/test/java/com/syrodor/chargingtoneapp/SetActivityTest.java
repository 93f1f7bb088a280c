/*
 * Robolectric tests for the settings screen. The first test runs while logged out. It checks the
 * version text, that the two policy rows open CommentActivity with their title and keyword, and
 * that the recommend switch flips a stored "1"/"0" value. It also checks the delay before the
 * cache-cleared toast and the feedback path for each ad setting. The second test logs out, then
 * deregisters with a fresh login, and then deregisters with a token the backend no longer accepts.
 * userInfoCode checks the backend directly, outside the app.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.syrodor.chargingtoneapp.activity.CommentActivity;
import com.syrodor.chargingtoneapp.activity.FeedBackActivity;
import com.syrodor.chargingtoneapp.activity.SetActivity;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void pagesSwitchCacheAndRating() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("1.1.9", ((TextView) set.findViewById(R.id.version_txt)).getText().toString());
        // With no login after reset, the logout row is hidden.
        assertEquals(View.GONE, set.findViewById(R.id.login_out_container).getVisibility());

        set.findViewById(R.id.ll_zc).performClick();
        Intent page = shadowOf(set).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertEquals("app.privacy.url", page.getStringExtra("keyword"));
        set.findViewById(R.id.ll_xy).performClick();
        page = shadowOf(set).getNextStartedActivity();
        assertEquals("用户协议", page.getStringExtra("title"));
        assertEquals("app.protocol.url", page.getStringExtra("keyword"));

        View switcher = set.findViewById(R.id.switcher);
        // Each click flips the stored value; from the reset state, the first click gives "1" and
        // the second gives "0".
        switcher.performClick();
        assertEquals("1", SPUtils.getInstance().getString("app.recommend.switch"));
        switcher.performClick();
        assertEquals("0", SPUtils.getInstance().getString("app.recommend.switch"));

        set.findViewById(R.id.clear_cache_container).performClick();
        // No toast after 1900 ms but one after another 100 ms, which places the clear-cache delay
        // between 1900 and 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());

        // ads off: 吐槽 opens the feedback form directly
        set.findViewById(R.id.comment_container).performClick();
        // A wait whose condition is already true lets queued main-looper work run, so the started
        // activity is recorded before it is read.
        TestSupport.waitUntil(() -> true);
        assertEquals(FeedBackActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // ads on: rate-or-feedback question first
        SPUtils.getInstance().put("app.ad.switch", "0");
        set.findViewById(R.id.comment_container).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("动动手给应用打个分吧！", shadowOf(ask).getMessage().toString());
        // The earlier FeedBackActivity intent was consumed above, so a null here shows that the
        // dialog opened and nothing was started directly.
        assertNull(shadowOf(set).getNextStartedActivity());
        // The negative button of the rating question leads to the feedback form.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitUntil(() -> true);
        assertEquals(FeedBackActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutAndDeregister() throws Exception {
        TestSupport.login();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(View.VISIBLE, set.findViewById(R.id.login_out_container).getVisibility());
        set.findViewById(R.id.login_out_container).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要退出吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> true);
        assertFalse(ResponseUtils.isLogin());
        assertEquals(View.GONE, set.findViewById(R.id.login_out_container).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.remove_container).getVisibility());
        // Confirming logout hides both account rows and finishes the screen.
        assertTrue(set.isFinishing());

        // deregister: the account is removed at the backend, the token cleared
        String token = TestSupport.login();
        // A new screen is built because the previous one is finishing.
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.remove_container).performClick();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要注销吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> !ResponseUtils.isLogin());
        assertEquals(View.GONE, set.findViewById(R.id.remove_container).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.login_out_container).getVisibility());
        // After deregistering, the backend answers user info for this token with code "1" rather
        // than the "0" that marks success in these tests.
        assertEquals("1", userInfoCode(token));

        ResponseUtils.setUserToken(token); // a login the backend no longer knows: it refuses, the login stays
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.remove_container).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ResponseUtils.isLogin());
        // A failed deregister leaves the login and the deregister row in place.
        assertEquals(View.VISIBLE, set.findViewById(R.id.remove_container).getVisibility());
    }

    /**
     * Posts an empty body with the token straight to the user-info endpoint and returns the
     * answer's code; any failure is rethrown as an AssertionError, so the test fails instead of
     * passing on an exception.
     */
    private static String userInfoCode(String token) {
        Request request = new Request.Builder().url("http://api.vendor.example:8088/api/user/info")
                .header("token", token).post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
