/*
 * Lists the lifecycle and platform hooks that the ad, tracking, payment and service interfaces
 * inherit. These cover SDK and application startup, each activity lifecycle stage, user agreement
 * and real-name verification, and forwarded activity and permission results, each taking the
 * activity involved.
 */
package com.pririzo.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

public interface CommonInterface {

    void onSDKInit(Activity activity);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onUserAgrees(Activity activity);

    void doDealRealNameVerified(Activity activity);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onApplicationCreate(Application application);

}
