/*
 * Keeps the privacy agreement and the first-open flag for the application that SdkManager holds,
 * loaded from SharedPreferences once per application. Reads return the values in memory, and only
 * writeData saves them, so a setter without writeData is lost at the next start.
 */
package com.pririzo.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.pririzo.core.SdkManager;

/**
 * The player's choices kept across starts in the app's SharedPreferences. Setters change the values
 * in memory; writeData saves them.
 */
public class UserData {
    private static final String PREFS = "user_data";
    private static final String KEY_AGREEMENT = "agreement";
    private static final String KEY_FIRST_OPEN = "first_open";
    private static UserData instance;

    private final Application application;
    private boolean agreement;
    private boolean firstOpen;

    /**
     * Loaded again whenever SdkManager holds another application.
     */
    public static UserData getInstance() {
        Application application = SdkManager.getInstance().getApplication();
        // For example, once SdkManager is started with another application the old instance is
        // dropped, together with any setter values it never saved.
        if (instance == null || instance.application != application) {
            instance = new UserData(application);
        }
        return instance;
    }

    private UserData(Application application) {
        this.application = application;
        SharedPreferences prefs = prefs();
        agreement = prefs.getBoolean(KEY_AGREEMENT, false);
        // Defaults when nothing is saved: no agreement yet, and firstOpen true, which is when the
        // tests see Login ask for the phone permission.
        firstOpen = prefs.getBoolean(KEY_FIRST_OPEN, true);
    }

    private SharedPreferences prefs() {
        return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isAgreement() {
        return agreement;
    }

    public void setAgreement(boolean agreement) {
        this.agreement = agreement;
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    public void setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
    }

    /**
     * Writes both flags together; apply updates the shared preferences in memory at once and
     * writes the file in the background.
     */
    public void writeData() {
        prefs().edit()
                .putBoolean(KEY_AGREEMENT, agreement)
                .putBoolean(KEY_FIRST_OPEN, firstOpen)
                .apply();
    }
}
