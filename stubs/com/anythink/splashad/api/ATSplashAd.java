// Stand-in for the not-served AnyThink (TopOn) ad SDK: a splash ad placement; it never has an ad, so a load reports no ad.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        Log.d("ATSplashAd", "load " + placementId + ": no ad network");
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAdError("no ad"));
    }

    /** Never reached here (no ad is ever loaded); with nothing to show, the splash is dismissed at once. */
    public void show(Activity activity, ViewGroup container) {
        listener.onAdDismiss();
    }
}
