/*
 * Opens MainActivity, switches to the third bottom tab, and taps each labelled row of
 * PersonalFragment in turn. For each tap it checks that exactly one activity started, what its
 * class is and what extras it carries. Before the start, the FAQ switch and URL are stored in
 * preferences, and the switch is changed again partway through; this shows that the FAQ row reads
 * it when tapped. tap finds the fragment's view afresh on every call. find searches only shown
 * views, depth-first, for a clickable TextView whose text matches exactly.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.activity.FrequentlyActivity;
import com.syrodor.chargingtoneapp.activity.SetActivity;
import com.syrodor.chargingtoneapp.activity.SetRingtoneActivity;
import com.syrodor.chargingtoneapp.activity.ShowEditTextActivity;
import com.syrodor.chargingtoneapp.activity.ui.RechargeActivity;
import com.syrodor.chargingtoneapp.fragment.PersonalFragment;
import com.syrodor.chargingtoneapp.width.BottomTabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 我的 tab's rows start their screens with their extras. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private static final String FAQ = "http://api.vendor.example:8088/pages/faq.html";

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void eachRowStartsItsScreenWithItsExtras() {
        // Switch "0" sends frequentlyBoole true with the stored URL; after switching to "1" the
        // same row sends false.
        SPUtils.getInstance().put("app.frequently.switch", "0");
        SPUtils.getInstance().put("frequently", FAQ);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomTabView) main.findViewById(R.id.bottomTabView)).getChildAt(2).performClick();
        TestSupport.waitUntil(() -> true);
        // Drains every activity already queued, so each tap below sees only what it started
        // itself.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop anything started before the rows are tapped
        }

        String[] slots = {"充电提示音", "充满提示音", "拔出提示音"};
        for (int i = 0; i < slots.length; i++) {
            Intent slot = tap(main, slots[i], SetRingtoneActivity.class);
            // The three slot rows send value "1", "2" and "3" in order, i + 1 for each index.
            assertEquals(String.valueOf(i + 1), slot.getStringExtra("value"));
        }
        tap(main, "开通会员", RechargeActivity.class);
        Intent faq = tap(main, "常见问题", FrequentlyActivity.class);
        assertTrue(faq.getBooleanExtra("frequentlyBoole", false));
        assertEquals(FAQ, faq.getStringExtra("url"));
        SPUtils.getInstance().put("app.frequently.switch", "1");
        assertFalse(tap(main, "常见问题", FrequentlyActivity.class).getBooleanExtra("frequentlyBoole", true));
        tap(main, "意见反馈", ShowEditTextActivity.class);
        tap(main, "设置", SetActivity.class);
    }

    /** Taps the shown row labelled text and returns the one activity it started, checking its class. */
    private static Intent tap(MainActivity main, String text, Class<?> screen) {
        View page = null;
        // Keeps the view of the last PersonalFragment in the list of fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            page = f instanceof PersonalFragment ? f.getView() : page;
        }
        View row = find(page, text);
        assertNotNull(text, row);
        row.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(text, started);
        assertEquals(text, screen.getName(), started.getComponent().getClassName());
        // A second empty read proves the row started exactly one activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        return started;
    }

    private static View find(View view, String text) {
        // A view that is not shown ends the search of its whole subtree, so a hidden label with
        // the same text never matches.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares against any CharSequence, so styled text still matches; the
        // TextView itself must be clickable.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
