/*
 * Stand-in for the Unity engine's UnityPlayer, which can't be had here: it logs, under the tag
 * UnityPlayer, each message that the Java layer sends to the game.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    private static final String TAG = "UnityPlayer";

    /**
     * Unlike Unity, no game object receives it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
