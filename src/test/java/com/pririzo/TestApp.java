/*
 * Helpers shared by the app tests. launch builds AppActivity and fully sets it up, and its
 * overload first re-initialises SdkManager from a config string. The other methods build config
 * entries or return the log lines that Robolectric's ShadowLog captured.
 */
package com.pririzo;

import com.pririzo.core.SdkManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Launches the app as it starts (GameApplication has already run with the shipped config) and reads
 * its log.
 */
final class TestApp {
    /**
     * Entries are written with single quotes and passed to SdkManager.init unchanged.
     */
    static final String VIVO_APP =
            "{'type':'vivo','className':'com.pririzo.vivo.VivoApp','config':{'appId':'app-7'}}";
    static final String CORE_TRACK =
            "{'type':'coreTrack','className':'com.pririzo.oaid.CoreTrack','config':{}}";

    static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Starts the SDK again with another config, then launches the activity. */
    static AppActivity launch(String config) {
        // Runs before launch, so the activity is created only after the SDK has taken the new
        // config.
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), new StringReader(config));
        return launch();
    }

    /**
     * Turns on both interstitial and reward ads, with the fixed interstitial id "inter-1". An
     * empty mediaId or rewardAdId lets a test reach the stub's empty-id failure path.
     */
    static String vivoAd(String mediaId, String rewardAdId) {
        return "{'type':'vivoAd','className':'com.pririzo.vivoAd.VivoAdService','config':{'mediaId':'"
                + mediaId + "','openInterstitialAd':true,'openRewardAd':true,"
                + "'interstitialAdId':'inter-1','rewardAdId':'" + rewardAdId + "'}}";
    }

    /** A FakeServices class of the given kind (Ad, App, Track, Payment) as a config entry. */
    static String fake(String kind, String type, String config) {
        // kind picks the nested class by its binary name, so fake("Ad", "adA", "{}") names
        // com.pririzo.FakeServices$Ad. config is inserted as it is, so pass an object such as {}.
        return "{'type':'" + type + "','className':'com.pririzo.FakeServices$" + kind
                + "','config':" + config + "}";
    }

    /**
     * Keeps only the message text, in logging order; the level and any throwable are dropped.
     */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
