// Stand-in for the maker's framework (not served anywhere): scrolls the latest paid orders from the backend through a ViewFlipper.
package com.zsxf.framework.component;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;

import okhttp3.Call;

public class SuccOrderUtils {
    private static final String TAG = "SuccOrderUtils";

    public static void getSuccOrderList(ReqOrderBean bean, Activity activity, ViewFlipper flipper) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/order/succ/list")
                .addParams("app_id", bean.getAppId())
                .addParams("page_index", bean.getPageIndex())
                .addParams("page_size", bean.getPageSize())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "ERROR:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                            if (!"0".equals(json.get("code").getAsString()) || !json.get("data").isJsonArray()) {
                                return;
                            }
                            JsonArray rows = json.getAsJsonArray("data");
                            flipper.removeAllViews();
                            for (JsonElement row : rows) {
                                JsonObject order = row.getAsJsonObject();
                                TextView text = new TextView(activity);
                                text.setText(order.get("nickName").getAsString() + " 开通了" + order.get("productName").getAsString() + "  " + order.get("payTime").getAsString());
                                flipper.addView(text);
                            }
                            if (rows.size() > 0) {
                                flipper.setVisibility(View.VISIBLE);
                                flipper.startFlipping();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
