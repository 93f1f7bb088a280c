/*
 * Reads the channel name that the build places in the application's manifest meta-data.
 */
package com.syrodor.chargingtoneapp.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UmUtils {

    /**
     * The UMENG_CHANNEL meta-data of the application, or null when it is not there.
     */
    public static String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        // A failed package lookup is caught here and also ends in null.
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all; toString also
            // covers values that Android stores as numbers.
            if (applicationInfo.metaData != null) {
                Object channel = applicationInfo.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
