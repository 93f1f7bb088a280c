// Stand-in for the not-served AnyThink (TopOn) ad SDK: a splash ad placement; it never has an ad.
package com.anythink.splashad.api;

import android.content.Context;

public class ATSplashAd {
    public ATSplashAd(Context context, String placementId) {
    }
}
