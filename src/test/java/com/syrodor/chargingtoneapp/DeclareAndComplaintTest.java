/*
 * Drives two screens built from explicit intents under Robolectric, reading the latest dialog to
 * see whether the loading dialog is up and reading the title bar's texts. The declare test
 * dismisses the loading dialog, clicks the stop button and waits for that same dialog to show
 * again, then finishes the screen from the back arrow and watches the wake lock. The complaint
 * test parses twenty rows with Gson and hands them straight to the list's adapter. It then scrolls
 * to the last row, which makes the screen ask for the next page, and checks the private pageIndex
 * go from 1 to 2.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrodor.chargingtoneapp.activity.declare.DeclareActivity;
import com.syrodor.chargingtoneapp.activity.ui.complaint.ComplaintOrderActivity;
import com.syrodor.chargingtoneapp.activity.ui.complaint.ComplaintOrderAdapter;
import com.syrodor.chargingtoneapp.activity.ui.complaint.bane.ComplaintOrderSallInfo;
import com.syrodor.chargingtoneapp.pullryfresh.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The two screens opened by explicit intent, their title bar, loading dialog and list paging. */
@RunWith(RobolectricTestRunner.class)
public class DeclareAndComplaintTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void declareOpensBoundWithTitleLoadingAndBackArrow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeclareActivity.class)
                .putExtra("orderid", "1001").putExtra("orderOpenid", "openid-1");
        ActivityController<DeclareActivity> controller = Robolectric.buildActivity(DeclareActivity.class, intent).setup();
        DeclareActivity declare = controller.get();
        // The condition holds at once, so the call only gives TestSupport.waitUntil its turn to
        // run queued work before the latest dialog is read.
        TestSupport.waitUntil(() -> true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(TestSupport.texts(loading.getWindow().getDecorView()).contains("加载中..."));
        assertTrue(TestSupport.texts(declare.findViewById(R.id.title_bar)).contains("申报详情"));

        // Dismissing first means the wait below can only pass if the click shows this same Dialog
        // object again.
        loading.dismiss();
        declare.findViewById(R.id.btn_hx_stop).performClick(); // the bound @OnClick
        TestSupport.waitUntil(loading::isShowing);

        assertFalse(declare.isFinishing());
        declare.findViewById(R.id.arrow_view).performClick();
        assertTrue(declare.isFinishing());
        // Finishing alone leaves the wake lock held; it is let go only when the controller
        // destroys the activity.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld()); // the screen's wake lock ends with it
        controller.destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void complaintListRefreshesOnStartAndLoadsMoreAtItsEnd() {
        ComplaintOrderActivity screen = Robolectric.buildActivity(ComplaintOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplaintOrderActivity.class)).setup().get();
        TestSupport.waitUntil(() -> true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing()); // startRefresh -> onRefresh -> getListTask
        assertTrue(TestSupport.texts(screen.findViewById(R.id.title_bar)).contains("投诉订单"));
        // pageIndex is private, so it is read by reflection; the refresh on start leaves it at 1.
        assertEquals(1, (int) ReflectionHelpers.getField(screen, "pageIndex"));

        // Builds a JSON array of twenty rows; i % 9 + 1 keeps the day a single digit from 1 to 9
        // behind the fixed zero (i = 9 gives 1, i = 20 gives 3).
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= 20; i++) {
            json.append(i > 1 ? "," : "").append("{\"order_sn\":\"SN").append(i).append("\",\"mark\":\"投诉\",\"number\":\"")
                    .append(i).append("\",\"addtime\":\"2024-01-0").append(i % 9 + 1).append("\"}");
        }
        List<ComplaintOrderSallInfo> rows = new Gson().fromJson(json.append("]").toString(),
                new TypeToken<List<ComplaintOrderSallInfo>>() { }.getType());
        XListView list = screen.findViewById(R.id.complaiint_img_list);
        ((ComplaintOrderAdapter) list.getAdapter()).addData(rows);
        loading.dismiss();
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        assertTrue(TestSupport.texts(list.getChildAt(0)).contains("-1"));
        assertFalse(loading.isShowing());

        // Position 19 is the last of the twenty rows; reaching it starts the load-more request
        // that shows the loading dialog again.
        list.smoothScrollToPosition(19);
        TestSupport.waitUntil(loading::isShowing); // onLoadMore -> getListTask
        assertEquals(19, list.getLastVisiblePosition());
        assertEquals(2, (int) ReflectionHelpers.getField(screen, "pageIndex"));
    }
}
