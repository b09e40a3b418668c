/*
 * Stand-in for the vivo account SDK, which can't be had here. It logs what it is told under the tag
 * VivoUnionSDK. login signs in a new guest account once the privacy policy is agreed, else the login
 * is cancelled; no account is verified by real name, and filling in the real name answers 5 (not a
 * vivo phone); exit asks in a dialog.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static boolean privacyAgreed;
    private static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        privacyAgreed = configInfo.isPassPrivacy();
        Log.d(TAG, "initSdk appId=" + appId + " debug=" + debug + " passPrivacy=" + privacyAgreed);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        Log.d(TAG, "registerAccountCallback");
        accountCallback = callback;
    }

    public static void onPrivacyAgreed(Context context) {
        Log.d(TAG, "onPrivacyAgreed");
        privacyAgreed = true;
    }

    public static void login(Activity activity) {
        Log.d(TAG, "login privacyAgreed=" + privacyAgreed);
        if (privacyAgreed) {
            // Calls back at once with random UUIDs as openId and authToken, where the vivo SDK
            // shows its own login screen and reports the account that signs in.
            accountCallback.onVivoAccountLogin(UUID.randomUUID().toString(),
                    UUID.randomUUID().toString(), "guest");
        } else {
            accountCallback.onVivoAccountLoginCancel();
        }
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        Log.d(TAG, "exit");
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        Log.d(TAG, "getRealNameInfo");
        callback.onGetRealNameInfoSucc(false, 0);
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        Log.d(TAG, "fillRealNameInfo");
        callback.onRealNameStatus(5);
    }
}
