/*
 * Wraps one private preferences file, SP_NAME, with typed getters and setters, and each call
 * fetches it through UiUtil's context. Writes use apply(), so they return before reaching disk.
 * emptySp() uses commit() and returns whether the clear was stored. The city list goes through
 * Gson to a JSON string under the given key and back.
 */
package com.valtetor.slzd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtetor.slzd.bean.CacheCity;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide SharedPreferences; the keys are listed in bean/CacheSPKey. Lists (the city search
 * history) are kept as Gson JSON text.
 */
public class CacheSPUtil {
    private static final String SP_NAME = "slzd_cache";

    private static SharedPreferences getSp() {
        return UiUtil.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory copy at once, so a get right after this already sees the
        // new value, even before the disk write ends.
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putDataList(String key, List<CacheCity> list) {
        // Gson writes a null list as the text null, which getDataList reads back as an empty list.
        putString(key, new Gson().toJson(list));
    }

    /**
     * 取出保存的城市列表，没有时返回空列表
     */
    public static List<CacheCity> getDataList(String key) {
        String json = getString(key, null);
        // A key that was never written gives a new empty list rather than null, so callers can add
        // to the result and store it back.
        if (json == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the element type CacheCity at run time, so the
        // JSON objects come back as CacheCity.
        List<CacheCity> list = new Gson().fromJson(json, new TypeToken<List<CacheCity>>() {
        }.getType());
        return list == null ? new ArrayList<CacheCity>() : list;
    }

    /**
     * 清空所有缓存
     */
    public static boolean emptySp() {
        // clear() removes every key in this file, not only the city list.
        return getSp().edit().clear().commit();
    }
}
