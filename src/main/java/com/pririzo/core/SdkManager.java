/*
 * Loads the SDK config, which is a JSON map from a manager key to a list of service entries. It
 * builds the app, ad, payment and track managers and hands each entry to the manager under its
 * key. The managers then get the application, activity and agreement events in that fixed order,
 * so app services hear an event before ad, payment and track services. init must run before any
 * other call, because the managers and the application are set only there; getSDKConfig lets a
 * service read the config of any type.
 */
package com.pririzo.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.CommonInterface;
import com.pririzo.notify.NotifyAdCallback;
import com.pririzo.notify.UnityAdCallback;
import com.pririzo.util.GsonLoader;
import com.pririzo.util.UserData;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the SDK config, hands each service's config to its manager, and forwards the app's and the
 * activity's events to every manager.
 */
public class SdkManager extends BaseManager {
    private static final String TAG = "HG-SdkManager";
    private static final String CONFIG_FILE = "sdk_config.json";
    /**
     * Created on the first getInstance and kept for the process; init may be called on it again.
     */
    private static SdkManager instance;

    private Application application;
    /**
     * Replaced in init by a LinkedHashMap that keeps the file's key order, so getSDKConfig
     * searches the lists in the order the file gives them.
     */
    private Map<String, List<ServiceConfig>> sdkConfig = new LinkedHashMap<>();
    private AppManager appManager;
    private AdManager adManager;
    private PaymentManager paymentManager;
    private TrackManager trackManager;
    /**
     * Holds the four managers in app, ad, payment, track order and is rebuilt on each init.
     */
    private List<CommonInterface> commonInterfaces = new ArrayList<>();

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    /**
     * Starts the SDK with the config shipped in assets.
     */
    public void init(Application application) {
        // try-with-resources closes the reader after init has parsed it, whether or not init
        // throws.
        try (Reader reader = new InputStreamReader(application.getAssets().open(CONFIG_FILE),
                StandardCharsets.UTF_8)) {
            init(application, reader);
        } catch (IOException e) {
            // Rethrown unchecked, so a missing or unreadable config stops GameApplication.onCreate
            // instead of leaving the managers null.
            throw new IllegalStateException("cannot read assets/" + CONFIG_FILE, e);
        }
    }

    /**
     * Starts the SDK with the given config: its keys app, ad, payment and track each list services
     * by type, className and config. A later call starts again with new managers.
     */
    public void init(Application application, Reader config) {
        this.application = application;
        // The anonymous TypeToken subclass carries the generic type, so Gson builds a
        // LinkedHashMap of ServiceConfig lists instead of plain maps of raw values.
        sdkConfig = new Gson().fromJson(config,
                new TypeToken<LinkedHashMap<String, List<ServiceConfig>>>(){}.getType());
        // Fresh managers each time, so a second init drops every service the first one loaded.
        appManager = new AppManager();
        adManager = new AdManager();
        paymentManager = new PaymentManager();
        trackManager = new TrackManager();
        Map<String, BaseManager> managers = new LinkedHashMap<>();
        managers.put("app", appManager);
        managers.put("ad", adManager);
        managers.put("payment", paymentManager);
        managers.put("track", trackManager);
        // Copied from the map's values, so the list keeps the app, ad, payment, track insertion
        // order.
        commonInterfaces = new ArrayList<>(managers.values());

        // Registered on every init, before any service is configured; track services register
        // their own callbacks under their types in the loop below.
        NotifyAdCallback.getInstance().register("unity", new UnityAdCallback());
        // Only the four manager keys are visited; any other key in the file stays in sdkConfig and
        // is reachable only through getSDKConfig.
        for (Map.Entry<String, BaseManager> manager : managers.entrySet()) {
            // A config without this key leaves that manager with no services. For example, a
            // config holding only 'track' gives an app manager with none, and QuitApp then
            // finishes the activity at once.
            List<ServiceConfig> serviceConfigs = sdkConfig.get(manager.getKey());
            if (serviceConfigs == null) {
                continue;
            }
            for (ServiceConfig serviceConfig : serviceConfigs) {
                manager.getValue().initServiceConfig(serviceConfig);
            }
        }
        // Runs last, so every service already has its config when onApplicationCreate reaches it.
        onApplicationCreate(application);
    }

    /**
     * SdkManager has no config of its own: init hands each service's config to its manager.
     */
    @Override
    public void initServiceConfig(ServiceConfig serviceConfig) {
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The config of the first configured service of that type, parsed into classOfT; null when no
     * service has that type.
     */
    public <T> T getSDKConfig(String type, Class<T> classOfT) {
        // Searches every manager's list, so a type is found under whichever key it was listed. If
        // the same type appears under two keys, the key that comes earlier in the file wins.
        for (List<ServiceConfig> serviceConfigs : sdkConfig.values()) {
            for (ServiceConfig serviceConfig : serviceConfigs) {
                if (type.equals(serviceConfig.getType())) {
                    // Returns at the first match without looking further; an entry without a
                    // config object parses to null.
                    return GsonLoader.getInstance().fromJson(serviceConfig.getConfig(), classOfT);
                }
            }
        }
        return null;
    }

    public AppManager getAppManager() {
        return appManager;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    public TrackManager getTrackManager() {
        return trackManager;
    }

    @Override
    protected List<CommonInterface> commonInterfaces() {
        // Gives BaseManager the four managers in the order set in init.
        return commonInterfaces;
    }

    @Override
    public void onApplicationCreate(Application application) {
        for (CommonInterface manager : commonInterfaces) {
            manager.onApplicationCreate(application);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (CommonInterface manager : commonInterfaces) {
            manager.onCreate(activity, savedInstanceState);
        }
    }

    /**
     * The player agreed to the privacy policy: the agreement is saved, so later starts deliver it
     * at once, and every service gets onUserAgrees.
     */
    @Override
    public void onUserAgrees(Activity activity) {
        // Saved before the services are told, so the agreement persists even if a service's
        // onUserAgrees throws.
        UserData.getInstance().setAgreement(true);
        UserData.getInstance().writeData();
        super.onUserAgrees(activity);
    }
}
