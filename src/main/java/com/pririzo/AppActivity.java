/*
 * Hosts the game in a FrameLayout that holds an inflated ad view, and forwards every lifecycle,
 * result, permission and key event to SdkManager, which passes each one to its managers. onCreate
 * keeps the newest instance in a static field and builds the view before SdkManager sees onCreate.
 * It then replays a privacy agreement saved at an earlier start. Messages for the game go through
 * SendMessageToUnity to the SdkCallback object, and tracking calls go to TrackManager.
 */
package com.pririzo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pririzo.core.SdkManager;
import com.pririzo.util.UserData;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

/**
 * The game's activity. Its FrameLayout holds the ad view, and it hands its events to SdkManager.
 */
public class AppActivity extends Activity {
    private static final String TAG = "HG-AppActivity";
    /** The game object that receives the SDK's messages in the game. */
    private static final String UNITY_GAME_OBJECT = "SdkCallback";
    /**
     * Set in each onCreate and not cleared in onDestroy, so it holds the most recently created
     * activity, even after that activity is destroyed; it is null before the first onCreate.
     */
    private static AppActivity appActivity;

    private FrameLayout frameLayout;
    private View adView;

    public static AppActivity appActivity() {
        return appActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;
        frameLayout = new FrameLayout(this);
        // The frame layout is passed as parent only for layout params; attachToRoot is false, so
        // the view is attached by hand on the next line.
        adView = getLayoutInflater().inflate(R.layout.ad_view, frameLayout, false);
        frameLayout.addView(adView);
        // The view is in place before SdkManager.onCreate, so services reached from there can
        // already find the ad view and its containers.
        setContentView(frameLayout);
        // Services get onCreate, in the manager order app, ad, payment, track, before the replayed
        // onUserAgrees below reaches any of them.
        SdkManager.getInstance().onCreate(this, savedInstanceState);
        // An agreement saved at an earlier start is delivered at once.
        if (UserData.getInstance().isAgreement()) {
            SdkManager.getInstance().onUserAgrees(this);
        }
    }

    public FrameLayout frameLayout() {
        return frameLayout;
    }

    public View getAdView() {
        return adView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkManager.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkManager.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkManager.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkManager.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The app service answers first; a key it leaves goes on to the activity's own handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the vivo app service the back key falls through and super's handling finishes the
        // activity; an app service that returns true keeps the activity running.
        if (SdkManager.getInstance().getAppManager().onKeyDown(this, keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Quits without a platform exit dialog.
     */
    public void QuitAppByDebug(Activity activity) {
        Log.d(TAG, "QuitAppByDebug: ");
        // Finishes the activity passed in, which need not be this one, and tells no SdkManager
        // service.
        activity.finish();
    }

    /**
     * A platform SDK is ready: every service gets onSDKInit.
     */
    public void notifySdkInit(String platform) {
        Log.d(TAG, "notifySdkInit: " + platform);
        // The platform name is only logged; every service gets the same call whichever platform
        // reported.
        SdkManager.getInstance().onSDKInit(this);
    }

    public void SendMessageToUnity(String method, String data) {
        // Calls the method named by method on the SdkCallback game object, with data as its one
        // string argument; the tests record it as, for example,
        // SdkCallback.callback_bannerWasShowed().
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, method, data);
    }

    public void Track(String eventName, HashMap<String, String> map) {
        // TrackManager fans the call out to every configured tracker; with no trackers it does
        // nothing.
        SdkManager.getInstance().getTrackManager().Track(eventName, map);
    }

    /**
     * Answered by the game's native code.
     */
    public native String GetKeyValueFromNativeCode(String key);
}
