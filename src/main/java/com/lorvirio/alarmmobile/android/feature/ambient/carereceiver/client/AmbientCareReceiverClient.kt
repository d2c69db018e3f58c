package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientDevicePropertyItem

/**
 * The care receiver phone's reports to the ambient service.
 */
interface AmbientCareReceiverClient {

    /** Sends this phone's and the account's properties for the customer. */
    fun doUpdateAmbientDevicePropertiesRequest(customerId: Int, properties: List<AmbientDevicePropertyItem>)
}
