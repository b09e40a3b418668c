/*
 * Loads and shows vivo reward, interstitial and banner ads for the host AppActivity, and forwards
 * ad events to the base class hooks. initServiceConfig must run first, since every other path
 * reads vivoConfig. onCreate then keeps the activity and the banner container. onUserAgrees starts
 * the ad SDK, and only its success callback runs InitAd, which splits the comma-separated IDs and
 * starts the first loads. The shared listeners set ready flags, reload after each close, and retry
 * failed loads with a doubling delay, moving to the next ID each time. The show methods act only
 * while the matching ready flag is true.
 */
package com.pririzo.vivoAd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.pririzo.AppActivity;
import com.pririzo.baseservice.BaseAdService;
import com.pririzo.config.ServiceConfig;
import com.pririzo.core.SdkManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class VivoAdService extends BaseAdService {
    private static final String TAG = "HG-VivoAdService";
    /**
     * Banner views go into the bottom container found inside this view; hideBanner and onAdReady
     * toggle its visibility.
     */
    View mAd_view;
    FrameLayout bannerContainer;
    AppActivity mThisActivity = null;
    /**
     * Retry delays in milliseconds, doubled just before each retry is scheduled and reset to 1000
     * when an ad becomes ready.
     */
    int mRewardRetryDelay = 1000;
    int mInterRetryDelay = 1000;
    /**
     * Set by onAdReady and cleared on show or close; the show and availability methods read only
     * these flags.
     */
    boolean mIsInterstitialAdReady = false;
    boolean mIsRewardAdReady = false;
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    private UnifiedVivoBannerAd vivoBannerAd;
    /**
     * Built in InitAd by splitting the configured IDs on commas, e.g. "a,b" becomes {"a","b"}.
     */
    String[] mInterAdIDs = null;
    String[] mRewardAdIDs = null;

    /**
     * Pre-incremented before each load, so with three IDs the loads use index 1, 2, 0, 1, …; with
     * one ID the index is always 0.
     */
    int mInterIDIndex=0;
    int mRewardIDIndex=0;

    private VivoConfig vivoConfig;
    /**
     * Becomes true only after the ad SDK reports success, so loadBanner does nothing before then.
     */
    boolean isInited = false;
    @Override
    public void initServiceConfig(ServiceConfig serviceConfig) {
        Log.d(TAG, "initServiceConfig: "+serviceConfig.getType());
        // The passed serviceConfig is only logged; the settings come from SdkManager under
        // "vivoAd". The same object is also stored as baseAdConfig so the base class sees it.
        vivoConfig = SdkManager.getInstance().getSDKConfig("vivoAd",VivoConfig.class);
        baseAdConfig = vivoConfig;
    }

    @Override
    public void onCreate(Activity thisActivity, Bundle savedInstanceState) {
        super.onCreate(thisActivity, savedInstanceState);
        // The host must be an AppActivity or this cast throws; getAdView and the tracking calls
        // need that type.
        mThisActivity = (AppActivity) thisActivity;
        Log.d(TAG, "onCreate: ");
        //banner广告布局
        mAd_view = mThisActivity.getAdView();
        bannerContainer = mAd_view.findViewById(R.id.fl_container_bottom);
    }

    @Override
    public void onUserAgrees(Activity thisActivity) {
        super.onUserAgrees(thisActivity);
        Log.d(TAG, "onUserAgrees: initAd");
        // Every controller override returns its superclass value, so the SDK's default permission
        // and device-data choices apply.
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(vivoConfig.getMediaId())
                .setDebug(vivoConfig.isDebug())
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return super.isCanUseLocation();
                    }

                    @Override
                    public VLocation getLocation() {
                        return super.getLocation();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return super.isCanUsePhoneState();
                    }

                    @Override
                    public String getImei() {
                        return super.getImei();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return super.isCanUseWifiState();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return super.isCanUseWriteExternal();
                    }
                })
                .build();
        // Ads load only from the success callback; on failure the service just logs, stays
        // uninitialised and never retries.
        VivoAdManager.getInstance().init(thisActivity.getApplication(), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d(TAG, "initAd suceess: ");
                InitAd();
            }

            @Override
            public void failed(VivoAdError error) {
                Log.d(TAG, "initAd failed: "+error.toString());
            }
        });
    }
    /**
     * 初始化广告
     */
    private void InitAd() {
        // Set before the loads start, so a banner request can proceed from here on.
        isInited = true;

        if (vivoConfig.isOpenInterstitialAd()) {
            // The ID list is rebuilt on each successful init; LoadFullScreenVideoAd needs at least
            // one element, or the modulo divides by zero.
            mInterAdIDs = vivoConfig.getInterstitialAdId().split(",");
            LoadFullScreenVideoAd();
        }
        if (vivoConfig.isOpenRewardAd()) {
            mRewardAdIDs = vivoConfig.getRewardAdId().split(",");
            LoadRewardAd();
        }
    }




    //reward ad
    void LoadRewardAd()
    {
        // `++` runs before the modulo, e.g. index 0 with two IDs gives (1 % 2) = 1, and the next
        // load gives (2 % 2) = 0.
        mRewardIDIndex = ++mRewardIDIndex % mRewardAdIDs.length;
        String rewardAdId = mRewardAdIDs[mRewardIDIndex];
        Log.d(TAG, "LoadRewardAd: ID=>"+rewardAdId);

        AdParams.Builder adParamBuild = new AdParams.Builder(rewardAdId);
        adParamBuild.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        AdParams adParams = adParamBuild.build();
        // Each load creates a new ad object and replaces the old reference; all of them share the
        // one listener below.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(mThisActivity, adParams, unifiedVivoRewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.d(TAG, "onVideoStart: RewardAd ");
            }

            @Override
            public void onVideoPause() {
                Log.d(TAG, "onVideoPause: RewardAd ");
            }

            @Override
            public void onVideoPlay() {
                Log.d(TAG, "onVideoPlay: RewardAd ");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.d(TAG, "onVideoError: RewardAd "+vivoAdError.toString());
            }

            @Override
            public void onVideoCompletion() {
                Log.d(TAG, "onVideoCompletion: RewardAd ");
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "onVideoCached: RewardAd ");
            }
        });
        vivoRewardVideoAd.loadAd();
    }

    /**
     * Shared by every reward ad instance, so its flags and delay describe whichever instance
     * reported last.
     */
    private UnifiedVivoRewardVideoAdListener unifiedVivoRewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady: RewardAd ");
            // A success resets the backoff, so the next failure waits 2000 ms again.
            mRewardRetryDelay = 1000;
            mIsRewardAdReady = true;
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: RewardAd "+vivoAdError.toString());
            mIsRewardAdReady = false;
            // A new Timer per failure. `*= 2` doubles the field before scheduling, so retries wait
            // 2000, 4000, 8000 ms and so on. The reload runs on the UI thread and uses the next
            // ID.
            Timer retryTimer = new Timer();
            retryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // One retry per timer: its thread ends once the reload is posted.
                    retryTimer.cancel();
                    mThisActivity.runOnUiThread(()->{
                        LoadRewardAd();
                    });
                }
            }, mRewardRetryDelay *= 2);
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick: RewardAd ");
            onRewardedVideoWasClicked();
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow: RewardAd ");
            // Cleared on show so that showIncentivizedAdForTag cannot replay the same ad.
            mIsRewardAdReady = false;
            onRewardedVideoWasShowed();
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose: RewardAd ");
            mIsRewardAdReady = false;
            onRewardedVideoWasClosed();
            // Preloads the next ad right after a close, advancing to the next ID in the list.
            LoadRewardAd();
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify: RewardAd ");
            // The reward hook fires on verification, separately from the close event, which may
            // come before or after it.
            onRewardedVideoWasCompleted();
        }
    };

    //inter
    void LoadFullScreenVideoAd()
    {
        // Same rotation as the reward index: each call first moves to the next ID, wrapping at the
        // array length.
        mInterIDIndex = ++mInterIDIndex % mInterAdIDs.length;
        String interAdId = mInterAdIDs[mInterIDIndex];
        Log.d(TAG, "LoadInterstitialAd: ID=>"+interAdId);
        AdParams.Builder adParamBuild = new AdParams.Builder(interAdId);
        adParamBuild.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        AdParams adParams = adParamBuild.build();
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(mThisActivity, adParams, unifiedVivoInterstitialAdListener);
        vivoInterstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.d(TAG, "onVideoStart: InterstitialAd ");
            }

            @Override
            public void onVideoPause() {
                Log.d(TAG, "onVideoPause: InterstitialAd ");
            }

            @Override
            public void onVideoPlay() {
                Log.d(TAG, "onVideoPlay: InterstitialAd ");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.d(TAG, "onVideoError: InterstitialAd "+vivoAdError.toString());
            }

            @Override
            public void onVideoCompletion() {
                Log.d(TAG, "onVideoCompletion: InterstitialAd ");
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "onVideoCached: InterstitialAd ");
            }
        });
        // Interstitials use the video pair loadVideoAd and showVideoAd, so
        // showInterstitialAdForTag must call showVideoAd.
        vivoInterstitialAd.loadVideoAd();
    }

    UnifiedVivoInterstitialAdListener unifiedVivoInterstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady: InterstitialAd ");
            // Resets the interstitial backoff, so the next failure waits 2000 ms again.
            mIsInterstitialAdReady = true;
            mInterRetryDelay = 1000;
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: InterstitialAd "+vivoAdError.toString());
            // Same doubling as the reward retry; the flag is left as it is here, so readiness
            // depends on the last onAdReady, show or close.
            Timer retryTimer = new Timer();
            retryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // One retry per timer: its thread ends once the reload is posted.
                    retryTimer.cancel();
                    mThisActivity.runOnUiThread(()->{
                        LoadFullScreenVideoAd();
                    });
                }
            }, mInterRetryDelay *= 2);
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick: InterstitialAd ");
            onInterstitialWasClicked();
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow: InterstitialAd ");
            mIsInterstitialAdReady = false;
            onInterstitialWasShowed();
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose: InterstitialAd ");
            onInterstitialWasClosed();
            mIsInterstitialAdReady = false;
            // Reloads after each close so an interstitial is usually cached for the next show.
            LoadFullScreenVideoAd();
        }
    };


    //banner

    void loadBanner() {
        // Needs both the config switch and a successful SDK init; otherwise a show request is
        // silently dropped.
        if (vivoConfig.isOpenBannerAd() && isInited) {
            // runOnUiThread runs at once on the UI thread and is queued from other threads, so the
            // old views may be removed after this method returns.
            mThisActivity.runOnUiThread(()->{bannerContainer.removeAllViews();});

                AdParams.Builder adParamBuild = new AdParams.Builder(vivoConfig.getBannerAdId());
                // The SDK refreshes the banner every 30 seconds while it is alive.
                adParamBuild.setRefreshIntervalSeconds(30);
                AdParams adParams = adParamBuild.build();
                // The previous banner is destroyed first, so only one banner instance stays
                // active.
                if (vivoBannerAd != null){
                    vivoBannerAd.destroy();
                }

                vivoBannerAd = new UnifiedVivoBannerAd(mThisActivity, adParams, new UnifiedVivoBannerAdListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "onAdShow: Banner ");
                        onBannerWasShowed();
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.d(TAG, "onAdFailed: Banner "+vivoAdError.toString());
                    }

                    @Override
                    public void onAdReady(View view) {
                        Log.d(TAG, "onAdReady: Banner ");
                        // Made visible again here because hideBanner sets the container to GONE.
                        bannerContainer.setVisibility(View.VISIBLE);
                        bannerContainer.addView(view);
                    }

                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "onAdClick: Banner ");
                        onBannerWasClicked();
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "onAdClose: Banner ");
                    }
                });
                vivoBannerAd.loadAd();

        }
    }


    //debugger
    @Override
    public void ShowAdDebugger() {
    }

    //banner
    @Override
    public void showBanner(boolean bottom, String tag, Activity activity) {
        // bottom and tag are ignored; each call rebuilds the banner from scratch through
        // loadBanner.
        if (!vivoConfig.isOpenBannerAd()) {
            return;
        }

        loadBanner();
    }

    @Override
    public void hideBanner(Activity activity) {
        if (!vivoConfig.isOpenBannerAd()) {
            return;
        }
        // Destroyed here but the field is kept; loadBanner destroys it again before making a new
        // one.
        if(vivoBannerAd!=null) {
            vivoBannerAd.destroy();
        }
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideNativeAd(Activity activity) {

    }

    @Override
    public boolean isNativeAdReady(Activity activity) {
        // Native ads are not implemented; the answer is always false.
        return false;
    }

    //inter

    @Override
    public void showInterstitialAdForTag(String tag, Activity activity) {
        if (!vivoConfig.isOpenInterstitialAd()) {
            return;
        }
        // A show call while no interstitial is ready is dropped without any callback.
        if (mIsInterstitialAdReady)
        {
            if(vivoInterstitialAd!=null) {
                vivoInterstitialAd.showVideoAd(mThisActivity);
            }
        }
    }

    @Override
    public boolean isInterstitialAdAvailableForTag(String tag, Activity activity) {
        // The tag is ignored; one interstitial serves all tags.
        return( mIsInterstitialAdReady);
    }

    @Override
    public void showIncentivizedAdForTag(String tag, Activity activity) {
        // A reward request while the ad is not ready is dropped, so callers should check
        // isIncentivizedAdAvailableForTag first.
        if (!vivoConfig.isOpenRewardAd()) {
            return;
        }
        if (mIsRewardAdReady)
        {
            if(vivoRewardVideoAd!=null) {
                vivoRewardVideoAd.showAd(mThisActivity);
            }
        }
    }

    @Override
    public boolean isIncentivizedAdAvailableForTag(String tag, Activity activity) {
        return ( mIsRewardAdReady );
    }


    //native
    @Override
    public void showNativeAd(String tag, int adPosition, Activity activity) {
    }


    /**
     * Builds a request event with the current level, read from the native key "play_lev", plus the
     * ad type.
     */
    void Track_ad_request(String type) {
        HashMap<String, String> umengEventMap = new HashMap<String, String>();
        umengEventMap.put("ectype_name", mThisActivity.GetKeyValueFromNativeCode("play_lev"));
        umengEventMap.put("ad_type", type);
        mThisActivity.Track("gt_ad_request", umengEventMap);
    }

    /**
     * Like the request event, but also records the placement ID and the integer result code as a
     * string.
     */
    void Track_ad_send(String type, String ritID, int code) {
        HashMap<String, String> umengEventMap = new HashMap<String, String>();
        umengEventMap.put("ectype_name", mThisActivity.GetKeyValueFromNativeCode("play_lev"));
        umengEventMap.put("ad_type", type);
        umengEventMap.put("rit_id", ritID);
        umengEventMap.put("ad_code", Integer.toString(code));
        mThisActivity.Track("gt_ad_send", umengEventMap);
    }


}
