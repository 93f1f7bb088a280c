/*
 * Helpers for the tone-list tests: they read entries from a bundled album JSON asset, lay out a
 * RecyclerView so a row exists, and drive a row's preview and slot-assignment flows through
 * Robolectric shadows. preview builds on plays, which registers the tone's url as known media and
 * records every player created while the action runs. It then checks that exactly one player was
 * made, that it uses that url and that it has started. assign taps a row's set button and picks
 * the dialog option for the slot. It then checks the matching database row, the preference stored
 * under the Choices constant for that slot, and the confirmation dialog that replaces the chooser.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodor.chargingtoneapp.sqlite.model.PhoneBean;
import com.syrodor.chargingtoneapp.util.Choices;
import com.syrodor.chargingtoneapp.util.GetJsonDataUitls;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Shared by the tone-list tests: an album asset, a list row, a preview and the slot dialog. */
final class ToneRows {
    private ToneRows() {
    }

    /** The entries of a bundled album asset. */
    static JsonArray album(String asset) {
        return JsonParser.parseString(GetJsonDataUitls.getJson(RuntimeEnvironment.getApplication(), asset)).getAsJsonArray();
    }

    /**
     * Parses the whole asset again on each call, so repeated calls return separate objects. A
     * position past the array's end throws instead of returning null.
     */
    static JsonObject tone(String asset, int position) {
        return album(asset).get(position).getAsJsonObject();
    }

    /** The row view at a position, after laying the whole list out. */
    static View row(RecyclerView rv, int position) {
        // The exact 8000 px height makes the layout manager lay out many rows at once. A row below
        // that height is not laid out, so findViewByPosition returns null for it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 8000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Declares the tone's media, runs the action and returns the one player it made, playing that tone. */
    static ShadowMediaPlayer plays(JsonObject tone, Runnable action) {
        String url = tone.get("url").getAsString();
        // MediaInfo(300, 0) gives a 300 ms duration and no preparation delay. preview relies on
        // this when it idles 400 ms and expects playback to be complete.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300, 0));
        List<ShadowMediaPlayer> made = new ArrayList<>();
        // Collects each player created during the action, so a second player or a reused one fails
        // the size check below.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(shadow));
        action.run();
        // Runs the main-looper tasks posted by the click so that preparation and start happen
        // before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, made.size());
        assertEquals(DataSource.toDataSource(url), made.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, made.get(0).getState());
        return made.get(0);
    }

    /** Taps a row: its tone plays with the playing indicator shown; at the end the row's indicators are as before. */
    static void preview(View row, JsonObject tone, int playingId) {
        // Records the indicator visibilities before the tap so they can be compared once playback
        // has finished.
        List<Integer> rest = indicators(row);
        assertEquals(View.GONE, row.findViewById(playingId).getVisibility());
        ShadowMediaPlayer player = plays(tone, row::performClick);
        assertEquals(View.VISIBLE, row.findViewById(playingId).getVisibility());
        // While the tone plays, the playing indicator must be visible and imgStome must be hidden.
        assertEquals(View.GONE, row.findViewById(R.id.imgStome).getVisibility());
        // Advancing 400 ms passes the 300 ms duration declared in plays, so the player reaches
        // PLAYBACK_COMPLETED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player.getState());
        assertEquals(rest, indicators(row));
    }

    private static List<Integer> indicators(View row) {
        List<Integer> out = new ArrayList<>();
        // Records -1 for an id that this row's layout does not contain, so rows with fewer
        // indicators still compare equal.
        for (int id : new int[]{R.id.imgStome, R.id.img_voice, R.id.audioview, R.id.mAudioview}) {
            View view = row.findViewById(id);
            out.add(view == null ? -1 : view.getVisibility());
        }
        return out;
    }

    /** Taps a row's 设置, picks the slot (1 充电, 2 充满, 3 拔出) and checks what is stored and shown. */
    static void assign(View setButton, int slot, JsonObject tone) {
        setButton.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // The slot is 1-based and indexes this array. For example, slot 2 picks R.id.full_lin and
        // slot 3 picks R.id.pull_out_lin.
        int[] options = {R.id.insert_lin, R.id.full_lin, R.id.pull_out_lin};
        chooser.findViewById(options[slot - 1]).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String thumb = tone.get("audio_id").getAsString();
        // Keeps only the rows of this slot whose thumb equals the tone's audio_id. Expecting
        // exactly one catches a missing insert as well as a duplicate.
        List<PhoneBean> rows = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(slot).stream()
                .filter(b -> thumb.equals(b.thumb)).collect(Collectors.toList());
        assertEquals("one row of " + thumb + " in slot " + slot, 1, rows.size());
        assertEquals(tone.get("url").getAsString(), rows.get(0).url);
        assertEquals(tone.get("name").getAsString(), rows.get(0).title);
        // The preference key is the name of the Choices constant at slot - 1, and its value must
        // be the tone's audio_id.
        assertEquals(thumb, SPUtils.getInstance().getString(Choices.values()[slot - 1].name()));

        // Choosing a slot must close the chooser and open a new dialog. Confirming with
        // btnDetermine must then close that dialog as well.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotSame(chooser, popup);
        assertFalse(chooser.isShowing());
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.btnDetermine).performClick();
        assertFalse(popup.isShowing());
    }
}
