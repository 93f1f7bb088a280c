/*
 * Submits a form-encoded order request for a product and hands the raw response to the caller's
 * callback. The payment type defaults to "1" when the bean has none. The channel number and the
 * token header come from shared preferences and are empty strings when unset.
 */
package com.syrodor.chargingtoneapp.util.vip;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.bean.vipbs.ReqOrderBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 商品下单
 */

public class RequestGetOrderInfo {
    public static void getData(ReqOrderBean bean, StringCallback callback) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/order/add")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("product_id", bean.getProductId() == null ? null : String.valueOf(bean.getProductId()))
                .addParams("pay_type", bean.getPayType() == null ? "1" : String.valueOf(bean.getPayType()))
                .addParams("channel_number", SPUtils.getInstance().getString("channel_number", ""))
                .addHeader("token", SPUtils.getInstance().getString("login_token", ""))
                .build().execute(callback);
    }
}
