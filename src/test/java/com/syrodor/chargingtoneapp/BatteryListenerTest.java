/*
 * Writes tone rows to the app database and slot ids to SPUtils, then sends power and battery
 * broadcasts to a live MainActivity. A ShadowMediaPlayer create listener records every player, so
 * the test compares the data sources played, in order. When no tone is set, the latest toast is
 * checked instead.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.BatteryManager;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.sqlite.model.PhoneBean;
import com.syrodor.chargingtoneapp.util.Choices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Charger events reaching MainActivity's own BatteryListener play the slot's tone or say none is set. */
@RunWith(RobolectricTestRunner.class)
public class BatteryListenerTest {
    /**
     * Filled by the create listener in setUp, with one player for each tone played.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void chargerEventsPlayTheChosenToneOfTheirSlot() {
        save(1, 101, Choices.CHARGE_CODE);
        save(1, 102, Choices.CHARGE_CODE); // the later choice of slot 1 wins over the earlier row
        save(2, 201, Choices.CHARGE_FULL_CODE);
        save(3, 301, Choices.CHARGE_PULL_OUT_CODE);
        // a phone already full on the charger when the app starts has not just become full
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(100, BatteryManager.BATTERY_PLUGGED_AC));
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        main = first.get();
        TestSupport.waitUntil(() -> true);
        assertEquals(List.of(), players);

        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        send(battery(100, BatteryManager.BATTERY_PLUGGED_AC)); // already full: no new event
        send(battery(99, BatteryManager.BATTERY_PLUGGED_AC));
        send(battery(100, BatteryManager.BATTERY_PLUGGED_AC)); // full again
        send(battery(100, BatteryManager.BATTERY_PLUGGED_AC));
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        send(battery(100, 0)); // full but not charging
        // Tracing the events above, connect plays 102 (the later slot 1 choice), and the
        // 99-then-100 pair plays 201. Disconnect plays 301. The repeated 100 and the unplugged 100
        // add nothing, which gives three players.
        assertEquals(List.of(source(102), source(201), source(301)), players.stream().map(p -> shadowOf(p).getDataSource()).collect(Collectors.toList()));
        // The last player was started, not only created.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(2)).getState());

        first.destroy(); // recreated (a rotation): the new screen alone plays, once
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        players.clear();
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        // A single player shows that the destroyed activity no longer reacts to the broadcast.
        assertEquals(List.of(source(102)), players.stream().map(p -> shadowOf(p).getDataSource()).collect(Collectors.toList()));
    }

    @Test
    public void chargerEventsToastWhenNoToneIsSet() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals("暂未设置充电铃声！", ShadowToast.getTextOfLatestToast());
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        send(battery(100, BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals("暂未设置电量充满铃声！", ShadowToast.getTextOfLatestToast());

        save(2, 201, Choices.CHARGE_FULL_CODE);
        SPUtils.getInstance().put(Choices.CHARGE_FULL_CODE.name(), "-1"); // the slot turned off, as SetRingtoneActivity does
        ShadowToast.reset();
        // Dropping to 50 first makes the following 100 a new full event, so the toast checked
        // below comes from that event.
        send(battery(50, BatteryManager.BATTERY_PLUGGED_USB));
        send(battery(100, BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals("暂未设置电量充满铃声！", ShadowToast.getTextOfLatestToast());
        // No player is created here: neither the empty slots nor the slot set to -1 play anything.
        assertEquals(List.of(), players);
    }

    /**
     * Stores a tone row for a slot: thumb carries the audio id as text and vodel the slot number,
     * and the SPUtils key named after the slot gets the same id. The URL is registered with
     * ShadowMediaPlayer as 300 ms of media with no preparation delay, so it can be prepared and
     * played.
     */
    private void save(int slot, int audioId, Choices code) {
        PhoneBean bean = new PhoneBean();
        bean.title = "tone " + audioId;
        bean.thumb = String.valueOf(audioId);
        bean.url = url(audioId);
        bean.vodel = slot;
        ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(bean);
        SPUtils.getInstance().put(code.name(), bean.thumb);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bean.url), new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /**
     * Broadcasts through the activity and waits before the caller asserts anything.
     */
    private void send(Intent intent) {
        main.sendBroadcast(intent);
        TestSupport.waitUntil(() -> true);
    }

    /**
     * Status is FULL only when level is 100 and plugged is non-zero; battery(100, 0) and
     * battery(99, AC) both report CHARGING.
     */
    private static Intent battery(int level, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, level == 100 && plugged != 0
                        ? BatteryManager.BATTERY_STATUS_FULL : BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    private static DataSource source(int audioId) {
        return DataSource.toDataSource(url(audioId));
    }

    private static String url(int audioId) {
        return "http://api.vendor.example:8088/tones/" + audioId + ".wav";
    }
}
