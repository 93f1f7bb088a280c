/*
 * Fetches one page of a device's feedback list with a GET request whose query carries the imei,
 * page index and page size from the bean. The raw reply or error goes straight to the caller's
 * callback.
 */
package com.syrodor.chargingtoneapp.yijianlist;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqFeedBackList;

/**
 * 意见反馈列表
 */

public class RequsetFeedBackList {
    public static void getData(ReqFeedBackList bean, StringCallback callback) {
        OkHttpUtils.get().url("http://api.vendor.example:8088/api/feedback/list")
                .addParams("imei", bean.getImei())
                .addParams("page_index", bean.getPageIndex())
                .addParams("page_size", bean.getPageSize())
                .build().execute(callback);
    }
}
