package com.syrodor.chargingtoneapp.util;

import com.syrodor.chargingtoneapp.ChargingToneApplication;

/**
 * The same preference file as SharedPreferencesUtil, for callers without a Context at hand.
 */
public class SharedPreferencesUtil2 {

    public static void saveString(String key, String value) {
        SharedPreferencesUtil.putString(ChargingToneApplication.getContext(), key, value);
    }
}
