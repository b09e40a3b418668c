/*
 * Fans each ad event out to every registered listener, so it stands as one AdCallbackInterface in
 * front of many. Listeners sit in a single name-keyed map inside a lazily built singleton.
 * register adds a listener under a name and unRegister removes it. Each event method walks the
 * map's values and calls the same method on each listener. With no listeners an event does
 * nothing. Delivery order follows HashMap iteration, not the order of registration.
 */
package com.pririzo.notify;

import android.util.Log;

import com.pririzo.interfaces.callback.AdCallbackInterface;

import java.util.HashMap;
import java.util.Map;

public class NotifyAdCallback implements AdCallbackInterface {

    private final static String TAG = "HG-NotifyAdCallback";
    private static NotifyAdCallback notifyAdCallback = null;

    public static NotifyAdCallback getInstance() {
        if (notifyAdCallback == null) {
            notifyAdCallback = new NotifyAdCallback();
        }
        return notifyAdCallback;
    }

    private NotifyAdCallback() {
        interfaceMap = new HashMap<>();
    }

    /**
     * Created in the private constructor, so it is non-null once getInstance returns. Keys are
     * listener names.
     */
    protected Map<String, AdCallbackInterface> interfaceMap;

    public void bannerWasShowed() {
        for (AdCallbackInterface aci : interfaceMap.values()) {
            aci.bannerWasShowed();
        }
    }

    public void bannerWasClicked() {
        for (AdCallbackInterface aci : interfaceMap.values()) {
            aci.bannerWasClicked();
        }
    }

    public void interstitialWasShowed() {
        for (AdCallbackInterface aci : interfaceMap.values()) {
            aci.interstitialWasShowed();
        }
    }

    public void interstitialWasClicked() {
        for (AdCallbackInterface aci : interfaceMap.values()) {
            aci.interstitialWasClicked();
        }
    }

    public void interstitialWasClosed() {
        for (AdCallbackInterface aci : interfaceMap.values()) {
            aci.interstitialWasClosed();
        }
    }

    public void rewardedVideoWasShowed() {
        for (AdCallbackInterface aci : interfaceMap.values()) {
            aci.rewardedVideoWasShowed();
        }
    }

    public void rewardedVideoWasClicked() {
        for (AdCallbackInterface aci : interfaceMap.values()) {
            aci.rewardedVideoWasClicked();
        }
    }

    public void rewardedVideoWasCompleted() {
        for (AdCallbackInterface aci : interfaceMap.values()) {
            aci.rewardedVideoWasCompleted();
        }
    }

    public void rewardedVideoWasClosed() {
        for (AdCallbackInterface aci : interfaceMap.values()) {
            aci.rewardedVideoWasClosed();
        }
    }


    /**
     * Registering a name that is already present replaces its listener, so each name holds at most
     * one.
     */
    public void register(String name, AdCallbackInterface aci) {
        Log.d(TAG, "register: " + name);
        interfaceMap.put(name, aci);
    }

    public void unRegister(String name) {
        Log.d(TAG, "unRegister: " + name);
        // Removing a name that was never registered changes nothing.
        interfaceMap.remove(name);
    }
}
