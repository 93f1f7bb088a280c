/*
 * Splash screen that first shows the dialog from YsDialog.showYsDialog. If the user accepts, it
 * starts app services, reads the ad switch from the remote config service, and then either shows a
 * splash ad or goes straight to MainActivity; rejecting exits the app. On the ad path,
 * RequestPlatAd supplies the platform settings. The ad then runs through ATSDK and AdToponUtils
 * when the platform is "toponad", and through AdCommonUtils otherwise. Every error, empty reply
 * and ad ending leads to goToMainActivity, which hides the logo, waits 1.5 s, opens MainActivity
 * and finishes. Three more config switches are fetched alongside and saved to SPUtils.
 */
package com.syrodor.chargingtoneapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.syrodor.chargingtoneapp.ChargingToneApplication;
import com.syrodor.chargingtoneapp.Config.InitUmConfig;
import com.syrodor.chargingtoneapp.MainActivity;
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.util.AdToponUtils;
import com.syrodor.chargingtoneapp.util.EmptyUtils;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.syrodor.chargingtoneapp.width.YsDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

/**
 * 开屏页
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Holds whichever ad view is shown. It is emptied before the splash closes, so the ad view is
     * detached.
     */
    private FrameLayout mSplashContainer;
    private LinearLayout start_app_logo;
    private static final String TAG = "SplashActivity";
    /**
     * Set from each AdToponUtils callback with the ad object it reports.
     */
    ATSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        start_app_logo = findViewById(R.id.start_app_logo);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // initData, and with it every request, runs only from success. error exits the app before
        // anything is sent.
        YsDialog.showYsDialog(this, new YsDialog.YsDialogListener() {
            @Override
            public void success() {
                initData();
            }

            @Override
            public void error() {
                ChargingToneApplication.exitAPP();
            }
        });
    }

    /**
     * The three getConfig calls do not wait for checkSplashAd. Each writes only its own preference
     * keys, so the order in which they finish never affects navigation.
     */
    private void initData() {
        ResponseUtils.updateLogin();
        InitUmConfig.init(this);
        ChargingToneApplication.initConfig();
        checkSplashAd();
        getConfig("app.qq.group.switch");
        getConfig("app.frequently.switch");
        getConfig("app.wx.group.switch");
    }


    /**
     * 是否有广告
     */
    private void checkSplashAd(){
        // The response to this keyword decides between showing an ad and starting MainActivity
        // directly.
        getConfigData("app.ad.switch");
    }
    /**
     * Every route to MainActivity passes through here. The 1500 ms delay keeps the splash on
     * screen after the logo is hidden.
     */
    private void goToMainActivity() {
        start_app_logo.setVisibility(View.GONE);
        new Handler().postDelayed(()->{
            toMainActivity();
        },1500);
    }

    /**
     * Clearing the container detaches any ad view before finish closes the splash.
     */
    private void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true consumes back and home key events, so the splash is not left that way while
     * requests or the ad are pending. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every failure leads to MainActivity with no ad, so this request never leaves the splash
     * stuck: a network error, an unsuccessful reply or a thrown exception.
     */
    private void getConfigData(String keyword){
        try{
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("charging_tone");
            // The channel falls back to "Umeng" when none is stored, and the app code sent is
            // "1.1.9".
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","Umeng"));
            reqConfig.setAppCode("1.1.9");
            reqConfig.setKeyword(keyword);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }
                @Override
                public void onResponse(String response, int id) {
                    String realPasswd = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realPasswd)) {
                        ConfigBean configBean = new Gson().fromJson(realPasswd, ConfigBean.class);
                        // Defaults for a reply with no data. keyword "-1" is not "0", so an empty
                        // config list means no ad, and the ad type falls back to "csjad".
                        String keyword = "-1";
                        String qdType = "-1";
                        String remark = "csjad";// 默认穿山甲
                        if(configBean != null && configBean.getData() != null && configBean.getData().size() > 0){
                            keyword = configBean.getData().get(0).getConfigValue();
                            remark = configBean.getData().get(0).getAdType();
                            qdType = configBean.getData().get(0).getPayType();
                            // Also covers an entry that exists but has an empty ad type.
                            if(EmptyUtils.isEmpty(remark)){//配置为空时默认穿山甲
                                remark = "csjad";// 默认穿山甲
                            }
                        }
                        // The three values are saved before the branch, defaults included. For
                        // example, an empty list stores "-1", "csjad" and "-1".
                        SPUtils.getInstance().put("app.ad.switch", keyword);
                        SPUtils.getInstance().put("app.ad.type", remark);
                        SPUtils.getInstance().put("app.pay.switch", qdType);
                        /**
                         * 获取到安卓开关值
                         *    0：有广告 关;
                         *    1：无广告 开
                         */
                        if ("0".equals(keyword)) {// 0有广告
                            start_app_logo.setVisibility(View.GONE);
                            // On this path, MainActivity is opened later from the ad callbacks,
                            // not here.
                            getPlatformAd();
                        }else{//没有广告
                            goToMainActivity();
                        }
                    }else{
                        goToMainActivity();
                    }
                }
            });
        }catch (Exception e){
            goToMainActivity();
        }
    }


    /**
     * 获取广告位
     */
    private void getPlatformAd() {
        try {
            // Asks for the splash slot. Here the channel falls back to "huawei", not to the
            // "Umeng" used by the config requests.
            ReqPlatAdBean reqAdBean = new ReqPlatAdBean();
            reqAdBean.setAdType("splash");// 广告类型 开屏-splash
            reqAdBean.setAppId("charging_tone");// 应用id
            reqAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","huawei")); // 渠道编号
            reqAdBean.setAppCode("1.1.9");// 应用类型版本
            reqAdBean.setAdsenseCode("1136318441246949376");// 广告中间码
            RequestPlatAd.getAdsenseData(reqAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }
                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, "返回" +response);
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespPlatAdBean adBean = new Gson().fromJson(realResponse, RespPlatAdBean.class);
                        // A successful reply without data means no ad and goes straight on.
                        if(adBean != null && adBean.getData() != null){
                            ReqAdParamBean respData  = adBean.getData();
                            respData.setDownloadPopup(false);//有下载相关时，是否需要弹窗提示
                            respData.setReqPermission(false);// 是否需要弹出请求权限弹框
                            // The platform name is compared ignoring case, so "TopOnAd" also takes
                            // this branch.
                            if(StringUtils.equalsIgnoreCase(adBean.getData().getAdPlatform(),"toponad")){
                                ATSDK.setPersonalizedAdStatus(1);
                                // The SDK key is the entry's remark when it is non-empty,
                                // otherwise its ad key. With remark "" and ad key "k1", "k1" is
                                // passed.
                                ATSDK.init(SplashActivity.this, adBean.getData().getAdAppId(), StringUtils.isEmpty(adBean.getData().getRemark()) ? adBean.getData().getAdKey() : adBean.getData().getRemark());
                                // The ad is drawn into mSplashContainer. Every outcome except
                                // onAdLoaded leaves the splash through goToMainActivity.
                                new AdToponUtils(SplashActivity.this,SplashActivity.this,TAG).showSplashAd(adBean.getData().getAdCodeId(), adBean.getData().getAdPosition(),mSplashContainer, adBean.getData().getAdSetting(), new AdToponUtils.StartListener() {
                                        @Override
                                        public void onAdLoaded(ATSplashAd atSplashAd) {
                                            // The ad is shown in the container; onAdDismiss opens MainActivity.
                                            splashAd = atSplashAd;
                                        }

                                        @Override
                                        public void onNoAdError(ATSplashAd atSplashAd) {
                                            splashAd = atSplashAd;
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onAdLoadTimeout(ATSplashAd atSplashAd) {
                                            splashAd = atSplashAd;
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onAdDismiss(ATSplashAd atSplashAd) {
                                            splashAd = atSplashAd;
                                            goToMainActivity();
                                        }
                                });
                            }else{
                                // Any other platform gets respData, with download and permission
                                // prompts turned off. All five callbacks empty the container and
                                // then go to MainActivity, so success and close end the same way
                                // as errors.
                                AdCommonUtils.sendAdRequest(respData, SplashActivity.this, SplashActivity.this,mSplashContainer, new AdCallBackListener() {
                                    @Override
                                    public void success(String info) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String info) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String error) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String timeout) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String close) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }
                                });
                            }
                        }else{//没有广告
                            goToMainActivity();
                        }
                    }else{
                        goToMainActivity();
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request also falls back to MainActivity.
            e.printStackTrace();
            goToMainActivity();
        }
    }
    /**
     * Fetches one config entry and stores its value in SPUtils under the same key. Unlike
     * getConfigData it never navigates. A network error, an unsuccessful reply or an exception
     * leaves any value already stored for the key unchanged.
     */
    private void getConfig(String key){
        try{
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("charging_tone");
            reqConfig.setKeyword(key);
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","Umeng"));
            reqConfig.setAppCode("3.0.0");
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }
                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        // Fixed fallback, stored under the key when the reply has no data.
                        String keyword = "jIpJeOd8X160KXJZaLxDjBGn509gEuAK";
                        if(configBean != null && configBean.getData() != null && configBean.getData().size() > 0){
                            keyword = configBean.getData().get(0).getConfigValue();
                            // For the frequently switch, the entry's remark is also saved under
                            // "frequently".
                            if(StringUtils.equals(key,"app.frequently.switch")){
                                if(configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                                    SPUtils.getInstance().put("frequently", configBean.getData().get(0).getRemark());
                                }
                            }
                        }
                        SPUtils.getInstance().put(key, keyword);
                        // For the qq group switch, a value of "0" is replaced by the entry's
                        // remark, or by the fixed fallback when the remark is empty. get(0) is
                        // reached only when keyword came from the data, because the fallback is
                        // not "0".
                        if(StringUtils.equals(key,"app.qq.group.switch")){
                            if(StringUtils.equals(keyword,"0")){
                                if(!StringUtils.isEmpty(configBean.getData().get(0).getRemark())){
                                    SPUtils.getInstance().put(key,configBean.getData().get(0).getRemark());
                                }else{
                                    SPUtils.getInstance().put(key, "jIpJeOd8X160KXJZaLxDjBGn509gEuAK");
                                }
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
        }

    }
}
