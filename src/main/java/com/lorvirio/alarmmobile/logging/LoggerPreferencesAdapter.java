/*
 * Persists one switch, whether the log also goes to internal storage, in a SharedPreferences file
 * opened with MODE_PRIVATE so only this app reads it. Reads and writes go through the base
 * adapter's boolean helpers under a single key.
 */
package com.lorvirio.alarmmobile.logging;

import android.content.Context;

import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter;

/**
 * Keeps whether the log is also written to a file in internal storage.
 */
public class LoggerPreferencesAdapter extends BasePreferencesAdapter {

    private static final String PREFERENCES_NAME = "LOGGER_PREFERENCE_KEY";
    private static final String LOG_TO_INTERNAL_STORAGE_KEY = "LOG_TO_INTERNAL_STORAGE_KEY";

    public LoggerPreferencesAdapter(Context context) {
        super(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    public boolean shouldLogToInternalStorage() {
        return getBoolean(LOG_TO_INTERNAL_STORAGE_KEY, false);
    }

    public void setLogToInternalStorage(boolean logToInternalStorage) {
        putBoolean(LOG_TO_INTERNAL_STORAGE_KEY, logToInternalStorage);
    }
}
