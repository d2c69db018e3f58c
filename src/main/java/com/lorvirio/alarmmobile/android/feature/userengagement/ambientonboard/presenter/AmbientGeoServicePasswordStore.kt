package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.GeoServicesManager

/**
 * Keeps the password this phone got when it registered as the care receiver's geo device, where
 * the location reports read it.
 */
class AmbientGeoServicePasswordStore {

    fun saveGeoFencePassword(alarmApplication: AlarmApplication, password: String?) {
        GeoServicesManager.getGeoServicesAdapter().setGeoFencePassword(password.orEmpty())
    }
}
