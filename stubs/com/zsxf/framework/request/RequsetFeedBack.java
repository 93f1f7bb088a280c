// Stand-in for the maker's framework (not served anywhere): sends a feedback to the backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqFeedBack;

public class RequsetFeedBack {
    public static void addData(ReqFeedBack bean, StringCallback callback) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/feedback/add")
                .addParams("app_id", bean.getApp_id() != null ? bean.getApp_id() : bean.getAppId())
                .addParams("phone_num", bean.getPhone_num())
                .addParams("feed_back", bean.getFeed_back())
                .addParams("imei", bean.getImei())
                .addParams("channel_number", bean.getChannelNumber())
                .addParams("app_code", bean.getAppCode())
                .addHeader("token", bean.getToken())
                .build().execute(callback);
    }
}
