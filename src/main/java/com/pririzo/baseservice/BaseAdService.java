/*
 * Base for ad-provider services. It parses the provider's JSON config into BaseAdConfig, keeps the
 * container layout the manager hands it, and relays ad events to the shared NotifyAdCallback
 * singleton. Subclasses implement the show, hide and readiness calls from AdInterface and call the
 * onXxx relays from their SDK listeners. The isOpen flags read the parsed config, so
 * initServiceConfig must run before any of them.
 */
package com.pririzo.baseservice;

import android.widget.FrameLayout;

import com.pririzo.config.BaseAdConfig;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.AdInterface;
import com.pririzo.notify.NotifyAdCallback;
import com.pririzo.util.GsonLoader;

public abstract class BaseAdService extends BaseService implements AdInterface {
    /**
     * Null until initServiceConfig runs, and every isOpen method dereferences it.
     */
    protected BaseAdConfig baseAdConfig;
    /**
     * Container the ad views attach to; AdManager sets it in onCreate before the service's own
     * onCreate runs.
     */
    protected FrameLayout frameLayout;

    @Override
    public void initServiceConfig(ServiceConfig serviceConfig) {
        baseAdConfig = GsonLoader.getInstance().fromJson(serviceConfig.getConfig(),BaseAdConfig.class);
    }

    @Override
    public void setFrameLayout(FrameLayout layout) {
        this.frameLayout = layout;
    }

    /**
     * Each relay only forwards to the NotifyAdCallback singleton, so every provider reports its
     * events through the same sink.
     */
    public void onBannerWasShowed(){
        NotifyAdCallback.getInstance().bannerWasShowed();
    }

    public void onBannerWasClicked(){
        NotifyAdCallback.getInstance().bannerWasClicked();
    }

    public void onInterstitialWasShowed(){
        NotifyAdCallback.getInstance().interstitialWasShowed();
    }

    public void onInterstitialWasClicked(){
        NotifyAdCallback.getInstance().interstitialWasClicked();
    }

    public void onInterstitialWasClosed(){
        NotifyAdCallback.getInstance().interstitialWasClosed();
    }

    public void onRewardedVideoWasShowed(){
        NotifyAdCallback.getInstance().rewardedVideoWasShowed();
    }

    public void onRewardedVideoWasClicked(){
        NotifyAdCallback.getInstance().rewardedVideoWasClicked();
    }

    public void onRewardedVideoWasCompleted(){
        NotifyAdCallback.getInstance().rewardedVideoWasCompleted();
    }

    public void onRewardedVideoWasClosed(){
        NotifyAdCallback.getInstance().rewardedVideoWasClosed();
    }

    public boolean isOpenSplashAd(){
        return  baseAdConfig.isOpenSplashAd();
    }

    public boolean isOpenNativeAd(){
        return baseAdConfig.isOpenNativeAd();
    }

    public boolean isOpenBannerAd(){
        return baseAdConfig.isOpenBannerAd();
    }

    public boolean isOpenInterstitialAd(){
        return baseAdConfig.isOpenInterstitialAd();
    }

    public boolean isOpenRewardAd(){
        return baseAdConfig.isOpenRewardAd();
    }
}
