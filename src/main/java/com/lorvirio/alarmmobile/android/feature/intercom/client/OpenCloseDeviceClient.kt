package com.lorvirio.alarmmobile.android.feature.intercom.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * IntercomClient extends this with the notification and reader list requests.
 */
interface OpenCloseDeviceClient : AlarmClient {

    /**
     * Call for DoorBuzzOpenReader
     *
     * @param readerId           Id of Door we want to buzz open
     * @param analyticsLocation  Analytics location
     */
    fun doBuzzOpenReaderRequest(readerId: Int, analyticsLocation: String = "Feature")
}
