/*
 * Sends a GET request for configuration entries and hands the response to the caller's
 * StringCallback. The request carries the app id, a fixed version code, the config key and the
 * channel number as query parameters, plus the saved login token as a header.
 */
package com.syrodor.chargingtoneapp.analysis;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.ChargingToneApplication;
import com.syrodor.chargingtoneapp.util.EmptyUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestHtml {

    public static void getData(String configKey, StringCallback callback ){

        String channelNumber = ChargingToneApplication.getChannelNumber(null);

        // An empty or missing channel number is replaced with a fixed label, so the channel_number
        // parameter is never empty.
        if (EmptyUtils.isEmpty(channelNumber)){
            channelNumber="ceshi";
        }

        Log.d("TAG-channel_number",channelNumber+"22");

        String url = "https://api.config-server.example:8088/api/config/list";
        String appId = "YOUR_APP_ID";
        String appCode = "1.1.9";

        // A null configKey is sent as an empty string, and the token header is empty when no
        // login_token is stored. The result is delivered through the callback, not returned.
        OkHttpUtils.get()
                .url(url)
                .addParams("app_id", appId)
                .addParams("config_key", configKey==null ? "" :configKey)
                .addParams("app_code", appCode)
                .addParams("channel_number", channelNumber)
                .addHeader("token", SPUtils.getInstance().getString("login_token", "")) // 将token存入请求头
                .build()
                .execute(callback);

    }


}
