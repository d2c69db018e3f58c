/*
 * Decides whether to show the excluded-devices message. It returns true only when a cached garage
 * door or gate list has an item that does not support Android Auto, and the preferences say the
 * message has not been shown yet.
 */
package com.lorvirio.alarmmobile.android.feature.auto.util

import com.lorvirio.alarmmobile.android.feature.auto.AndroidAutoPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication

class ExcludedDevicesHelper {

    fun shouldShowExcludedDevicesMessage(alarmApplication: AlarmApplication): Boolean {
        return areAnyDevicesExcluded(alarmApplication) &&
                !AndroidAutoPreferencesAdapter(alarmApplication.context).hasShownExcludedDevicesMessage()
    }

    private fun areAnyDevicesExcluded(application: AlarmApplication): Boolean {
        val garageDoors =
            application.getCachedResponse(GetGarageDoorsListResponse::class.java)?.garageDoorsList

        // A missing cached response or an empty list counts as nothing excluded, and gates are
        // checked only when no garage door is excluded.
        if (garageDoors?.isNotEmpty() == true && garageDoors.any { !it.supportsAndroidAuto }) {
            return true
        }

        val gates = application.getCachedResponse(GetGatesListResponse::class.java)?.gatesList

        return gates?.isNotEmpty() == true && gates.any { !it.supportsAndroidAuto }
    }

}
