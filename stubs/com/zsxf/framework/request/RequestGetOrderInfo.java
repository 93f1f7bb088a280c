// Stand-in for the maker's framework (not served anywhere): places an order on the backend (payment itself never happens).
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;

public class RequestGetOrderInfo {
    public static void getData(ReqOrderBean bean, StringCallback callback) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/order/add")
                .addParams("app_id", bean.getAppId())
                .addParams("product_id", bean.getProductId())
                .addParams("pay_type", String.valueOf(bean.getPayType()))
                .addParams("channel_number", bean.getChannelNumber())
                .addHeader("token", bean.getToken())
                .build().execute(callback);
    }
}
