// Stand-in for the maker's framework (not served anywhere): the user's free-use quota, read and counted by the backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUserFuction;

public class RequestUserFuction {
    public static void getUserFunction(ReqUserFuction bean, StringCallback callback) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/user/function")
                .addParams("product_code", bean.getProductCode())
                .addHeader("token", bean.getToken())
                .build().execute(callback);
    }

    public static void editUseNum(ReqUserFuction bean, StringCallback callback) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/user/function/use")
                .addParams("func_id", String.valueOf(bean.getFuncId()))
                .addParams("use_num", String.valueOf(bean.getUseNum()))
                .addHeader("token", bean.getToken())
                .build().execute(callback);
    }
}
