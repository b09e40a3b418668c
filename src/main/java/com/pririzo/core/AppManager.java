/*
 * App manager that loads one BaseAppService per config entry, keyed by the entry's type, and
 * forwards app-level calls to them. Login and quit go to every service, while a key press goes to
 * a single one.
 */
package com.pririzo.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pririzo.AppActivity;
import com.pririzo.baseservice.BaseAppService;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.AppInterface;
import com.pririzo.interfaces.CommonInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppManager extends BaseManager implements AppInterface {
    private static final String TAG = "HG-AppManager";
    /**
     * Keyed by config type. A second entry with the same type replaces the map value while the
     * list keeps both, so lifecycle fan-out still reaches the replaced service but Login, onCreate
     * and quit do not.
     */
    private Map<String, BaseAppService> appServiceMap = new HashMap<>();
    private List<CommonInterface> commonInterfaces = new ArrayList<>();
    @Override
    public void initServiceConfig(ServiceConfig eachConfig) {
        BaseAppService service  = loadService(eachConfig.getClassName(),
                BaseAppService.class);
        appServiceMap.put(eachConfig.getType(),service);
        commonInterfaces.add(service);
        service.initServiceConfig(eachConfig);
    }

    @Override
    public void onApplicationCreate(Application application) {
        for (BaseAppService service : appServiceMap.values()) {
            service.onApplicationCreate(application);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (BaseAppService service : appServiceMap.values()) {
            service.onCreate(activity,savedInstanceState);
        }
    }

    @Override
    protected List<CommonInterface> commonInterfaces() {
        return commonInterfaces;
    }

    @Override
    public void Login(Activity activity) {
        for (BaseAppService service : appServiceMap.values()) {
            service.Login(activity);
        }
    }

    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent keyEvent) {
        // only the first registered service handles the key
        for (BaseAppService service : appServiceMap.values()) {
            // Returns inside the first iteration, so HashMap iteration order picks the handling
            // service; an empty map yields false.
            return service.onKeyDown(activity,keyCode,keyEvent);
        }
        return false;
    }

    @Override
    public void QuitApp(Activity activity) {
        // With no services loaded, the manager quits through AppActivity's debug path itself.
        if(appServiceMap.isEmpty()){
            AppActivity.appActivity().QuitAppByDebug(activity);
        }else{
            for (BaseAppService service : appServiceMap.values()) {
                service.QuitApp(activity);
            }
        }

    }
}
