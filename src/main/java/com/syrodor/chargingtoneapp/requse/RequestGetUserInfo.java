/*
 * Posts the app_id "charging_tone" to the user info endpoint, with the saved login_token in the
 * token header (empty when none is saved), and hands the reply to the caller's callback.
 */
package com.syrodor.chargingtoneapp.requse;

import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 获取用户信息
 */

public class RequestGetUserInfo {
    public static void getUserInfo(StringCallback callback) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/user/info")
                .addParams("app_id", "charging_tone")
                .addHeader("token", SPUtils.getInstance().getString("login_token", ""))
                .build().execute(callback);
    }
}
