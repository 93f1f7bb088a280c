// Stand-in for the not-served AnyThink (TopOn) ad SDK: the splash placement's load and dismiss callbacks.
package com.anythink.splashad.api;

public interface ATSplashAdListener {
    void onAdLoaded();

    void onNoAdError(String error);

    void onAdDismiss();
}
