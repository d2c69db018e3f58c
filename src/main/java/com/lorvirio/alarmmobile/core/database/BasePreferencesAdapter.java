/*
 * Wraps a SharedPreferences instance given by the caller, with one get and one put for each value
 * type, plus contains, remove and clear. Each put opens its own editor, so several puts are
 * separate writes, not one batch. Subclasses reach the same instance through the protected field.
 */
package com.lorvirio.alarmmobile.core.database;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Reads and writes values of one {@link SharedPreferences} file. Writes are applied in the
 * background; reads see them at once.
 */
public class BasePreferencesAdapter {

    /**
     * Open to subclasses, which may read or edit it directly alongside these methods.
     */
    protected final SharedPreferences mSharedPreferences;

    public BasePreferencesAdapter(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // defaultValue is returned when the key is absent. A key stored under another type throws
        // ClassCastException, and the same holds for every getter here.
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Like putBoolean(key, value), but with commitNow the value is written to disk before this
     * returns instead of in the background.
     */
    public void putBoolean(String key, boolean value, boolean commitNow) {
        if (commitNow) {
            // commit writes synchronously, so the calling thread waits until the value is on disk.
            mSharedPreferences.edit().putBoolean(key, value).commit();
        } else {
            putBoolean(key, value);
        }
    }

    public int getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return mSharedPreferences.getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        mSharedPreferences.edit().putFloat(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        // A null defaultValue yields null for an absent key.
        return mSharedPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // Per SharedPreferences.Editor, putting a null value removes the key.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        // SharedPreferences does not allow the returned set to be modified, so callers must copy
        // it before making changes.
        return mSharedPreferences.getStringSet(key, defaultValue);
    }

    public void putStringSet(String key, Set<String> value) {
        mSharedPreferences.edit().putStringSet(key, value).apply();
    }

    public boolean contains(String key) {
        return mSharedPreferences.contains(key);
    }

    public void remove(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in the underlying preferences file, not only keys written through this
        // adapter.
        mSharedPreferences.edit().clear().apply();
    }
}
