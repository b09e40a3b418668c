/*
 * Stand-in for the vivo ad SDK, which can't be had here: init succeeds for a non-empty media id and
 * fails otherwise. It logs under the tag VivoAdSDK.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final String TAG = "VivoAdSDK";
    private static VivoAdManager instance;

    public static VivoAdManager getInstance() {
        if (instance == null) {
            instance = new VivoAdManager();
        }
        return instance;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        Log.d(TAG, "init mediaId=" + config.getMediaId());
        if (config.getMediaId() == null || config.getMediaId().isEmpty()) {
            callback.failed(new VivoAdError(402, "media id is empty"));
        } else {
            callback.suceess();
        }
    }
}
