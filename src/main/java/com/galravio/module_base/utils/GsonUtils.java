/*
 * Shares one Gson instance. fromJson reads any JSON object into a generic map.
 */
package com.galravio.module_base.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GsonUtils {

    private static GsonUtils instance;
    private final Gson gson = new Gson();

    public static GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public Map<String, Object> fromJson(String json) {
        // With a raw Map target, Gson reads every JSON number as a Double, so callers cast through
        // Number, as UserStatusUtils does. An empty string gives null.
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
