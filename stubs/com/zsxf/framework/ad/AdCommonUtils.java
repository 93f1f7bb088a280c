// Stand-in for the maker's framework (not served anywhere): the ad service; no ad network here, so every request reports fail.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

public class AdCommonUtils {
    private static final String TAG = "AdCommonUtils";

    public static void sendAdRequest(ReqAdParamBean bean, Activity activity, Context context, ViewGroup container, AdCallBackListener listener) {
        Log.d(TAG, "ad request " + bean + ": no ad network");
        new Handler(Looper.getMainLooper()).post(() -> listener.fail("no ad"));
    }
}
