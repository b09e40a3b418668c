/*
 * Collects build and package facts about the device and the app into one JSON object.
 */
package com.pririzo.core;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import org.json.JSONObject;

/**
 * The device's facts for the tracking services.
 */
public class YHCore {
    private static final String TAG = "HG-YHCore";
    /**
     * Made lazily on the first getInstance; it holds no state.
     */
    private static YHCore instance;

    public static YHCore getInstance() {
        if (instance == null) {
            instance = new YHCore();
        }
        return instance;
    }

    /**
     * The device (android.os.Build) and the app's package info as one JSON object. A fact that
     * cannot be read is left out.
     */
    public JSONObject getDeviceInfo(Application application) {
        JSONObject info = new JSONObject();
        // One try covers every put, so a failure stops at that step. If getPackageInfo throws,
        // brand through packageName are already in and only versionName and versionCode are
        // missing.
        try {
            info.put("brand", Build.BRAND);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            // sdkInt goes in as a number; the other facts go in as strings.
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("packageName", application.getPackageName());
            PackageInfo packageInfo = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0);
            info.put("versionName", packageInfo.versionName);
            info.put("versionCode", packageInfo.versionCode);
        } catch (Exception e) {
            Log.e(TAG, "getDeviceInfo: " + e);
        }
        return info;
    }
}
