package com.syrodor.chargingtoneapp.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtil {

    /**
     * Gives the view the height of the status bar.
     */
    public static void setMyBarHeight(View view, Activity activity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = BarUtils.getStatusBarHeight();
            view.setLayoutParams(params);
        }
    }

    /**
     * Lets the content draw under a transparent status bar; true when that was done (always from
     * API 21, the app's minimum).
     */
    public static boolean setActivityStatusBarTransparency(Activity activity) {
        BarUtils.transparentStatusBar(activity);
        return true;
    }
}
