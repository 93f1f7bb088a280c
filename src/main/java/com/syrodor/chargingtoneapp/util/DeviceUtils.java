/*
 * Registers this install with the backend by posting a form with the app id, the install UUID from
 * DeviceUuidFactory sent as imei, the saved channel number (empty when none) and the app code. The
 * call is asynchronous and its reply or error is only logged, so a failed registration is neither
 * retried nor reported to the caller.
 */
package com.syrodor.chargingtoneapp.util;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 设备注册
 */

public class DeviceUtils {
    private static final String TAG = "DeviceUtils";

    public static void addDevice(Activity activity) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/device/add")
                .addParams("app_id", "charging_tone")
                .addParams("imei", String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid()))
                .addParams("channel_number", SPUtils.getInstance().getString("app_channel_no", ""))
                .addParams("app_code", "1.1.9")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "addDevice error:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "addDevice:" + response);
                    }
                });
    }
}
