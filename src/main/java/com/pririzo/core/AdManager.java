/*
 * Ad manager that holds one BaseAdService per config entry, in load order, and routes ad calls to
 * them. Banners rotate through the providers whose banner flag is on. Interstitial, rewarded and
 * native shows go to the provider last found ready by the matching availability check, so callers
 * check availability before showing. Lifecycle events reach every provider through the same list
 * that BaseManager fans out over.
 */
package com.pririzo.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.pririzo.AppActivity;
import com.pririzo.baseservice.BaseAdService;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.AdInterface;
import com.pririzo.interfaces.CommonInterface;

import java.util.ArrayList;
import java.util.List;

public class AdManager extends BaseManager implements AdInterface {

    private static final String TAG = "HG-AdManager";
    /**
     * Indexes into adServiceList. The interstitial, rewarded and native indexes are set by the
     * availability checks, with -1 meaning no provider was ready. All start at 0, so a show made
     * before any check goes to the first provider.
     */
    int bannerIndex = 0;
    int interIndex = 0;
    int rewardedIndex = 0;
    int nativeIndex = 0;

    /**
     * Holds the same services in the same order as commonInterfaces; nothing here removes entries.
     */
    private List<BaseAdService> adServiceList = new ArrayList<>();
    private List<CommonInterface> commonInterfaces = new ArrayList<>();
    @Override
    public void initServiceConfig(ServiceConfig eachConfig) {
        // The reflected instance is registered in both lists, then given its own config entry to
        // parse.
        BaseAdService service = loadService(eachConfig.getClassName(),BaseAdService.class);
        adServiceList.add(service);
        commonInterfaces.add(service);
        service.initServiceConfig(eachConfig);
    }

    @Override
    public void onApplicationCreate(Application application) {
        for (BaseAdService service : adServiceList) {
            service.onApplicationCreate(application);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (BaseAdService service : adServiceList) {
            // The activity's frame layout is handed over before the service's onCreate, so
            // providers have a container during creation.
            service.setFrameLayout(AppActivity.appActivity().frameLayout());
            service.onCreate(activity,savedInstanceState);
        }
    }

    @Override
    protected List<CommonInterface> commonInterfaces() {
        return commonInterfaces;
    }

    @Override
    public void showBanner(boolean isAtTop, String rect, final Activity activity) {
        if(!adServiceList.isEmpty()){
            if(bannerIndex > adServiceList.size() - 1){
                bannerIndex = 0;
            }
            // Providers with banners closed are skipped within the same call.
            for(int tried = 0; tried < adServiceList.size(); tried++){
                // Example with three providers, bannerIndex 2 and provider 2's banner closed: the
                // index wraps to 0, and if provider 0 is open it shows, and bannerIndex stays 0 so
                // the next call starts there. If no provider is open, the scan returns to its
                // start index and nothing is shown.
                if(adServiceList.get(bannerIndex).isOpenBannerAd()){
                    adServiceList.get(bannerIndex).showBanner(isAtTop,rect,activity);
                    return;
                }
                bannerIndex = (bannerIndex + 1) % adServiceList.size();
            }

        }
    }

    @Override
    public void hideBanner(Activity activity) {
        for (BaseAdService service : adServiceList) {
            // Every provider with banners open is asked to hide, not only the one that showed.
            if(service.isOpenBannerAd()) {
                service.hideBanner(activity);
            }
        }
    }

    @Override
    public void showInterstitialAdForTag(String rect, Activity activity) {
        if(!adServiceList.isEmpty()){
            // A -1 left by a failed availability check suppresses the show.
            if(interIndex >= 0) {
                adServiceList.get(interIndex).showInterstitialAdForTag(rect, activity);
            }

        }
    }

    @Override
    public boolean isInterstitialAdAvailableForTag(String rect,Activity activity) {
        for(int i =0;i<adServiceList.size();i++){
            boolean isReady = adServiceList.get(i).isInterstitialAdAvailableForTag(rect,activity);
            if(isReady){
                // The first ready provider in list order wins and is remembered for the next show.
                interIndex = i;
                return true;
            }
        }
        interIndex = -1;
        return  false;
    }

    @Override
    public void showIncentivizedAdForTag(String rect, final Activity activity) {
        if(!adServiceList.isEmpty()){
            if(rewardedIndex >= 0) {
                adServiceList.get(rewardedIndex).showIncentivizedAdForTag(rect, activity);
            }
        }
    }

    @Override
    public boolean isIncentivizedAdAvailableForTag(String rect,Activity activity) {
        for(int i =0;i<adServiceList.size();i++){
            boolean isReady = adServiceList.get(i).isIncentivizedAdAvailableForTag(rect,activity);
            if(isReady){
                rewardedIndex = i;
                return true;
            }
        }

        rewardedIndex = -1;
        return  false;
    }

    @Override
    public void showNativeAd(String rect, int size, final Activity activity) {
        if(!adServiceList.isEmpty()){
            if(nativeIndex >=0) {
                adServiceList.get(nativeIndex).showNativeAd(rect, size, activity);
            }
        }
    }

    @Override
    public boolean isNativeAdReady(Activity activity) {
        for(int i =0;i<adServiceList.size();i++){
            boolean isReady = adServiceList.get(i).isNativeAdReady(activity);
            if(isReady){
                nativeIndex = i;
                return true;
            }
        }
        nativeIndex = -1;
        return  false;
    }

    @Override
    public void hideNativeAd(Activity activity) {
        for (BaseAdService service : adServiceList) {
            if(service.isOpenNativeAd()) {
                service.hideNativeAd(activity);
            }
        }
    }

    @Override
    public void ShowAdDebugger() {
        // The debugger goes to the provider last chosen for rewarded video, and nothing happens
        // after a failed rewarded check.
        if(!adServiceList.isEmpty() && rewardedIndex >= 0){
            adServiceList.get(rewardedIndex).ShowAdDebugger();
        }
    }

    @Override
    public void setFrameLayout(FrameLayout frameLayout) {
        for (BaseAdService service : adServiceList) {
            service.setFrameLayout(frameLayout);
        }
    }

    @Override
    public void onSDKInit(Activity activity) {
        // Overrides the list-based fan-out in BaseManager but reaches the same services in the
        // same order.
        for (BaseAdService service : adServiceList) {
            service.onSDKInit(activity);
        }
    }

    @Override
    public void onUserAgrees(Activity activity) {
        for (BaseAdService service : adServiceList) {
            service.onUserAgrees(activity);
        }
    }

    @Override
    public void doDealRealNameVerified(Activity activity) {
        // Unlike the other lifecycle calls, this reaches only the provider chosen by the last
        // rewarded check.
        if(!adServiceList.isEmpty() && rewardedIndex >= 0){
            adServiceList.get(rewardedIndex).doDealRealNameVerified(activity);
        }
    }
}
