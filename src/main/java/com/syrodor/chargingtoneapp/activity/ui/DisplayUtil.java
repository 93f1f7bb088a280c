/*
 * Static helpers that convert between px, dp and sp using the context's display metrics, test
 * whether a view lies above the bottom of the screen, and read the status bar height.
 */
package com.syrodor.chargingtoneapp.activity.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class DisplayUtil {
    /**
     * 判断指定控件是否显示在屏幕可见区域内，在滚动过程中起作用
     */
    public static boolean isViewInScreen(View view, int bottomMarginDp) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Context context = view.getContext();
        int screenH = context.getResources().getDisplayMetrics().heightPixels;
        // Worked case: screen 1920 px, view top at 1800, margin 48 dp at density 3 (144 px): 1920
        // - 1800 - 144 = -24, so the result is false.
        return screenH - location[1] - dip2px(view.getContext(), bottomMarginDp) > 0;
    }

    public static float px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest whole dp and then returns it as a float. For example, 100 px at
        // density 3 gives 33.33 + 0.5, which truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The cast drops the fraction, so 14 sp at a scaled density of 2.75 gives 38.5 and returns
        // 38 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics);
    }

    public static int dip2px(Context context, float dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
    }

    /**
     * 获得窗口的显示参数
     */
    public static DisplayMetrics getWindowDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics of the default display of the window manager for this context.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Looks up the platform's internal status_bar_height dimension by reflection. Any
            // failure is caught and leaves result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // If the lookup fails or yields zero, 25 dp is used instead, for example 50 px at density
        // 2.
        if (result <= 0) {
            result = dip2px(context, 25);
        }
        return result;
    }
}
