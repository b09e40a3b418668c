/*
 * Declares the contract an ad provider fulfils on top of the shared lifecycle hooks. It covers
 * banners shown inside a supplied frame layout, tag-keyed interstitial and rewarded ads with
 * availability checks, native ads, and an ad debugger entry.
 */
package com.pririzo.interfaces;

import android.app.Activity;
import android.widget.FrameLayout;

public interface AdInterface extends CommonInterface {

    void setFrameLayout(FrameLayout frameLayout);
    void showBanner(boolean isShow, String tag, Activity activity);
    void hideBanner(Activity activity);

    void showInterstitialAdForTag(String pId, Activity activity);

    boolean isInterstitialAdAvailableForTag(String pId, Activity activity);

    void showIncentivizedAdForTag(String pId, Activity activity);

    boolean isIncentivizedAdAvailableForTag(String pId, Activity activity);

    void showNativeAd(String tag, int adType, Activity activity);

    void hideNativeAd(Activity activity);

    boolean isNativeAdReady(Activity activity);

    void ShowAdDebugger();
}
