/*
 * Stand-in for the vivo ad SDK's interstitial video: a load with an ad id is ready, without one it
 * fails; showing it reports it shown, then closed by the viewer.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private static final String TAG = "VivoAdSDK";
    private final AdParams adParams;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        this.adParams = adParams;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public void loadVideoAd() {
        String id = adParams.getPositionId();
        Log.d(TAG, "interstitial loadVideoAd id=" + id);
        if (id == null || id.isEmpty()) {
            listener.onAdFailed(new VivoAdError(401, "ad id is empty"));
        } else {
            listener.onAdReady();
        }
    }

    public void showVideoAd(Activity activity) {
        Log.d(TAG, "interstitial showVideoAd id=" + adParams.getPositionId());
        listener.onAdShow();
        listener.onAdClose();
    }
}
