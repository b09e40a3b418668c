/*
 * Stand-in for the vivo ad SDK's rewarded video: a load with an ad id is ready, without one it
 * fails; showing it reports it shown, the reward earned by a viewer who watched to the end, then
 * closed.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private static final String TAG = "VivoAdSDK";
    private final AdParams adParams;
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.adParams = adParams;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public void loadAd() {
        String id = adParams.getPositionId();
        Log.d(TAG, "reward loadAd id=" + id);
        if (id == null || id.isEmpty()) {
            listener.onAdFailed(new VivoAdError(401, "ad id is empty"));
        } else {
            listener.onAdReady();
        }
    }

    public void showAd(Activity activity) {
        Log.d(TAG, "reward showAd id=" + adParams.getPositionId());
        listener.onAdShow();
        listener.onRewardVerify();
        listener.onAdClose();
    }
}
