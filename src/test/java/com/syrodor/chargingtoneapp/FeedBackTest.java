/*
 * Walks two feedback forms and the history screen end to end, taking each prompt as the first text
 * found depth-first in the latest dialog's window. The first test stores a random device id under
 * app_aoid and submits each form with a missing or bad field, then with valid ones. The first
 * form's success starts the history screen, which must list both entries newest first with the
 * phone numbers masked. The second test opens the history for a new id to see the empty view, then
 * posts twelve entries one at a time. It then pages through them while an interceptor fails one
 * request, so that the retry and the end-of-data prompt are both covered.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.activity.FeedBackActivity;
import com.syrodor.chargingtoneapp.activity.ShowEditTextActivity;
import com.syrodor.chargingtoneapp.activity.ui.FeedBackResultActivity;
import com.syrodor.chargingtoneapp.bean.FeedbackBean;
import com.syrodor.chargingtoneapp.requse.RequsetFeedbackhtml;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** The two feedback forms, their checks, and the history of this device. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void bothFormsCheckAndSendAndTheHistoryListsThemNewestFirst() {
        // A fresh random id on each run keeps entries from other tests or runs out of this
        // device's history.
        SPUtils.getInstance().put("app_aoid", UUID.randomUUID().toString()); // an OAID, as InitUmConfig stores it
        ShowEditTextActivity second = Robolectric.buildActivity(ShowEditTextActivity.class).setup().get();
        EditText comment = second.findViewById(R.id.comment_edit), contact = second.findViewById(R.id.et_contact);
        View submit = second.findViewById(R.id.tv_submit);
        // This form checks the description before the contact; the other form below checks the
        // contact first, then its format, then the description.
        submit.performClick();
        assertEquals("意见描述不能为空", prompt());
        comment.setText("声音太小");
        submit.performClick();
        assertEquals("联系方式不能为空", prompt());
        contact.setText("13912345601");
        submit.performClick();
        // A success clears both fields, so waiting for the description to empty is waiting for the
        // reply.
        TestSupport.waitUntil(() -> comment.length() == 0);
        assertEquals("反馈成功", prompt());
        assertEquals(0, contact.length());

        FeedBackActivity first = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText contact1 = first.findViewById(R.id.feedback_contact), comment1 = first.findViewById(R.id.feedback_comment);
        View submit1 = first.findViewById(R.id.feedback_submit);
        submit1.performClick();
        assertEquals("联系方式不能为空", prompt());
        // A seven-digit number is refused with the format prompt, while the eleven-digit one below
        // gets past that check.
        contact1.setText("1381234");
        submit1.performClick();
        assertEquals("请输入正确的联系方式", prompt());
        contact1.setText("13812345678");
        submit1.performClick();
        assertEquals("意见描述不能为空", prompt());
        comment1.setText("希望多些提示音");
        submit1.performClick();
        // Only a successful send starts the history screen, so a queued activity marks the reply
        // as handled.
        TestSupport.waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertEquals("反馈成功", prompt());
        assertEquals(0, contact1.length() + comment1.length());
        Intent history = shadowOf(first).getNextStartedActivity();
        assertEquals(FeedBackResultActivity.class.getName(), history.getComponent().getClassName());

        FeedBackResultActivity list = Robolectric.buildActivity(FeedBackResultActivity.class, history).setup().get();
        RecyclerView rows = list.findViewById(R.id.feedback_list_rec_view);
        TestSupport.waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount()); // the history asks by the OAID: both forms send it
        // The first form was sent last, so it is row 0; the mask keeps the first three and last
        // two digits and hides the six between.
        assertEquals("138******78", TestSupport.texts(rows.getChildAt(0)).get(0));
        assertTrue(TestSupport.texts(rows.getChildAt(0)).contains("希望多些提示音"));
        assertEquals("139******01", TestSupport.texts(rows.getChildAt(1)).get(0));
        assertTrue(TestSupport.texts(rows.getChildAt(1)).contains("声音太小"));
    }

    @Test
    public void historyShowsTheEmptyViewThenPagesToTheEnd() throws Exception {
        String device = UUID.randomUUID().toString(); // the OAID the app stores as app_aoid: a device with no feedback yet
        SPUtils.getInstance().put("app_aoid", device);
        // No entries exist for this new id, so the screen shows no_message and hides data_message.
        FeedBackResultActivity empty = Robolectric.buildActivity(FeedBackResultActivity.class).setup().get();
        TestSupport.waitUntil(() -> true);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_message).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.data_message).getVisibility());

        AtomicInteger sent = new AtomicInteger();
        for (int i = 1; i <= 12; i++) {
            FeedbackBean bean = new FeedbackBean();
            bean.setApp_id("charging_tone");
            // Numbers below 10 get a leading zero so every phone stays eleven digits: i = 3 gives
            // a suffix of 03, i = 12 gives 12.
            bean.setPhone_num("137000000" + (i < 10 ? "0" + i : i));
            bean.setFeed_back("意见" + i);
            bean.setImei(device);
            RequsetFeedbackhtml.addData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    throw new AssertionError(e);
                }

                @Override
                public void onResponse(String response, int id) {
                    sent.incrementAndGet();
                }
            });
            // The lambda needs an effectively final copy of i; waiting for each reply before the
            // next post fixes the order the backend stores them in.
            int expected = i;
            TestSupport.waitUntil(() -> sent.get() == expected); // one by one, so the order is known
        }

        FeedBackResultActivity list = Robolectric.buildActivity(FeedBackResultActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.feedback_list_rec_view);
        // The first page holds ten of the twelve, newest first, so row 0 is entry 12.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, list.findViewById(R.id.no_message).getVisibility());
        assertEquals("137******12", TestSupport.texts(rows.getChildAt(0)).get(0));
        // getAndSet(false) makes the interceptor throw exactly once, for the first request after
        // it is installed; every later request passes through.
        AtomicBoolean offline = new AtomicBoolean(true); // the next page's first request meets a network error
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            if (offline.getAndSet(false)) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        }).build());
        rows.smoothScrollToPosition(9);
        // The flag turns false as soon as the failing request has been tried.
        TestSupport.waitUntil(() -> !offline.get());
        // A fixed pause after the failure, before the list is scrolled away and back so load-more
        // is asked for a second time.
        Thread.sleep(300);
        rows.smoothScrollToPosition(0);
        TestSupport.waitUntil(() -> true);
        rows.smoothScrollToPosition(9); // asked for again
        // The retried page brings the last two entries, making twelve.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        OkHttpUtils.initClient(null);
        rows.smoothScrollToPosition(11);
        // With all twelve loaded, reaching the end asks once more and is answered with the
        // no-more-data prompt.
        TestSupport.waitUntil(() -> "没有更多数据...".equals(prompt()));
        List<String> last = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            last.add(TestSupport.texts(rows.getChildAt(i)).get(0));
        }
        // The bottom visible row is entry 1, the oldest, which confirms newest-first order across
        // both pages.
        assertEquals("137******01", last.get(last.size() - 1));
    }

    /** The text of the latest prompt dialog. */
    private static String prompt() {
        // Gives null when no dialog has been shown yet, so callers can wait on it without a null
        // check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : text(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first, in child order: returns the first TextView's text even if it is empty, and null
     * when the tree has no TextView.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = text(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
