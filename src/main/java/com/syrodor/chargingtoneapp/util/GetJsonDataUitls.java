package com.syrodor.chargingtoneapp.util;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.IOException;

/**
 * Reads a file of the app's assets as UTF-8 text ("" when it can't be read).
 */
public class GetJsonDataUitls {

    public static String getJson(Context context, String fileName) {
        try {
            return ConvertUtils.inputStream2String(context.getAssets().open(fileName), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
