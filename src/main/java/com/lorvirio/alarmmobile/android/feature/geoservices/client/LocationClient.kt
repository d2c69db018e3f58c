package com.lorvirio.alarmmobile.android.feature.geoservices.client

import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.IGeoServicesManager

/**
 * The requests of the geo-services settings: this phone's state and name, turning its location
 * reports on, pausing and resuming them.
 */
interface LocationClient : LocationRequestClient {
    fun setGeoServicesManager(geoServicesManager: IGeoServicesManager)

    fun doGetGeoLocationSettingsRequest(customerId: Int)

    fun doGetPhoneDeviceNameRequest(customerId: Int)

    fun doRegisterGeoDevice(customerId: Int, deviceName: String)

    fun doSetAmbientCareReceiverDeviceFenceLinksRequest(customerId: Int, careReceiverId: Int)

    fun doStartTrackingPhoneRequest(customerId: Int, phoneDescription: String)

    /**
     * The answer goes to the listening presenter's [com.lorvirio.alarmmobile.android.feature.geoservices.presenter.BaseLocationPresenter]
     * callbacks, on the main thread.
     */
    fun doPauseUnpauseTrackingRequest(
        deviceUid: String,
        haiku: String,
        geoFencePassword: String?,
        customerId: Int,
        isPause: Boolean
    )
}
