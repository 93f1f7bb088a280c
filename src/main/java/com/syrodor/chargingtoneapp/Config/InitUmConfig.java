/*
 * Initializes the Umeng analytics and share SDKs from a Context, taking the channel from UmUtils
 * and falling back to the fixed default. The chosen channel is saved under "app_channel_no" before
 * UMConfigure.init runs. The OAID is fetched asynchronously and saved under "app_aoid" only when
 * its callback fires, possibly after init returns. Any exception is logged and swallowed, so the
 * remaining steps are skipped but the caller carries on.
 */
package com.syrodor.chargingtoneapp.Config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.syrodor.chargingtoneapp.util.UmUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.socialize.PlatformConfig;

public class InitUmConfig {


    /**
     * Read at each init call, so a new value takes effect only if assigned before init runs.
     */
    public static String appKey = "YOUR_UMENG_APP_KEY";
    public static String channelNo = "Umeng";
    public static void init(Context context) {
        String channelId = channelNo;
        try{
            String channelName = UmUtils.getChannelName(context);
            // A null or empty channel name keeps the default "Umeng" as the channel.
            if(!TextUtils.isEmpty(channelName)){
                channelId = channelName;
            }
            SPUtils.getInstance().put("app_channel_no",channelId);
            //友盟初始化
            UMConfigure.init(context, appKey, channelId, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);


            //分享
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

            UMConfigure.getOaid(context, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    Log.d("InitUmConfig", "deviceValue = " + oaid);
                    // A null or empty OAID is stored as "", so readers of "app_aoid" see an empty
                    // string once the callback has run.
                    if (StringUtils.isEmpty(oaid)) {
                        SPUtils.getInstance().put("app_aoid", "");
                    }else{
                        SPUtils.getInstance().put("app_aoid", oaid);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("友盟初始化异常", e.getMessage());
            e.printStackTrace();
        }
    }




}
