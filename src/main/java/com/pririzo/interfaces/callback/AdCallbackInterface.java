/*
 * Lists the ad events a listener receives: banner shown and clicked; interstitial shown, clicked
 * and closed; rewarded video shown, clicked, completed and closed. No event carries a tag or
 * payload.
 */
package com.pririzo.interfaces.callback;

public interface AdCallbackInterface {
    public abstract void bannerWasShowed();

    public abstract void bannerWasClicked();

    public abstract void interstitialWasShowed();

    public abstract void interstitialWasClicked();

    public abstract void interstitialWasClosed();

    public abstract void rewardedVideoWasShowed();

    public abstract void rewardedVideoWasClicked();

    public abstract void rewardedVideoWasCompleted();

    public abstract void rewardedVideoWasClosed();

}
