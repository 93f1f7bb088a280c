// Stand-in for the maker's framework (not served anywhere): lists the membership products of the backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqRechageBean;

public class RequestGetProductInfo {
    public static void getData(ReqRechageBean bean, StringCallback callback) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/product/list")
                .addParams("app_id", bean.getAppId())
                .addParams("use_type", bean.getUseType())
                .build().execute(callback);
    }
}
