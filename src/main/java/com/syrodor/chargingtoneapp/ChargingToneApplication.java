package com.syrodor.chargingtoneapp;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.syrodor.chargingtoneapp.sqlite.DBMaster;
import com.syrodor.chargingtoneapp.util.UmUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Opens the database. Everything that needs the user's consent
 * waits for initConfig, which SplashActivity calls after the consent dialog.
 */
public class ChargingToneApplication extends Application {
    public static DBMaster mDBMaster;
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Utils.init(this);
        mDBMaster = new DBMaster(this);
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Runs only after consent: the HTTP client and the log adapter.
     */
    public static void initConfig() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        // Cleared first so a second start in the same process does not print every line twice.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * The channel number InitUmConfig stored, else the UMENG_CHANNEL meta-data.
     */
    public static String getChannelNumber(Context context) {
        String channelNo = SPUtils.getInstance().getString("app_channel_no", "");
        if (!TextUtils.isEmpty(channelNo)) {
            return channelNo;
        }
        return UmUtils.getChannelName(context != null ? context : mContext);
    }

    /**
     * Finishes every open activity, then ends the process.
     */
    public static void exitAPP() {
        ActivityUtils.finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
