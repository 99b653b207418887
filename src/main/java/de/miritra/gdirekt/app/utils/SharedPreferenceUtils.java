/*
 * Typed get and set helpers over one SharedPreferences instance, for use by subclasses. The Gson
 * is built once in the constructor and turns objects to and from JSON strings stored under their
 * key.
 */
package de.miritra.gdirekt.app.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Plain SharedPreferences wrapper; objects are stored as JSON.
 */
public class SharedPreferenceUtils {
    private final SharedPreferences sharedPreferences;

    private final Gson gson;

    public SharedPreferenceUtils(SharedPreferences sharedPreferences, GsonBuilder gsonBuilder) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gsonBuilder.create();
    }

    protected String getString(String key) {
        // The null default makes a missing key read as null. getObject relies on this to tell
        // absent from stored.
        return sharedPreferences.getString(key, null);
    }

    protected void setString(String key, String value) {
        // apply() returns at once and writes to disk in the background. Reads through the same
        // instance already see the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    protected boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    protected void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    protected long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    protected void setLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    protected <T> T getObject(String key, Class<T> type) {
        String json = getString(key);
        // A missing key returns null without calling Gson. Stored text that does not parse as type
        // makes fromJson throw.
        return json != null ? gson.fromJson(json, type) : null;
    }

    /**
     * A null value removes the key.
     */
    protected void setObject(String key, Object value) {
        setString(key, value != null ? gson.toJson(value) : null);
    }
}
