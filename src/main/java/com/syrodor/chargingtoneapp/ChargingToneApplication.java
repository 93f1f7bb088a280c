package com.syrodor.chargingtoneapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.syrodor.chargingtoneapp.sqlite.DBMaster;
import com.syrodor.chargingtoneapp.util.UmUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Opens the database and keeps the open activities. Everything that needs the user's consent
 * waits for initConfig, which SplashActivity calls after the consent dialog.
 */
public class ChargingToneApplication extends Application {
    public static DBMaster mDBMaster;
    private static Context mContext;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Utils.init(this);
        activities.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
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
    public static String getChonnrUomer(Context context) {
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
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
