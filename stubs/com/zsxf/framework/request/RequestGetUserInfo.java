// Stand-in for the maker's framework (not served anywhere): user info and account removal on the backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {
    public static void getUserInfo(ReqUser bean, StringCallback callback) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/user/info")
                .addHeader("token", bean.getToken())
                .build().execute(callback);
    }

    public static void userLogOff(ReqUser bean, StringCallback callback) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/user/logoff")
                .addHeader("token", bean.getToken())
                .build().execute(callback);
    }
}
