/*
 * Adds key handling, login and quit to the common hooks for an app service.
 */
package com.pririzo.interfaces;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * The app (sign-in) service's calls on top of the common lifecycle hooks.
 */
public interface AppInterface extends CommonInterface {

    /**
     * Returns true when the service consumed the key, and AppActivity then skips its own handling.
     */
    boolean onKeyDown(Activity activity, int keyCode, KeyEvent keyEvent);

    void Login(Activity activity);

    void QuitApp(Activity activity);
}
