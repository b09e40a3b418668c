/*
 * Extends BaseAppTrack only to supply device information. It asks YHCore for device info about the
 * SdkManager's application and returns that result's string form.
 */
package com.pririzo.oaid;

import android.util.Log;

import com.pririzo.baseservice.BaseAppTrack;
import com.pririzo.core.SdkManager;
import com.pririzo.core.YHCore;

public class CoreTrack extends BaseAppTrack {

    private static final String TAG = "HG-CoreTrack";
    @Override
    public String GetDeviceInformation() {
        Log.d(TAG, "GetDeviceInformation: ");
        return YHCore.getInstance().getDeviceInfo(SdkManager.getInstance().getApplication()).toString();
    }
}
