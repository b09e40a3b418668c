/*
 * Holds the vivo ad provider's ids and debug switch, which Gson fills from its service config
 * alongside the BaseAdConfig switches.
 */
package com.pririzo.vivoAd;

import com.pririzo.config.BaseAdConfig;

/**
 * The vivo ad provider's config. The interstitial and reward ids are comma-separated lists.
 */
public class VivoConfig extends BaseAdConfig {
    /**
     * The ad SDK is started with this id; the tests see it logged as init mediaId=media-0001.
     */
    private String mediaId;
    private boolean debug;
    private String bannerAdId;
    private String interstitialAdId;
    private String rewardAdId;

    public String getMediaId() {
        return mediaId;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getBannerAdId() {
        return bannerAdId;
    }

    public String getInterstitialAdId() {
        return interstitialAdId;
    }

    public String getRewardAdId() {
        return rewardAdId;
    }
}
