/*
 * Default app service: it parses its JSON config into BaseConfig, leaves keys unhandled and login
 * empty, and quits through AppActivity's debug quit path.
 */
package com.pririzo.baseservice;

import android.app.Activity;
import android.view.KeyEvent;

import com.pririzo.AppActivity;
import com.pririzo.config.BaseConfig;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.AppInterface;
import com.pririzo.util.GsonLoader;

public class BaseAppService extends BaseService implements AppInterface{
    private static final String TAG = "HG-BaseAppService";
    protected BaseConfig baseConfig;
    @Override
    public void initServiceConfig(ServiceConfig serviceConfig) {
        baseConfig = GsonLoader.getInstance().fromJson(serviceConfig.getConfig(),BaseConfig.class);
    }

    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent keyEvent) {
        // False reports the key as not consumed.
        return false;
    }

    @Override
    public void Login(Activity activity) {

    }

    @Override
    public void QuitApp(Activity activity) {
        // Subclasses that do not override QuitApp fall back to this debug quit path.
        AppActivity.appActivity().QuitAppByDebug(activity);
    }
}
