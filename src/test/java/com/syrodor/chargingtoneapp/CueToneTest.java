/*
 * Tests the tone tab of MainActivity and CueTowActivity against the bundled album assets. The
 * helpers open the second bottom tab, or select a TabLayout tab and return its fragment's
 * RecyclerView, or start CueTowActivity with types and title extras. ToneRows compares row text
 * with names read from the asset JSON and drives preview, assignment to a slot and the playback
 * check. TestSupport is reset before every test.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrodor.chargingtoneapp.activity.CueTowActivity;
import com.syrodor.chargingtoneapp.adapter.ListPagerAdapter;
import com.syrodor.chargingtoneapp.width.BottomTabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * The 提示音 tab: categories and CueTowActivity, the five tone lists of CueToneFragment, preview
 * and assign with payments off in CueTowAdapter and the tab adapters, and a full-battery tone chosen in a tab
 * list playing on the full event.
 */
@RunWith(RobolectricTestRunner.class)
public class CueToneTest {
    /**
     * Tab titles in pager order; TAB_ALBUMS gives the asset behind each title at the same index.
     */
    private static final String[] TABS = {"萝莉", "元气", "少女", "二次元", "搞笑"};
    private static final String[] TAB_ALBUMS = {"album_item_5.json", "album_item_38.json", "album_item_34.json",
            "album_item_22.json", "album_item_40.json"};

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Index 1 is the second bottom tab; idling the main looper lets the queued main-thread work
     * from the click run before views are looked up.
     */
    private static MainActivity cueToneTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomTabView) main.findViewById(R.id.bottomTabView)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Selects a tab of CueToneFragment and returns its list. */
    private static RecyclerView tab(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails early if selecting the tab did not move the pager to the same page.
        assertEquals(position, pager.getCurrentItem());
        // Looks inside the fragment the adapter holds for that position; getView is null for a
        // page whose view is not built.
        return ((ListPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.rv);
    }

    /**
     * types is sent as text, so 3 becomes "3", and title is t followed by the number.
     */
    private static CueTowActivity category(int type) {
        return Robolectric.buildActivity(CueTowActivity.class,
                new Intent().putExtra("types", String.valueOf(type)).putExtra("title", "t" + type)).setup().get();
    }

    @Test
    public void eachCategoryOpensCueTowActivity() {
        MainActivity main = cueToneTab();
        for (int i = 1; i <= 8; i++) {
            // Builds the ids layout01 to layout08 by name; for example, i = 3 gives layout03.
            int id = main.getResources().getIdentifier(String.format("layout%02d", i), "id", main.getPackageName());
            main.findViewById(id).performClick();
            // getNextStartedActivity removes the intent from the queue, so each pass reads the
            // intent that its own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(CueTowActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(String.valueOf(i), started.getStringExtra("types"));
            assertEquals("t" + i, started.getStringExtra("title"));
        }
    }

    /**
     * Checks category 1's heading and rows, then that all eight categories have a heading, a
     * non-empty list and a hidden no-data view.
     */
    @Test
    public void cueTowActivityShowsItsHeadingAndList() {
        CueTowActivity first = category(1);
        assertEquals("绝地祖安钢琴家", ((TextView) first.findViewById(R.id.mTitle)).getText().toString());
        RecyclerView rv = first.findViewById(R.id.rView);
        // Category 1 lists the tones of album_item_34.json in asset order.
        JsonArray tones = ToneRows.album("album_item_34.json");
        assertEquals(tones.size(), rv.getAdapter().getItemCount());
        for (int i = 0; i < tones.size(); i++) {
            TextView name = ToneRows.row(rv, i).findViewById(R.id.mCueTitle);
            assertEquals(tones.get(i).getAsJsonObject().get("name").getAsString(), name.getText().toString());
        }

        Set<String> headings = new HashSet<>();
        for (int type = 1; type <= 8; type++) { // each category has its heading and its asset
            CueTowActivity page = category(type);
            headings.add(((TextView) page.findViewById(R.id.mTitle)).getText().toString());
            assertTrue("type " + type, ((RecyclerView) page.findViewById(R.id.rView)).getAdapter().getItemCount() > 0);
            assertEquals(View.GONE, page.findViewById(R.id.tv_No_data_available).getVisibility());
        }
        // Eight distinct headings mean no two categories share a title.
        assertEquals(8, headings.size());
        assertFalse(headings.contains("详 情"));
    }

    @Test
    public void cueTowRowsPlayAndAssign() {
        RecyclerView rv = category(1).findViewById(R.id.rView);
        // Previews row 0 with the asset's first tone through the row's img_voice view.
        ToneRows.preview(ToneRows.row(rv, 0), ToneRows.tone("album_item_34.json", 0), R.id.img_voice);

        for (int slot = 1; slot <= 3; slot++) {
            // Rows 0 to 2 go to slots 1 to 3, each checked against the tone at the same index.
            ToneRows.assign(ToneRows.row(rv, slot - 1).findViewById(R.id.btnStonr), slot, ToneRows.tone("album_item_34.json", slot - 1));
        }
    }

    @Test
    public void fiveTabsListTheirAlbums() {
        MainActivity main = cueToneTab();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(TABS.length, tabs.getTabCount());
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(TABS[i], tabs.getTabAt(i).getText().toString());
            RecyclerView rv = tab(main, i);
            JsonArray tones = ToneRows.album(TAB_ALBUMS[i]);
            // The tab title serves as the assertion message, naming the list that failed.
            assertEquals(TABS[i], tones.size(), rv.getAdapter().getItemCount());
            for (int r = 0; r < tones.size(); r++) {
                TextView name = ToneRows.row(rv, r).findViewById(R.id.title_name);
                assertEquals(tones.get(r).getAsJsonObject().get("name").getAsString(), name.getText().toString());
            }
        }
        RecyclerView again = tab(main, 0); // back from past the pager's off-screen limit: its view is built again
        assertEquals(ToneRows.album(TAB_ALBUMS[0]).size(), again.getAdapter().getItemCount());
    }

    @Test
    public void tabRowsPlayAndAssignToTheirSlot() {
        MainActivity main = cueToneTab();
        // In the first tab's list, row 0 is previewed through audioview and row 2 is assigned to
        // slot 1.
        RecyclerView lolita = tab(main, 0);
        ToneRows.preview(ToneRows.row(lolita, 0), ToneRows.tone(TAB_ALBUMS[0], 0), R.id.audioview);
        ToneRows.assign(ToneRows.row(lolita, 2).findViewById(R.id.btn_stonr), 1, ToneRows.tone(TAB_ALBUMS[0], 2));

        for (int i = 0; i < TABS.length; i++) { // 充满 and 拔出 in each list; the same tone twice keeps one row
            RecyclerView rv = tab(main, i);
            ToneRows.assign(ToneRows.row(rv, 0).findViewById(R.id.btn_stonr), 2, ToneRows.tone(TAB_ALBUMS[i], 0));
            ToneRows.assign(ToneRows.row(rv, 0).findViewById(R.id.btn_stonr), 2, ToneRows.tone(TAB_ALBUMS[i], 0));
            ToneRows.assign(ToneRows.row(rv, 1).findViewById(R.id.btn_stonr), 3, ToneRows.tone(TAB_ALBUMS[i], 1));
        }

        JsonObject tone = ToneRows.tone(TAB_ALBUMS[0], 0); // in 充满 above; 充电 twice leaves its 充满 row
        ToneRows.assign(ToneRows.row(tab(main, 0), 0).findViewById(R.id.btn_stonr), 1, tone);
        ToneRows.assign(ToneRows.row(tab(main, 0), 0).findViewById(R.id.btn_stonr), 1, tone);
        // queryData(2) reads the slot 2 rows, which must still hold this tone's audio_id after it
        // was set twice for slot 1.
        assertTrue(ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(2).stream()
                .anyMatch(b -> tone.get("audio_id").getAsString().equals(b.thumb)));
    }

    @Test
    public void fullToneChosenInATabListPlaysWhenTheBatteryIsFull() {
        MainActivity main = cueToneTab();
        JsonObject tone = ToneRows.tone(TAB_ALBUMS[2], 1);
        // Row 1 of the third tab is assigned to slot 2, the full-battery slot.
        ToneRows.assign(ToneRows.row(tab(main, 2), 1).findViewById(R.id.btn_stonr), 2, tone);

        // A plugged battery at 100 of 100 with FULL status.
        Intent full = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
        // ToneRows.plays runs the broadcast and checks that the chosen tone is what plays.
        ToneRows.plays(tone, () -> main.sendBroadcast(full));
    }
}
