/*
 * No-op tracking service: it parses its JSON config into BaseTrackConfig and otherwise accepts
 * every ad callback and tracking call without acting on it. Concrete trackers extend it and
 * override only the events they report, so calls they don't handle stay harmless.
 */
package com.pririzo.baseservice;

import com.pririzo.config.BaseTrackConfig;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.AppTrackInterface;
import com.pririzo.interfaces.callback.AdCallbackInterface;
import com.pririzo.util.GsonLoader;

import java.util.HashMap;

public class BaseAppTrack extends BaseService implements AppTrackInterface, AdCallbackInterface {

    /**
     * Set by initServiceConfig and null before that.
     */
    protected BaseTrackConfig baseTrackConfig;

    @Override
    public void initServiceConfig(ServiceConfig serviceConfig) {
        baseTrackConfig = GsonLoader.getInstance().fromJson(serviceConfig.getConfig(),BaseTrackConfig.class);
    }

    /**
     * The ad-event callbacks below are empty hooks, so a tracker can react selectively to shows,
     * clicks, completions and closes.
     */
    @Override
    public void bannerWasShowed() {

    }

    @Override
    public void bannerWasClicked() {

    }

    @Override
    public void interstitialWasShowed() {

    }

    @Override
    public void interstitialWasClicked() {

    }

    @Override
    public void interstitialWasClosed() {

    }

    @Override
    public void rewardedVideoWasShowed() {

    }

    @Override
    public void rewardedVideoWasClicked() {

    }

    @Override
    public void rewardedVideoWasCompleted() {

    }

    @Override
    public void rewardedVideoWasClosed() {

    }

    @Override
    public String GetDeviceInformation() {
        // Callers get null unless a subclass supplies device information, and must handle that.
        return null;
    }

    @Override
    public void ShowAdDebugger() {

    }

    @Override
    public void Track(String eventName) {

    }

    @Override
    public void Track(String eventName, String value) {

    }

    @Override
    public void Track(String eventName, HashMap<String, String> hashMap) {

    }

    @Override
    public void TrackWithEventToken(String eventName, String eventToken) {

    }

    /**
     * Empty by default; overriding subclasses receive the status and up to three progression
     * levels.
     */
    @Override
    public void AddProgressionEvent(int status, String progression01, String progression02, String progression03) {

    }
}
