// Stand-in for the not-served AnyThink (TopOn) ad SDK: its entry point; this SDK never has an ad.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";

    public static void setPersonalizedAdStatus(int status) {
        Log.d(TAG, "personalized ad status " + status);
    }

    public static void init(Context context, String appId, String appKey) {
        Log.d(TAG, "init " + appId + " (no ad network)");
    }
}
