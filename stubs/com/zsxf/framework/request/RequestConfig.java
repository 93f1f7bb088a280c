// Stand-in for the maker's framework (not served anywhere): reads a config key from the backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {
    public static void getData(ReqConfig bean, StringCallback callback) {
        OkHttpUtils.get().url("https://api.config-server.example:8088/api/config/list")
                .addParams("app_id", bean.getAppId())
                .addParams("config_key", bean.getKeyword())
                .addParams("app_code", bean.getAppCode())
                .addParams("channel_number", bean.getChannelNumber())
                .build().execute(callback);
    }
}
