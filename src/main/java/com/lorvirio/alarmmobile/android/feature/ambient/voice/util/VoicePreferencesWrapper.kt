package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import android.content.SharedPreferences

/**
 * The voice settings kept in the app's preferences: whether the microphone permission was asked
 * for before, so a second request can explain it first.
 */
class VoicePreferencesWrapper {

    fun getMicPermissionBoolean(sharedPreferences: SharedPreferences): Boolean =
        sharedPreferences.getBoolean(MIC_PERMISSION_REQUESTED_KEY, false)

    fun setMicPermissionBooleanToTrue(sharedPreferences: SharedPreferences) {
        sharedPreferences.edit().putBoolean(MIC_PERMISSION_REQUESTED_KEY, true).apply()
    }

    companion object {
        private const val MIC_PERMISSION_REQUESTED_KEY = "VOICE_MIC_PERMISSION_REQUESTED"
    }
}
