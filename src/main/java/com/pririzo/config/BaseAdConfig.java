/*
 * Holds the five per-kind switches that an ad provider's config is parsed into. The tests show
 * providers being picked by them: a provider with only openNativeAd set is skipped for banners.
 */
package com.pririzo.config;

/**
 * Which ad kinds a provider serves; a kind missing from the config is closed.
 */
public class BaseAdConfig {
    private boolean openSplashAd;
    private boolean openNativeAd;
    private boolean openBannerAd;
    private boolean openInterstitialAd;
    private boolean openRewardAd;

    public boolean isOpenSplashAd() {
        return openSplashAd;
    }

    public boolean isOpenNativeAd() {
        return openNativeAd;
    }

    public boolean isOpenBannerAd() {
        return openBannerAd;
    }

    public boolean isOpenInterstitialAd() {
        return openInterstitialAd;
    }

    public boolean isOpenRewardAd() {
        return openRewardAd;
    }
}
