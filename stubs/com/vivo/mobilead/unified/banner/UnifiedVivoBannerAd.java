/*
 * Stand-in for the vivo ad SDK's banner: a load with an ad id hands over a plain coloured bar as the
 * banner view and reports it shown; without an id the load fails. destroy drops the banner.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private static final String TAG = "VivoAdSDK";
    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoBannerAdListener listener;
    private View bannerView;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        String id = adParams.getPositionId();
        Log.d(TAG, "banner loadAd id=" + id);
        if (id == null || id.isEmpty()) {
            listener.onAdFailed(new VivoAdError(401, "ad id is empty"));
            return;
        }
        bannerView = new View(activity);
        bannerView.setBackgroundColor(Color.rgb(255, 160, 0));
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
        listener.onAdReady(bannerView);
        listener.onAdShow();
    }

    public void destroy() {
        Log.d(TAG, "banner destroy id=" + adParams.getPositionId());
        bannerView = null;
    }
}
