/*
 * Robolectric tests of the ad path. TestApp launches AppActivity with the shipped config or a
 * given one, the fake vivo SDK logs its calls under VivoAdSDK, and UnityPlayer logs what the game
 * is told. The tests check that ads start only after the privacy agreement and that the agreement
 * is saved and replayed. They also check how banners, interstitials, rewarded and native ads show
 * and reload, and how AdManager picks among several providers. Fake providers record into
 * FakeServices, whose static lists are cleared before every test.
 */
package com.pririzo;

import static com.pririzo.TestApp.fake;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pririzo.core.AdManager;
import com.pririzo.core.SdkManager;
import com.pririzo.util.UserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private AdManager ads;

    @Before
    public void clearFakes() {
        // The static lists outlive a test, so they are emptied here or one test's calls would show
        // up in the next.
        FakeServices.calls.clear();
        FakeServices.readyAds.clear();
    }

    /** The shipped app, launched after the player agreed. */
    private AppActivity agreedLaunch() {
        AppActivity activity = TestApp.launch();
        // The agreement is what starts the ad SDK, so every show test begins with it.
        SdkManager.getInstance().onUserAgrees(activity);
        ads = SdkManager.getInstance().getAdManager();
        return activity;
    }

    @Test
    public void agreementStartsAdsAndIsSaved() {
        AppActivity activity = TestApp.launch();
        ads = SdkManager.getInstance().getAdManager();
        // Before the agreement the ad SDK has not been started, so neither interstitials nor
        // rewarded ads are ready.
        assertFalse(ads.isInterstitialAdAvailableForTag("", activity));
        assertFalse(ads.isIncentivizedAdAvailableForTag("", activity));
        assertFalse(TestApp.log("VivoAdSDK").contains("init mediaId=media-0001"));

        SdkManager.getInstance().onUserAgrees(activity);

        // The file and key names match UserData's constants, so this reads what onUserAgrees
        // saved.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE)
                .getBoolean("agreement", false));
        // Failed loads of other tests may still retry in the background: only this start's ids count.
        assertTrue(TestApp.log("VivoAdSDK").containsAll(Arrays.asList("init mediaId=media-0001",
                "interstitial loadVideoAd id=inter-0002", "reward loadAd id=reward-0002")));
        assertTrue(ads.isInterstitialAdAvailableForTag("", activity));
        assertTrue(ads.isIncentivizedAdAvailableForTag("", activity));
    }

    @Test
    public void savedAgreementIsDeliveredAtTheNextStart() {
        // Saves the agreement as an earlier start would, then rebuilds the managers from assets.
        // That leaves AppActivity.onCreate's replay as the only way the agreement can be
        // delivered.
        UserData.getInstance().setAgreement(true);
        UserData.getInstance().writeData();
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication());
        AppActivity activity = TestApp.launch();

        // passPrivacy=true shows the union SDK was started after the replayed agreement, with no
        // onUserAgrees call in this test.
        assertTrue(TestApp.log("VivoUnionSDK").contains("initSdk appId=105550001 debug=true passPrivacy=true"));
        assertTrue(SdkManager.getInstance().getAdManager().isInterstitialAdAvailableForTag("", activity));
    }

    @Test
    public void bannerShowsInItsContainerAndHides() {
        AppActivity activity = agreedLaunch();
        ViewGroup container = activity.findViewById(R.id.fl_container_bottom);

        ads.showBanner(false, "", activity);
        // One child means the banner view was added once, and the game hears a single
        // bannerWasShowed.
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Collections.singletonList("SdkCallback.callback_bannerWasShowed()"), TestApp.log("UnityPlayer"));

        ads.hideBanner(activity);
        // Hiding is checked only through the container going GONE; its children are not checked.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void interstitialShowsTellsTheGameAndLoadsTheNextId() {
        AppActivity activity = agreedLaunch();

        assertTrue(ads.isInterstitialAdAvailableForTag("level_end", activity));
        ads.showInterstitialAdForTag("level_end", activity);

        // The game hears show and then hide, both before showInterstitialAdForTag returns.
        assertEquals(Arrays.asList("SdkCallback.callback_didShowAdWithTag()", "SdkCallback.callback_didHideAdWithTag()"),
                TestApp.log("UnityPlayer"));
        List<String> sdk = TestApp.log("VivoAdSDK");
        // At agreement inter-0002 was loaded; after this show the last SDK line is a load of
        // inter-0001, and an interstitial is ready again for the same tag.
        assertEquals("interstitial loadVideoAd id=inter-0001", sdk.get(sdk.size() - 1));
        assertTrue(ads.isInterstitialAdAvailableForTag("level_end", activity));
    }

    @Test
    public void rewardedVideoShowsAndTellsTheGameTheRewardWasEarned() {
        AppActivity activity = agreedLaunch();

        assertTrue(ads.isIncentivizedAdAvailableForTag("coins", activity));
        ads.showIncentivizedAdForTag("coins", activity);

        // The reward's complete message arrives between show and hide.
        assertEquals(Arrays.asList("SdkCallback.callback_didShowAdWithTag()",
                "SdkCallback.callback_didCompleteAdWithTag()", "SdkCallback.callback_didHideAdWithTag()"),
                TestApp.log("UnityPlayer"));
        List<String> sdk = TestApp.log("VivoAdSDK");
        // A new load of reward-0001 replaces the ad that was just used.
        assertEquals("reward loadAd id=reward-0001", sdk.get(sdk.size() - 1));
    }

    @Test
    public void nativeAdWithTheVivoProviderIsNeverReady() {
        AppActivity activity = agreedLaunch();
        View container = activity.findViewById(R.id.fl_container_bottom);

        // With vivo a native ad is never ready, and showNativeAd and hideNativeAd send nothing to
        // the game and leave the container visible.
        assertFalse(ads.isNativeAdReady(activity));
        ads.showNativeAd("menu", 1, activity);
        ads.hideNativeAd(activity);
        assertEquals(Collections.emptyList(), TestApp.log("UnityPlayer"));
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void providerChoice() {
        // Two fake providers: a has only native ads open and b has only banners open; Gson reads
        // the single-quoted JSON.
        AppActivity activity = TestApp.launch("{'ad':["
                + fake("Ad", "a", "{'openNativeAd':true}") + ","
                + fake("Ad", "b", "{'openBannerAd':true}") + "]}");
        ads = SdkManager.getInstance().getAdManager();

        // a's banners are closed: the first show skips it and goes to b.
        ads.showBanner(false, "", activity);
        assertEquals(Collections.singletonList("b.showBanner"), FakeServices.calls);

        // Nothing ready: the shows, the debugger and the real-name call are dropped.
        FakeServices.calls.clear();
        assertFalse(ads.isInterstitialAdAvailableForTag("", activity));
        assertFalse(ads.isIncentivizedAdAvailableForTag("", activity));
        assertFalse(ads.isNativeAdReady(activity));
        ads.showInterstitialAdForTag("", activity);
        ads.showIncentivizedAdForTag("", activity);
        ads.showNativeAd("", 0, activity);
        ads.ShowAdDebugger();
        ads.doDealRealNameVerified(activity);
        assertEquals(Collections.emptyList(), FakeServices.calls);

        // The ready provider is picked and remembered; hideNativeAd reaches only open native ads.
        FakeServices.readyAds.add("b");
        assertTrue(ads.isIncentivizedAdAvailableForTag("", activity));
        assertTrue(ads.isInterstitialAdAvailableForTag("", activity));
        ads.showIncentivizedAdForTag("", activity);
        ads.showInterstitialAdForTag("", activity);
        ads.ShowAdDebugger();
        ads.doDealRealNameVerified(activity);
        ads.hideNativeAd(activity);
        // The calls go to b, which FakeServices marks ready, while hideNativeAd reaches a, the
        // only provider with openNativeAd, even though a is not ready.
        assertEquals(Arrays.asList("b.showIncentivized", "b.showInterstitial", "b.ShowAdDebugger",
                "b.doDealRealNameVerified", "a.hideNative"), FakeServices.calls);
    }

    @Test
    public void bannerIndexWrapsWhenEveryProviderIsClosed() {
        // Both providers' configs are empty objects, so every ad kind is closed for both.
        AppActivity activity = TestApp.launch("{'ad':[" + fake("Ad", "a", "{}") + "," + fake("Ad", "b", "{}") + "]}");
        ads = SdkManager.getInstance().getAdManager();
        // Five shows, more than the two providers, so the provider index has to wrap several times
        // without finding an open provider.
        for (int i = 0; i < 5; i++) {
            ads.showBanner(false, "", activity);
        }
        // No provider was called, and every show returned.
        assertEquals(Collections.emptyList(), FakeServices.calls);
    }

    @Test
    public void failedInitOrLoadLeavesNoAdReady() {
        // vivoAd takes the media id and the reward id; here the media id is left empty and a
        // reward id is given.
        AppActivity activity = TestApp.launch("{'ad':[" + TestApp.vivoAd("", "reward-1") + "]}");
        SdkManager.getInstance().onUserAgrees(activity);
        ads = SdkManager.getInstance().getAdManager();
        // The SDK init is the only logged line, so no interstitial load follows it.
        assertEquals(Collections.singletonList("init mediaId="), TestApp.log("VivoAdSDK"));
        assertFalse(ads.isInterstitialAdAvailableForTag("", activity));

        // There is no onUserAgrees here: the agreement saved by the first launch is replayed in
        // onCreate, and that starts the loads.
        activity = TestApp.launch("{'ad':[" + TestApp.vivoAd("media-1", "") + "]}");
        ads = SdkManager.getInstance().getAdManager();
        // The rewarded load fails with code 401, which the ad service logs, so no rewarded ad is
        // ready, while the interstitial, loaded on its own id, is ready.
        assertTrue(TestApp.log("HG-VivoAdService").contains("onAdFailed: RewardAd VivoAdError{code=401, message=ad id is empty}"));
        assertFalse(ads.isIncentivizedAdAvailableForTag("", activity));
        assertTrue(ads.isInterstitialAdAvailableForTag("", activity));
    }
}
