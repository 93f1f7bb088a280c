// Stand-in for the maker's framework (not served anywhere): Alipay billing; every payment answers unpaid.
package com.zsxf.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

import okhttp3.Call;
import okhttp3.MediaType;

public class AlipayUtils {
    private static final String TAG = "AlipayUtils";
    private final Activity activity;
    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startPay(RespOrderBean order, RechageBean product) {
        Log.d(TAG, activity.getLocalClassName() + ": no payment for order " + order.getData().getOutTradeNo() + " (" + product.getName() + ")");
        new Handler(Looper.getMainLooper()).post(() -> listener.error("支付未完成"));
    }

    public static void notifyOrder(String prepayid) {
        JsonObject body = new JsonObject();
        body.addProperty("prepayid", prepayid);
        OkHttpUtils.postString().url("http://api.vendor.example:8088/api/order/notify")
                .content(body.toString())
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "notify error:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "notify:" + response);
                    }
                });
    }
}
