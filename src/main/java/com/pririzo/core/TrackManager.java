/*
 * Loads each tracking service named in the track config, keeps it under its type, and fans every
 * tracking call and the application and activity starts out to all of them. trackMap is a HashMap,
 * so the services are visited in the hash order of their types, not in config order. That order
 * decides which answer GetDeviceInformation returns when more than one tracker answers.
 * Registering each tracker with NotifyAdCallback is what brings it the ad events.
 */
package com.pririzo.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pririzo.baseservice.BaseAppTrack;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.AppTrackInterface;
import com.pririzo.interfaces.CommonInterface;
import com.pririzo.notify.NotifyAdCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracking services are keyed by config type, like PaymentManager's. Each one is also registered
 * with NotifyAdCallback under its type, so it receives the ad events.
 */
public class TrackManager extends BaseManager implements AppTrackInterface {
    private static final String TAG = "HG-TrackManager";
    /**
     * Holds one service per type: a later entry with the same type replaces the earlier one here.
     */
    private Map<String, BaseAppTrack> trackMap = new HashMap<>();
    /**
     * Filled in config order and given to BaseManager through commonInterfaces().
     */
    private List<CommonInterface> commonInterfaces = new ArrayList<>();

    @Override
    public void initServiceConfig(ServiceConfig eachConfig) {
        // Builds the class named in the entry as a BaseAppTrack.
        BaseAppTrack appTrack = loadService(eachConfig.getClassName(), BaseAppTrack.class);
        trackMap.put(eachConfig.getType(), appTrack);
        commonInterfaces.add(appTrack);
        // The service receives its config before it is registered for ad events.
        appTrack.initServiceConfig(eachConfig);
        NotifyAdCallback.getInstance().register(eachConfig.getType(), appTrack);
    }

    @Override
    public void onApplicationCreate(Application application) {
        // Walks trackMap rather than commonInterfaces, so it reaches only the tracker kept for
        // each type.
        for (BaseAppTrack appTrack : trackMap.values()) {
            appTrack.onApplicationCreate(application);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (BaseAppTrack appTrack : trackMap.values()) {
            appTrack.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    protected List<CommonInterface> commonInterfaces() {
        return commonInterfaces;
    }

    @Override
    public void AddProgressionEvent(int level, String key, String score, String msg) {
        for (BaseAppTrack appTrack : trackMap.values()) {
            appTrack.AddProgressionEvent(level, key, score, msg);
        }
    }

    @Override
    public void Track(String key) {
        // Every tracker gets the call; with no track config nothing happens.
        for (BaseAppTrack appTrack : trackMap.values()) {
            appTrack.Track(key);
        }
    }

    @Override
    public void TrackWithEventToken(String key, String msg) {
        for (BaseAppTrack appTrack : trackMap.values()) {
            appTrack.TrackWithEventToken(key, msg);
        }
    }

    @Override
    public void Track(String key, String msg) {
        for (BaseAppTrack appTrack : trackMap.values()) {
            appTrack.Track(key, msg);
        }
    }

    @Override
    public void Track(String key, HashMap<String, String> map) {
        for (BaseAppTrack appTrack : trackMap.values()) {
            appTrack.Track(key, map);
        }
    }

    /**
     * The first device information a tracking service answers; services that answer null are
     * passed over.
     */
    @Override
    public String GetDeviceInformation() {
        // In the tests, fake tracker a answers null and CoreTrack answers JSON, so the CoreTrack
        // answer is returned whichever of the two is visited first. The visiting order matters
        // only when two trackers answer.
        for (BaseAppTrack appTrack : trackMap.values()) {
            String information = appTrack.GetDeviceInformation();
            if (information != null) {
                return information;
            }
        }
        return null;
    }

    @Override
    public void ShowAdDebugger() {
        for (BaseAppTrack appTrack : trackMap.values()) {
            appTrack.ShowAdDebugger();
        }
    }
}
