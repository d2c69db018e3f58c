/*
 * Keeps safety button settings in their own shared preferences file: a first-time flag for the
 * timeline notes and a saved country code. Each method reads or writes one key through the base
 * adapter.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.util

import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter

class SafetyButtonPreferenceAdapter(
    application: AlarmApplication
) {
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val basePreferencesAdapter =
        BasePreferencesAdapter(application.context.getSharedPreferences(SAFETY_BUTTON_PREFERENCE_KEY, 0))

    /**
     * Always writes false, which marks the user as no longer first-time; the method takes no
     * value.
     */
    fun setIsFirstTimeSafetyButtonTimelineUser() {
        basePreferencesAdapter.putBoolean(SAFETY_BUTTON_NOTES_FIRST_TIME_KEY, false)
    }

    fun isFirstTimeSafetyButtonTimelineUser(): Boolean {
        // Defaults to true, so a user counts as first-time until the setter has run once.
        return basePreferencesAdapter.getBoolean(SAFETY_BUTTON_NOTES_FIRST_TIME_KEY, true)
    }

    fun saveCountryCode(countryCode: String) {
        basePreferencesAdapter.putString(SAFETY_BUTTON_COUNTRY_CODE_KEY, countryCode)
    }

    // If we don't have a saved country code, then send back a blank string.
    fun getCountryCode(): String {
        return basePreferencesAdapter.getString(SAFETY_BUTTON_COUNTRY_CODE_KEY, "")
    }

    companion object {
        private const val SAFETY_BUTTON_PREFERENCE_KEY = "SAFETY_BUTTON_PREFERENCE_KEY"
        private const val SAFETY_BUTTON_NOTES_FIRST_TIME_KEY = "SAFETY_BUTTON_NOTES_FIRST_TIME_KEY"
        private const val SAFETY_BUTTON_COUNTRY_CODE_KEY = "SAFETY_BUTTON_COUNTRY_CODE_KEY"
    }
}
