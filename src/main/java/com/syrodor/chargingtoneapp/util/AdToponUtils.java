/*
 * Fetches and shows ads by two routes that share the constructor's Context, Activity and log tag.
 * getPlatformAd asks the platform backend for a banner ad slot configuration. It checks the reply,
 * parses it with Gson, switches off the download popup and the permission request, and hands it to
 * AdCommonUtils with no container; every outcome is only logged. showSplashAd creates an
 * ATSplashAd and starts loading it. Once loaded, the ad is shown in the given container, and load,
 * dismiss and no-ad events are passed to a StartListener.
 */
package com.syrodor.chargingtoneapp.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

/**
 * 广告工具：横幅广告位与TopOn开屏
 */
public class AdToponUtils {
    private Context mContext;
    /**
     * The Activity that banner requests and splash ads are shown on; mContext is what the splash
     * ad is built with.
     */
    private Activity mActivity;
    private String TAG;
    /**
     * The splash ad most recently created by showSplashAd; its callbacks read this field when they
     * run, not a copy taken at creation.
     */
    private ATSplashAd splashAd;

    public AdToponUtils(Context context, Activity activity, String tag) {
        this.mContext = context;
        this.mActivity = activity;
        this.TAG = tag;
    }

    /**
     * 获取广告位并请求横幅广告
     */
    public void getPlatformAd(String adsenseCode) {
        // The try only covers building and sending the request; the callbacks below run later, so
        // an exception thrown inside them is not caught here.
        try {
            ReqPlatAdBean adBean = new ReqPlatAdBean();
            adBean.setAdType("banner");// 广告类型 横幅-banner
            adBean.setAppId("charging_tone");
            // Channel saved under app_channel_no, or a fixed default channel when none was stored.
            adBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            adBean.setAppCode("1.1.9");
            adBean.setAdsenseCode(adsenseCode);
            RequestPlatAd.getAdsenseData(adBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    // A reply that is not a success means no ad slot is configured for this code,
                    // so nothing more is requested.
                    if (!ResponseUtils.isSuccess(realResponse)) {
                        Log.d(TAG, "没有广告位:" + realResponse);
                        return;
                    }
                    RespPlatAdBean respPlatAdBean = new Gson().fromJson(realResponse, RespPlatAdBean.class);
                    // Gson yields null for an empty body, and a reply without a data object leaves
                    // nothing to request.
                    if (respPlatAdBean == null || respPlatAdBean.getData() == null) {
                        return;
                    }
                    respPlatAdBean.getData().setDownloadPopup(false);
                    respPlatAdBean.getData().setReqPermission(false);
                    // 页面没有横幅容器，传 null
                    AdCommonUtils.sendAdRequest(respPlatAdBean.getData(), mActivity, mContext, null, new AdCallBackListener() {
                        @Override
                        public void success(String info) {
                            Log.d(TAG, "banner success:" + info);
                        }

                        @Override
                        public void fail(String info) {
                            Log.d(TAG, "banner fail:" + info);
                        }

                        @Override
                        public void error(String error) {
                            Log.e(TAG, "banner error:" + error);
                        }

                        @Override
                        public void onTimeout(String timeout) {
                            Log.d(TAG, "banner timeout:" + timeout);
                        }

                        @Override
                        public void close(String close) {
                            Log.d(TAG, "banner close:" + close);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TopOn开屏：加载开屏广告，加载后在 container 中展示，结果交给 listener
     */
    public void showSplashAd(String adCodeId, String adPosition, ViewGroup container, String adSetting, StartListener listener) {
        Log.d(TAG, "splash " + adCodeId + " position " + adPosition + " setting " + adSetting);
        // The field is assigned before loadAd is called, so splashAd is already set when any
        // callback below reads it.
        splashAd = new ATSplashAd(mContext, adCodeId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad first and then tells the listener, so the listener receives an ad
                // already placed in the container.
                splashAd.show(mActivity, container);
                listener.onAdLoaded(splashAd);
            }

            @Override
            public void onAdDismiss() {
                listener.onAdDismiss(splashAd);
            }

            @Override
            public void onNoAdError(String error) {
                Log.d(TAG, "splash no ad:" + error);
                listener.onNoAdError(splashAd);
            }
        });
        splashAd.loadAd();
    }

    public interface StartListener {
        void onAdLoaded(ATSplashAd atSplashAd);

        void onNoAdError(ATSplashAd atSplashAd);

        void onAdLoadTimeout(ATSplashAd atSplashAd);

        void onAdDismiss(ATSplashAd atSplashAd);
    }
}
