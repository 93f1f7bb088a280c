/*
 * Robolectric tests for the per-slot tone list with payments off. Two tones per slot are inserted
 * into the database, with thumbs slot*10+n. The second tone is stored as the current choice under
 * the Choices name for that slot. Each slot's screen is opened through the "value" extra. rows
 * forces a measure and layout so the ListView has child views, and marked finds the single row
 * whose mark is visible. Picking a row stores its thumb, and the off control stores "-1".
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.activity.SetRingtoneActivity;
import com.syrodor.chargingtoneapp.sqlite.model.PhoneBean;
import com.syrodor.chargingtoneapp.util.Choices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My tones with payments off: the slot's saved tones, the current mark, picking one, turning it off. */
@RunWith(RobolectricTestRunner.class)
public class SetRingtoneActivityTest {
    /**
     * One toast per slot, indexed by slot minus one.
     */
    private static final String[] OFF = {"充电提示音已关闭！", "充满电提示音已关闭！", "拔出充电提示音已关闭！"};

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static SetRingtoneActivity open(int slot) {
        return Robolectric.buildActivity(SetRingtoneActivity.class,
                new Intent().putExtra("value", String.valueOf(slot))).setup().get();
    }

    /** The list's rows, laid out again after a change. */
    private static ListView rows(SetRingtoneActivity screen) {
        // A Robolectric ListView has no children until it is measured and laid out, so a fixed 720
        // by 1000 pixel size is applied after every change, and the test expects both rows to fit.
        ListView list = screen.findViewById(R.id.news_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        return list;
    }

    /**
     * Returns -1 when no row is marked; the inner assertion fails as soon as a second marked row
     * is found.
     */
    private static int marked(ListView list) {
        int found = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.imgBtn).getVisibility() == View.VISIBLE) {
                assertEquals("one mark", -1, found);
                found = i;
            }
        }
        return found;
    }

    @Test
    public void eachSlotListsItsTonesMarksTheCurrentOnePicksAndTurnsOff() {
        for (int slot = 1; slot <= 3; slot++) {
            for (int n = 1; n <= 2; n++) {
                PhoneBean bean = new PhoneBean();
                bean.title = "tone " + slot + n;
                // For example, slot 2 gets thumbs "21" and "22", and "22" is stored as its choice,
                // so row index 1 should carry the mark.
                bean.thumb = String.valueOf(slot * 10 + n);
                bean.url = "http://api.vendor.example:8088/tones/" + bean.thumb + ".wav";
                bean.vodel = slot;
                ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(bean);
            }
            // Slots 1 to 3 map to Choices.values() in declaration order.
            SPUtils.getInstance().put(Choices.values()[slot - 1].name(), String.valueOf(slot * 10 + 2));
        }

        for (int slot = 1; slot <= 3; slot++) {
            String key = Choices.values()[slot - 1].name();
            SetRingtoneActivity screen = open(slot);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.data_item).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.nodata_item).getVisibility());
            ListView list = rows(screen);
            assertEquals(2, list.getChildCount());
            assertEquals("tone " + slot + 1, ((TextView) list.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
            assertEquals(1, marked(list));

            // Clicking the first row stores its thumb, for example "11" for slot 1, and moves the
            // mark to index 0.
            list.getChildAt(0).performClick();
            assertEquals(String.valueOf(slot * 10 + 1), SPUtils.getInstance().getString(key));
            assertEquals(0, marked(rows(screen)));

            // The off control stores "-1", shows that slot's toast and leaves no row marked.
            screen.findViewById(R.id.mLinSm).performClick();
            assertEquals("-1", SPUtils.getInstance().getString(key));
            assertEquals(OFF[slot - 1], ShadowToast.getTextOfLatestToast());
            assertEquals(-1, marked(rows(screen)));
        }
    }

    @Test
    public void anEmptySlotShowsTheNoDataView() {
        // Slot 2 has no tones after reset because this test inserts none.
        SetRingtoneActivity screen = open(2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nodata_item).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.data_item).getVisibility());
    }
}
