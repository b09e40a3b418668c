/*
 * Starts the SDK from the assets config in Application.onCreate, so the managers exist before
 * AppActivity forwards its first event.
 */
package com.pririzo;

import android.app.Application;

import com.pririzo.core.SdkManager;

/**
 * The game's Application: starts the SDK with the shipped config before any activity.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.getInstance().init(this);
    }
}
