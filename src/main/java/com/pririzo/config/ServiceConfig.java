/*
 * Holds one entry of a manager's list in the SDK config, as Gson fills it.
 */
package com.pririzo.config;

import com.google.gson.JsonObject;

/**
 * One service entry of the SDK config: its type, the class loaded by name, and its own config.
 */
public class ServiceConfig {
    private String type;
    private String className;
    /**
     * Stays raw JSON until a service parses it into its own config class through GsonLoader.
     */
    private JsonObject config;

    public String getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    public JsonObject getConfig() {
        return config;
    }
}
