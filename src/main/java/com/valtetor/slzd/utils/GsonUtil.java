/*
 * Turns JSON text into an instance of the given class with one shared Gson, logging the text and
 * yielding null when it cannot be parsed.
 */
package com.valtetor.slzd.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson conversion of server JSON into beans.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * json转bean，解析失败时返回null
     */
    public static <T> T Json2bean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtil.Log_e("json", json);
            return null;
        }
    }
}
