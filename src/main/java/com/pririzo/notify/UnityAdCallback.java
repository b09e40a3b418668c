/*
 * Forwards each ad event to Unity by method name through AppActivity's SendMessageToUnity, always
 * with an empty data string. Interstitial and rewarded events share the same names for show, click
 * and close, so the receiving side cannot tell the two formats apart by name. Only rewarded
 * completion has a name of its own.
 */
package com.pririzo.notify;

import com.pririzo.AppActivity;
import com.pririzo.interfaces.callback.AdCallbackInterface;

public class UnityAdCallback implements AdCallbackInterface {


    @Override
    public void bannerWasShowed() {
        SendMessageToUnity("callback_bannerWasShowed",  "");
    }

    @Override
    public void bannerWasClicked() {
        SendMessageToUnity("callback_bannerWasClicked", "");
    }

    @Override
    public void interstitialWasShowed() {
        SendMessageToUnity("callback_didShowAdWithTag", "");
    }

    @Override
    public void interstitialWasClicked() {
        SendMessageToUnity("callback_didClickAdWithTag", "");
    }

    @Override
    public void interstitialWasClosed() {
        SendMessageToUnity("callback_didHideAdWithTag", "");
    }

    @Override
    public void rewardedVideoWasShowed() {
        SendMessageToUnity("callback_didShowAdWithTag", "");
    }

    @Override
    public void rewardedVideoWasClicked() {
        SendMessageToUnity("callback_didClickAdWithTag", "");
    }

    @Override
    public void rewardedVideoWasCompleted() {
        SendMessageToUnity("callback_didCompleteAdWithTag", "");
    }

    @Override
    public void rewardedVideoWasClosed() {
        SendMessageToUnity("callback_didHideAdWithTag", "");
    }

    /**
     * Every event passes through here, so the target is whatever AppActivity.appActivity() returns
     * at the moment of the call.
     */
    private void SendMessageToUnity(String method, String data) {
        AppActivity.appActivity().SendMessageToUnity(method, data);
    }
}
