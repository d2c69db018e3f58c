package com.lorvirio.alarmmobile.android.feature.userengagement.common.view

/**
 * A wizard page that turns the geo services on once the server has given this phone's geo device
 * password.
 */
interface LocationServiceEnabler {
    fun saveGeoFencePassword(geoFencePassword: String?)
    fun startLocationService()
}
