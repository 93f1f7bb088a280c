// Stand-in for the maker's framework (not served anywhere): asks the backend for an ad placement.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {
    public static void getAdsenseData(ReqPlatAdBean bean, StringCallback callback) {
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/ad/platform")
                .addParams("app_id", bean.getAppId())
                .addParams("ad_type", bean.getAdType())
                .addParams("channel_number", bean.getChannelNumber())
                .addParams("app_code", bean.getAppCode())
                .addParams("adsense_code", bean.getAdsenseCode())
                .build().execute(callback);
    }
}
