/*
 * Follows the pay gate that guards assigning a tone to one of the charging slots; setUp stores pay
 * switch "0", which turns it on. The first test starts logged out, so the slot choice opens
 * sign-in. After sign-in the free count under "residue" equals the backend's limit, each
 * assignment lowers it by one and saves one row for its slot, and at zero RechargeActivity opens
 * with nothing saved. The second test removes the backend's limit so the quota reply is not a
 * success and the counts drop to 0. The third stores a saved tone after a logged-out start, and
 * picking that tone must open recharge. slot taps the first row's button, then a slot in the
 * latest dialog.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.activity.CueTowActivity;
import com.syrodor.chargingtoneapp.activity.DetailsActivity;
import com.syrodor.chargingtoneapp.activity.SetRingtoneActivity;
import com.syrodor.chargingtoneapp.activity.ui.RechargeActivity;
import com.syrodor.chargingtoneapp.sqlite.model.PhoneBean;
import com.syrodor.chargingtoneapp.util.Choices;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The pay gate on assigning a tone, sign-in through the stand-in, and the long quota keys. */
@RunWith(RobolectricTestRunner.class)
public class PayGateTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        SPUtils.getInstance().put("app.pay.switch", "0");
    }

    @Test
    public void signInThenFreeUsesCountDownToRecharge() {
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        RecyclerView rv = details.findViewById(R.id.rv);
        TestSupport.waitUntil(() -> rv.getChildCount() > 0);

        // logged out: the slot choice opens the sign-in stand-in for request 2457
        slot(rv, R.id.btn_stonr, R.id.insert_lin);
        Intent toLogin = shadowOf(details).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), toLogin.getComponent().getClassName());
        // 2457 is the request code the screen passes when it starts sign-in for a result.
        assertEquals(2457, shadowOf(details).getNextStartedActivityForResult().requestCode);
        assertTrue(ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(1).isEmpty());

        // the stand-in signs in and answers the token under "resultKey"; the album stores it and fetches user and quota
        LoginBaseActivity login = Robolectric.buildActivity(LoginBaseActivity.class, toLogin).setup().get();
        // The sign-in form is the first child of the content view; every Button in it is clicked.
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof Button) form.getChildAt(i).performClick(); // 登录
        }
        TestSupport.waitUntil(login::isFinishing);
        Intent answer = shadowOf(login).getResultIntent();
        String token = answer.getStringExtra("resultKey");
        assertFalse(token.isEmpty());
        // Robolectric does not deliver results between activities by itself, so the login's result
        // is handed to the details screen by hand.
        shadowOf(details).receiveResult(toLogin, shadowOf(login).getResultCode(), answer);
        long max = BackendServer.MAX_NUM.get("cube");
        // The wait covers both values from the sign-in: the free count matching the backend's
        // limit and a non-VIP user type.
        TestSupport.waitUntil(() -> SPUtils.getInstance().getLong("residue", -1) == max
                && "0".equals(SPUtils.getInstance().getString("user_type")));
        assertEquals(token, ResponseUtils.getUserToken());
        // The expiry is stored as an empty string, not left missing, so the null default is not
        // returned.
        assertEquals("", SPUtils.getInstance().getString("expires_date", null));

        // each assignment reports a use and counts down, with the toast
        int[] slots = {R.id.insert_lin, R.id.full_lin, R.id.pull_out_lin};
        for (int i = 0; i < max; i++) {
            slot(rv, R.id.btn_stonr, slots[i % 3]);
            // Uses left before this assignment minus one: with a limit of 3, i = 0 expects 2 and i
            // = 2 expects 0.
            long left = max - 1 - i;
            TestSupport.waitUntil(() -> SPUtils.getInstance().getLong("residue") == left);
            assertEquals("您还有" + left + "次免费设置机会,充值解锁限制哦~", ShadowToast.getTextOfLatestToast());
            assertEquals(1, ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(i % 3 + 1).size());
        }
        // CHARGE_CODE holds the code of the first row's tone after an assignment succeeds.
        assertEquals("1301", SPUtils.getInstance().getString(Choices.CHARGE_CODE.name()));
        // the uses were counted at the backend: signing in again reads the quota used up
        SPUtils.getInstance().put("residue", 9L);
        shadowOf(details).receiveResult(toLogin, Activity.RESULT_OK, answer);
        TestSupport.waitUntil(() -> SPUtils.getInstance().getLong("residue") == 0);

        // none left: RechargeActivity opens and nothing is saved
        ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(1301, 1);
        slot(rv, R.id.btn_stonr, R.id.insert_lin);
        TestSupport.waitUntil(() -> true);
        assertEquals(RechargeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(1).isEmpty());
    }

    @Test
    public void noQuotaAnswerThenPaidAssignmentOpensRecharge() throws Exception {
        // a quota answer that is not a success stores longs 0, and the next paid assignment goes to RechargeActivity
        String token = TestSupport.login();
        // Removing the stored login token makes the screen treat the user as logged out, so the
        // slot tap opens sign-in even though a token exists.
        SPUtils.getInstance().remove("login_token");
        // A count of 2 from earlier must be overwritten with 0, not kept.
        SPUtils.getInstance().put("residue", 2L); // left from an earlier sign-in
        CueTowActivity cue = Robolectric.buildActivity(CueTowActivity.class,
                new Intent().putExtra("types", "1").putExtra("title", "t1")).setup().get();
        RecyclerView rv = cue.findViewById(R.id.rView);
        TestSupport.waitUntil(() -> rv.getChildCount() > 0);
        slot(rv, R.id.btnStonr, R.id.insert_lin);
        Intent toLogin = shadowOf(cue).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), toLogin.getComponent().getClassName());
        // Without a "cube" entry the quota reply is not a success; the finally block puts the
        // value back for the tests that follow.
        Long cube = BackendServer.MAX_NUM.remove("cube");
        try {
            shadowOf(cue).receiveResult(toLogin, Activity.RESULT_OK, new Intent().putExtra("resultKey", token));
            TestSupport.waitUntil(() -> SPUtils.getInstance().getLong("residue") == 0);
        } finally {
            BackendServer.MAX_NUM.put("cube", cube);
        }
        // funcId is stored as a long 0 as well, so the -1 default is not returned.
        assertEquals(0L, SPUtils.getInstance().getLong("funcId", -1));
        slot(rv, R.id.btnStonr, R.id.insert_lin);
        TestSupport.waitUntil(() -> true);
        assertEquals(RechargeActivity.class.getName(), shadowOf(cue).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(1).isEmpty());
    }

    @Test
    public void savedTonePickedAfterLoggedOutStartOpensRecharge() {
        // a logged-out start stores the quota keys as longs 0 (SquareFragment in MainActivity)
        Robolectric.buildActivity(MainActivity.class).setup();
        // The quota keys are written asynchronously after start, so the wait is for the key to
        // exist.
        TestSupport.waitUntil(() -> SPUtils.getInstance().contains("residue"));
        PhoneBean saved = new PhoneBean();
        saved.title = "乖，我在呢";
        saved.thumb = "1301";
        saved.url = "http://api.vendor.example:8088/tones/1301.wav";
        // vodel 1 puts the saved tone in slot 1, the list opened with value "1".
        saved.vodel = 1;
        ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(saved);

        SetRingtoneActivity mine = Robolectric.buildActivity(SetRingtoneActivity.class,
                new Intent().putExtra("value", "1")).setup().get();
        ViewGroup list = mine.findViewById(R.id.news_list);
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        // A blocked pick never writes CHARGE_CODE.
        assertFalse(SPUtils.getInstance().contains(Choices.CHARGE_CODE.name()));
    }

    /** Taps the first row's 设置 button, then the given slot in the dialog it opens. */
    private static void slot(RecyclerView rv, int buttonId, int slotId) {
        // Only the first row is used, and the latest dialog is taken to be the slot dialog this
        // tap opened.
        rv.getChildAt(0).findViewById(buttonId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(slotId).performClick();
    }
}
