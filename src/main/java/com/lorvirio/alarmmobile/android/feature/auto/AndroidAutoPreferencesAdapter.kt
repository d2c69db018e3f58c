package com.lorvirio.alarmmobile.android.feature.auto

import android.content.Context
import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter

/**
 * What the car screens keep between sessions: the devices of each customer that support the car
 * screen, and whether the message about the devices it leaves out was shown.
 */
class AndroidAutoPreferencesAdapter(context: Context) :
    BasePreferencesAdapter(context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)) {

    /**
     * Replaces the saved ids of [customerId]'s devices of [deviceType] that support the car
     * screen.
     */
    fun saveSupportedDevices(customerId: Int, deviceIds: List<Int>, deviceType: Int) {
        putStringSet(supportedDevicesKey(customerId, deviceType), deviceIds.map { it.toString() }.toSet())
    }

    fun hasShownExcludedDevicesMessage(): Boolean = getBoolean(EXCLUDED_DEVICES_MESSAGE_SHOWN, false)

    fun setHasShownExcludedDevicesMessage() {
        putBoolean(EXCLUDED_DEVICES_MESSAGE_SHOWN, true)
    }

    private fun supportedDevicesKey(customerId: Int, deviceType: Int) = "SUPPORTED_DEVICES_${customerId}_$deviceType"

    private companion object {
        const val PREFERENCES_KEY = "ANDROID_AUTO_PREFERENCES"
        const val EXCLUDED_DEVICES_MESSAGE_SHOWN = "EXCLUDED_DEVICES_MESSAGE_SHOWN"
    }
}
