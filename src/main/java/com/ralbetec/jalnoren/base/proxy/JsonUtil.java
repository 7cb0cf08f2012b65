package com.ralbetec.jalnoren.base.proxy;

import com.google.gson.Gson;

/**
 * JSON 工具（基于 Gson）
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Throws on text that is not valid JSON for the class; callers catch it.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
