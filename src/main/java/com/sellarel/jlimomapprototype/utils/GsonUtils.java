package com.sellarel.jlimomapprototype.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for the app's JSON: server parameters out, server replies in.
 */
public class GsonUtils {

    /**
     * Gson instances are thread-safe, so one instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for a null or empty json string.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
