/*
 * Each fake takes its type from the config in initServiceConfig and puts it in front of every
 * record, so several providers of one class can be told apart in one shared list. The static calls
 * list and the readyAds set are the only state shared between the fakes and a test. The test reads
 * calls to see which methods were reached and in what order, and fills readyAds to choose which Ad
 * providers say they can show something.
 */
package com.pririzo;

import android.app.Activity;
import android.view.KeyEvent;

import com.pririzo.baseservice.BaseAdService;
import com.pririzo.baseservice.BaseAppService;
import com.pririzo.baseservice.BaseAppTrack;
import com.pririzo.baseservice.BasePayment;
import com.pririzo.config.ServiceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Services loaded by class name from a test config; each records the calls it gets as
 * "type.method(args)".
 */
public class FakeServices {
    /**
     * Append order is call order across all fakes. For example, an Ad of type "adA" showing a
     * banner and then a Track of type "t" sending "start" give "adA.showBanner" and then
     * "t.Track(start)".
     */
    public static final List<String> calls = new ArrayList<>();
    /** Types of the fake ad providers that have every kind of ad ready. */
    public static final Set<String> readyAds = new HashSet<>();

    /**
     * Records only the method name, never the tag, id, ad type or activity it was given, and
     * answers every readiness check from readyAds.
     */
    public static class Ad extends BaseAdService {
        /**
         * Until initServiceConfig runs, type is null and records read "null.showBanner".
         */
        private String type;

        @Override
        public void initServiceConfig(ServiceConfig serviceConfig) {
            // Ad and Payment run the base class's handling of the config before keeping the type.
            super.initServiceConfig(serviceConfig);
            type = serviceConfig.getType();
        }

        /**
         * One switch covers every ad kind: putting "adA" into readyAds makes that provider's
         * interstitial, incentivized and native checks all true at once.
         */
        private boolean ready() {
            return readyAds.contains(type);
        }

        private void record(String call) {
            calls.add(type + "." + call);
        }

        @Override public void showBanner(boolean isShow, String tag, Activity activity) { record("showBanner"); }
        @Override public void hideBanner(Activity activity) { record("hideBanner"); }
        @Override public void showInterstitialAdForTag(String pId, Activity activity) { record("showInterstitial"); }
        @Override public boolean isInterstitialAdAvailableForTag(String pId, Activity activity) { return ready(); }
        @Override public void showIncentivizedAdForTag(String pId, Activity activity) { record("showIncentivized"); }
        @Override public boolean isIncentivizedAdAvailableForTag(String pId, Activity activity) { return ready(); }
        @Override public void showNativeAd(String tag, int adType, Activity activity) { record("showNative"); }
        @Override public void hideNativeAd(Activity activity) { record("hideNative"); }
        @Override public boolean isNativeAdReady(Activity activity) { return ready(); }
        @Override public void ShowAdDebugger() { record("ShowAdDebugger"); }
        @Override public void doDealRealNameVerified(Activity activity) { record("doDealRealNameVerified"); }
    }

    /** An app service that consumes every key. */
    public static class App extends BaseAppService {
        @Override
        public boolean onKeyDown(Activity activity, int keyCode, KeyEvent keyEvent) {
            // Answers true whatever the key code, activity or event, and records nothing.
            return true;
        }
    }

    /**
     * A tracker that answers no device information. It stays registered with NotifyAdCallback under
     * its type after its test, so every test names it a.
     */
    public static class Track extends BaseAppTrack {
        private String type;

        @Override
        public void initServiceConfig(ServiceConfig serviceConfig) {
            // Only the type is kept; unlike Ad and Payment, the config is not passed to
            // super.initServiceConfig.
            type = serviceConfig.getType();
        }

        @Override public void onSDKInit(Activity activity) { calls.add(type + ".onSDKInit"); }
        @Override public void interstitialWasShowed() { calls.add(type + ".interstitialWasShowed"); }
        @Override public void interstitialWasClosed() { calls.add(type + ".interstitialWasClosed"); }
        @Override public void Track(String eventName) { calls.add(type + ".Track(" + eventName + ")"); }
        @Override public void Track(String eventName, String value) { calls.add(type + ".Track(" + eventName + "," + value + ")"); }
        /**
         * The map is written with HashMap.toString, as in "t.Track(level,{id=3})". With several
         * keys, their order follows the hash map, not the order they were put in.
         */
        @Override public void Track(String eventName, HashMap<String, String> map) { calls.add(type + ".Track(" + eventName + "," + map + ")"); }
        @Override public void TrackWithEventToken(String eventName, String token) { calls.add(type + ".TrackWithEventToken(" + eventName + "," + token + ")"); }
        @Override public void AddProgressionEvent(int status, String p1, String p2, String p3) {
            // String concatenation writes null strings as "null", so status 1 with "w1" and two
            // nulls gives "t.AddProgressionEvent(1,w1,null,null)".
            calls.add(type + ".AddProgressionEvent(" + status + "," + p1 + "," + p2 + "," + p3 + ")");
        }
    }

    /**
     * Records purchase requests and product syncs under its type and calls nothing back, so no
     * purchase result ever follows a RequestBuy.
     */
    public static class Payment extends BasePayment {
        private String type;

        @Override
        public void initServiceConfig(ServiceConfig serviceConfig) {
            super.initServiceConfig(serviceConfig);
            type = serviceConfig.getType();
        }

        @Override public void RequestBuy(String productId) { calls.add(type + ".RequestBuy(" + productId + ")"); }
        @Override public void SyncNetIapProducts(String products) { calls.add(type + ".SyncNetIapProducts(" + products + ")"); }
        @Override public void ShowAdDebugger() { calls.add(type + ".ShowAdDebugger"); }
    }
}
