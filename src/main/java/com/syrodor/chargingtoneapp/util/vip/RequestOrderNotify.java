/*
 * Serializes the order-notify bean to JSON with Gson, logs it, and posts it as a UTF-8 JSON body.
 * The response goes to the given callback; no token header is sent.
 */
package com.syrodor.chargingtoneapp.util.vip;

import android.util.Log;

import com.syrodor.chargingtoneapp.bean.vipbs.ReqOrderNotifyBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

/**
 * 生成订单返回
 */

public class RequestOrderNotify {

    public static void notify(ReqOrderNotifyBean bean, StringCallback callback) {
        String content = new Gson().toJson(bean);
        Log.d("OrderNotify ",content);
        OkHttpUtils.postString()
                .url("http://api.vendor.example:8088/api/order/notify")
                .content(content)
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .build()
                .execute(callback);
    }
}
