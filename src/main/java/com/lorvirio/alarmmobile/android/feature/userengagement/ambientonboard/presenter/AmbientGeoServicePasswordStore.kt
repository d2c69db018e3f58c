package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.geoservices.database.GeoServicesAdapter

/**
 * Keeps the password of this phone's geo device (which the service gives when the phone is
 * registered), with which the phone reports its fences.
 */
class AmbientGeoServicePasswordStore {

    fun saveGeoFencePassword(alarmApplication: AlarmApplication, password: String?) {
        (alarmApplication.sessionInfoAdapter as? GeoServicesAdapter)?.setGeoFencePassword(password.orEmpty())
    }
}
