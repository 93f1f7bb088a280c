/*
 * Robolectric tests for the membership screen and for the order and page request helpers it uses.
 * The first test follows one session in order. It loads the plans, then picks a signType 1 plan,
 * which switches the payment methods and requires the agreement. A submit while logged out goes to
 * sign-in, and its returned token is stored. Two further orders are then placed, one by Alipay and
 * one by WeChat H5. Each step depends on state that the earlier steps left in SPUtils and
 * ResponseUtils, so the steps cannot be reordered. The second test calls the request helpers
 * directly through call, which turns a StringCallback answer into parsed JSON.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodor.chargingtoneapp.activity.AutoActivity;
import com.syrodor.chargingtoneapp.activity.ui.RechargeActivity;
import com.syrodor.chargingtoneapp.analysis.RequestHtml;
import com.syrodor.chargingtoneapp.bean.vipbs.ReqOrderBean;
import com.syrodor.chargingtoneapp.bean.vipbs.ReqOrderNotifyBean;
import com.syrodor.chargingtoneapp.util.vip.RequestGetOrderInfo;
import com.syrodor.chargingtoneapp.util.vip.RequestOrderNotify;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** The membership screen with the sign-in result, and the order and page requests. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void plansSignInAndOrdersAnsweredUnpaid() throws Exception {
        String token = TestSupport.login();
        // Removing the stored token after TestSupport.login makes the screen act as logged out,
        // while the backend still accepts the token, which is later handed back as the sign-in
        // result.
        SPUtils.getInstance().remove("login_token");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView plans = recharge.findViewById(R.id.rechage_rec_view);
        // Both conditions are awaited because TestSupport.texts reads laid-out child views, and an
        // adapter holding three plans may not yet have bound any rows.
        TestSupport.waitUntil(() -> plans.getAdapter().getItemCount() == 3 && plans.getChildCount() > 0);
        List<String> shown = TestSupport.texts(plans);
        // Passing the collected texts as the failure message shows what was actually rendered.
        assertTrue(shown.toString(), shown.containsAll(List.of("月度会员", "¥18", "原价： ¥30", "30天畅享全部提示音")));

        View wechatRow = recharge.findViewById(R.id.linBoxWixi);
        CheckBox wechat = recharge.findViewById(R.id.cBoxWixi), alipay = recharge.findViewById(R.id.cBoxZfb);
        View agreementRow = recharge.findViewById(R.id.autos);
        // a signType 1 plan: WeChat hidden, Alipay chosen, the agreement row shown and required
        pick(plans, 2);
        assertEquals(View.GONE, wechatRow.getVisibility());
        assertTrue(alipay.isChecked());
        assertEquals(View.VISIBLE, agreementRow.getVisibility());
        submit(recharge);
        assertEquals("请勾选相关协议", ShadowToast.getTextOfLatestToast());
        recharge.findViewById(R.id.to_auto).performClick();
        // getNextStartedActivity consumes the recorded intent, so the sign-in intent checked below
        // is the next start and not this one.
        assertEquals(AutoActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());

        // logged out: submit leads to the sign-in screen; its token is stored and user info and quota fetched
        ((CheckBox) recharge.findViewById(R.id.box)).setChecked(true);
        submit(recharge);
        Intent toLogin = shadowOf(recharge).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), toLogin.getComponent().getClassName());
        // Returns RESULT_OK with the token under resultKey, in the form the screen reads from the
        // sign-in activity.
        shadowOf(recharge).receiveResult(toLogin, Activity.RESULT_OK, new Intent().putExtra("resultKey", token));
        // The stored user type and quota arrive asynchronously after the result, so both are
        // awaited before the token and the status text are checked.
        TestSupport.waitUntil(() -> SPUtils.getInstance().getLong("residue", -1) == 3
                && "0".equals(SPUtils.getInstance().getString("user_type")));
        assertEquals(token, ResponseUtils.getUserToken());
        assertEquals("亲爱的用户，开通会员可立即专享特权！", ((TextView) recharge.findViewById(R.id.mVipTimes)).getText().toString());

        // Alipay: an order is made, the billing stand-in answers unpaid
        submit(recharge);
        // The dialog appears only after the order and status requests have answered, so the test
        // waits for it.
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // another plan restores WeChat, whose order comes with an H5 url
        pick(plans, 0);
        assertEquals(View.VISIBLE, wechatRow.getVisibility());
        assertTrue(wechat.isChecked() && !alipay.isChecked());
        assertEquals(View.GONE, agreementRow.getVisibility());
        submit(recharge);
        // peek does not consume the intent, so the following getNextStartedActivity still returns
        // it.
        TestSupport.waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent h5 = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayWebBaseActivity.class.getName(), h5.getComponent().getClassName());
        // The H5 URL must end with the same out trade number that is passed separately in the
        // intent.
        assertEquals("http://api.vendor.example:8088/pay/h5?out_trade_no=" + h5.getStringExtra("outTradeNo"), h5.getStringExtra("url"));
    }

    @Test
    public void appRequestsAnsweredByBackend() throws Exception {
        TestSupport.login();
        ReqOrderBean order = new ReqOrderBean();
        order.setProductId(2L);
        order.setPayType(2);
        // An order is placed for product 2 with pay type 2 and starts out unpaid.
        JsonObject placed = call(cb -> RequestGetOrderInfo.getData(order, cb)).getAsJsonObject("data");
        assertEquals("unpaid", placed.get("status").getAsString());

        ReqOrderNotifyBean notify = new ReqOrderNotifyBean();
        notify.setOutTradeNo(placed.get("outTradeNo").getAsString());
        // Notifying with the out trade number returns the state of that same order, which is still
        // unpaid.
        JsonObject state = call(cb -> RequestOrderNotify.notify(notify, cb)).getAsJsonObject("data");
        assertEquals(placed.get("outTradeNo").getAsString(), state.get("outTradeNo").getAsString());
        assertEquals("unpaid", state.get("status").getAsString());

        // The page request answers with an array; only its first row's configValue is checked.
        JsonObject page = call(cb -> RequestHtml.getData("app.privacy.url", cb)).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("http://api.vendor.example:8088/pages/privacy.html", page.get("configValue").getAsString());
    }

    /** Taps 提交 (a debounced ButterKnife click: the main looper runs before the next one is taken). */
    private static void submit(Activity recharge) {
        recharge.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitUntil(() -> true);
    }

    /**
     * Scrolls first, because a view holder exists only for a bound row, and waits until the holder
     * appears before clicking its container.
     */
    private static void pick(RecyclerView plans, int position) {
        plans.scrollToPosition(position);
        TestSupport.waitUntil(() -> plans.findViewHolderForAdapterPosition(position) != null);
        plans.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rechage_item_container).performClick();
    }

    /** Runs one request and returns its successful answer. */
    private static JsonObject call(java.util.function.Consumer<StringCallback> request) {
        // An error is recorded as a fixed JSON body whose code is not "0", so a failed request
        // still ends the wait and then fails the code assertion.
        List<String> answers = new ArrayList<>();
        request.accept(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                answers.add("{\"code\":\"error\"}");
            }

            @Override
            public void onResponse(String response, int id) {
                answers.add(response);
            }
        });
        TestSupport.waitUntil(() -> !answers.isEmpty());
        JsonObject answer = JsonParser.parseString(answers.get(0)).getAsJsonObject();
        // Only the first answer is used, and the raw body serves as the failure message.
        assertEquals(answers.get(0), "0", answer.get("code").getAsString());
        return answer;
    }
}
