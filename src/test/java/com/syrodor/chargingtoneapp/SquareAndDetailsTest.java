/*
 * Robolectric tests for the 广场 tab and the album page. MainActivity is checked for its 18 tiles,
 * each opening DetailsActivity with a type extra equal to its number, and for the stored quota
 * when logged out or signed in. The album page is checked against the bundled asset read by
 * ToneRows, with every album type 2 to 18 expected to parse. Preview and slot assignment are
 * delegated to ToneRows helpers. post sends a form directly to the backend, asserts success and
 * returns the data object.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodor.chargingtoneapp.activity.DetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The 广场 tab and the album page: header and list, preview, assign with payments off. */
@RunWith(RobolectricTestRunner.class)
public class SquareAndDetailsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static DetailsActivity album(String type) {
        return Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void eachTileOpensItsAlbumAndLoggedOutResetsTheQuota() {
        SPUtils.getInstance().put("residue", 5L); // left from an earlier sign-in
        SPUtils.getInstance().put("funcId", 9L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting logged out resets both stored values to 0, so the -1 defaults never show.
        assertEquals(0L, SPUtils.getInstance().getLong("residue", -1));
        assertEquals(0L, SPUtils.getInstance().getLong("funcId", -1));

        for (int i = 1; i <= 18; i++) {
            // Tile ids are looked up by name with a two-digit number; for example, i = 7 gives
            // ll_lin_title07, whose intent must carry type "7".
            int id = main.getResources().getIdentifier(String.format("ll_lin_title%02d", i), "id", main.getPackageName());
            main.findViewById(id).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(String.valueOf(i), started.getStringExtra("type"));
        }
    }

    @Test
    public void signedInQuotaIsStoredFromTheBackend() throws Exception {
        String token = TestSupport.login();
        // one free use already spent at the backend
        long funcId = post("/api/user/function", token, "product_code", "cube").get("id").getAsLong();
        post("/api/user/function/use", token, "func_id", String.valueOf(funcId));

        Robolectric.buildActivity(MainActivity.class).setup();
        // The expected quota is derived from BackendServer.MAX_NUM, so the test follows that table
        // instead of a fixed number.
        long expected = BackendServer.MAX_NUM.get("cube") - 1;
        TestSupport.waitUntil(() -> SPUtils.getInstance().getLong("residue", -1) == expected);
        assertEquals(funcId, SPUtils.getInstance().getLong("funcId", -1));
    }

    /**
     * Posts a single form field with the token header, asserts that the answer's code is "0" and
     * returns its data object.
     */
    private static JsonObject post(String path, String token, String key, String value) throws Exception {
        Request request = new Request.Builder().url("http://api.vendor.example:8088" + path).header("token", token)
                .post(new FormBody.Builder().add(key, value).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals("0", answer.get("code").getAsString());
            return answer.getAsJsonObject("data");
        }
    }

    @Test
    public void albumPageShowsItsHeaderAndTheAssetList() {
        DetailsActivity page = album("1");
        // Album type "1" is expected to show the rows of album_item_14.json.
        JsonArray tones = ToneRows.album("album_item_14.json");
        assertEquals("可盐可甜你爱了吗？", ((TextView) page.findViewById(R.id.textTitles)).getText().toString());
        assertEquals("作者：哲言君", ((TextView) page.findViewById(R.id.textNames)).getText().toString());
        assertEquals("点赞量：3852 赞", ((TextView) page.findViewById(R.id.textThumbsUp)).getText().toString());
        // The header counts one fewer than the list rows; for example, an asset of 15 entries
        // shows 14 while the adapter holds 15.
        assertEquals("全部提示音（共" + (tones.size() - 1) + "段）", ((TextView) page.findViewById(R.id.tv_mter)).getText().toString());
        ImageView image = page.findViewById(R.id.imgSquare);
        assertEquals(R.mipmap.icon_mvster_a01, shadowOf(image.getDrawable()).getCreatedFromResId());
        RecyclerView rv = page.findViewById(R.id.rv);
        assertEquals(tones.size(), rv.getAdapter().getItemCount());
        for (int i = 0; i < tones.size(); i++) {
            TextView name = ToneRows.row(rv, i).findViewById(R.id.title_name);
            // Names are compared after trimming the asset text.
            assertEquals(tones.get(i).getAsJsonObject().get("name").getAsString().trim(), name.getText().toString());
        }

        for (int type = 2; type <= 18; type++) { // every album's asset is there and parses
            DetailsActivity other = album(String.valueOf(type));
            int count = ((RecyclerView) other.findViewById(R.id.rv)).getAdapter().getItemCount();
            // More than one row is required, so the count in the header, which is one less, is at
            // least 1.
            assertTrue("type " + type, count > 1);
            assertEquals("全部提示音（共" + (count - 1) + "段）", ((TextView) other.findViewById(R.id.tv_mter)).getText().toString());
        }
    }

    @Test
    public void tappingARowPlaysItsToneAndSwapsTheIndicators() {
        View row = ToneRows.row(album("1").findViewById(R.id.rv), 0);
        ToneRows.preview(row, ToneRows.tone("album_item_14.json", 0), R.id.img_voice);
    }

    @Test
    public void rowButtonAssignsTheToneToTheChosenSlot() {
        // With the pay switch at "-1", assigning needs no payment.
        SPUtils.getInstance().put("app.pay.switch", "-1");
        RecyclerView rv = album("1").findViewById(R.id.rv);
        for (int slot = 1; slot <= 3; slot++) {
            // Rows 0, 1 and 2 are assigned to slots 1, 2 and 3 in turn.
            ToneRows.assign(ToneRows.row(rv, slot - 1).findViewById(R.id.btn_stonr), slot, ToneRows.tone("album_item_14.json", slot - 1));
        }
        // the same tone again replaces its row
        ToneRows.assign(ToneRows.row(rv, 0).findViewById(R.id.btn_stonr), 1, ToneRows.tone("album_item_14.json", 0));
        // After assigning the same tone again, slot 1 still holds one stored record.
        assertEquals(1, ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(1).size());
    }
}
