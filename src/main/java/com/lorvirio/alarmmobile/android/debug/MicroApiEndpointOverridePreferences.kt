/*
 * Reads the OVERRIDE_ENDPOINTS switch from the shared debug preferences at construction,
 * defaulting to false when the key is absent.
 */
package com.lorvirio.alarmmobile.android.debug

import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter

class MicroApiEndpointOverridePreferences(private val preferencesAdapter: BasePreferencesAdapter) {
    //Preferences
    private var overrideMicroApiEndpoints: Boolean =
        preferencesAdapter.getBoolean("OVERRIDE_ENDPOINTS", false)
}
