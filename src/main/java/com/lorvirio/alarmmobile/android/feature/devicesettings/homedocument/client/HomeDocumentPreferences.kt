/*
 * Keeps a single flag recording whether the home-document intro screen has been shown. The flag
 * lives in its own SharedPreferences file, opened in mode 0 (Context.MODE_PRIVATE).
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.client

import android.content.Context

import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter

/**
 * A utility class to hold the preferences for Home Documentation
 */
class HomeDocumentPreferences(private val context: Context) : BasePreferencesAdapter(context.getSharedPreferences(PREFERENCES_KEY, 0)) {

    companion object {
        private const val PREFERENCES_KEY = "HOME_DOCUMENT_PREFERENCE_KEY"
        private const val INTRO_SCREEN = "HOME_DOCUMENT_INTRO_SCREEN"
    }

    fun isIntroScreenShowed(): Boolean {
        // A missing key reads as false, so the intro counts as not shown until it is set.
        return getBoolean(INTRO_SCREEN, false)
    }

    fun setIntroScreenAsShowed() {
        putBoolean(INTRO_SCREEN, true, true)
    }

    fun resetIntroScreenShowed() {
        // Removing the key, rather than writing false, still makes later reads return the false
        // default.
        remove(INTRO_SCREEN)
    }
}
