/*
 * Shares one Gson that turns each service's raw JSON config into its config class.
 */
package com.pririzo.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * One shared Gson that parses each service's config into its config class.
 */
public class GsonLoader {
    private static GsonLoader instance;
    private final Gson gson = new Gson();

    public static GsonLoader getInstance() {
        if (instance == null) {
            instance = new GsonLoader();
        }
        return instance;
    }

    public <T> T fromJson(JsonElement json, Class<T> classOfT) {
        // A null element, as when an entry has no config object, gives null.
        return gson.fromJson(json, classOfT);
    }
}
