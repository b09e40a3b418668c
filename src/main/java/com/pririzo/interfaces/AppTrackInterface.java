/*
 * Declares the analytics contract on the shared lifecycle hooks: level progression, key-based
 * event tracking with optional message or map, device information and a debugger entry.
 */
package com.pririzo.interfaces;

import java.util.HashMap;

public interface AppTrackInterface extends CommonInterface {

    void AddProgressionEvent(int level, String key, String score, String msg);

    void Track(String key);

    void TrackWithEventToken(String key, String msg);

    void Track(String key, String msg);

    void Track(String key, HashMap<String, String> map);

    String GetDeviceInformation();
    void ShowAdDebugger();

}
