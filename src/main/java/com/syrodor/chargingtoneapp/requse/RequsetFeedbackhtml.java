/*
 * Sends the four fields of a FeedbackBean as form parameters to the feedback endpoint and passes
 * the reply to the caller's callback.
 */
package com.syrodor.chargingtoneapp.requse;

import com.syrodor.chargingtoneapp.bean.FeedbackBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 提交意见反馈
 */

public class RequsetFeedbackhtml {
    /**
     * bean must not be null; its fields are read as they stand at the moment of the call.
     */
    public static void addData(FeedbackBean bean, StringCallback callback) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/feedback/add")
                .addParams("app_id", bean.getApp_id())
                .addParams("phone_num", bean.getPhone_num())
                .addParams("feed_back", bean.getFeed_back())
                .addParams("imei", bean.getImei())
                .build().execute(callback);
    }
}
