/*
 * Holds the appId and the debug switch that Gson fills from an app service's config.
 */
package com.pririzo.config;

/**
 * Config of an app (sign-in) service.
 */
public class BaseConfig {
    private String appId;
    private boolean debug;

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }
}
