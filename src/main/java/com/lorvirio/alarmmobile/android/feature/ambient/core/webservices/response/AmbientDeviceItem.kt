package com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientFeatureTypeEnum
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientLocationTileItem
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientDevicePropertyItem

/**
 * A personal emergency device (or phone) of the ambient service: its IMEI and its device type.
 */
data class AmbientDeviceItem(
    val imei: String = "",
    val type: Int = 0,
    /** What the device can report. */
    val features: List<AmbientFeatureTypeEnum> = listOf(),
    /** Where the device last was, for the location tile. */
    val locationTileItem: AmbientLocationTileItem = AmbientLocationTileItem(),
    /** The device's properties (permissions and switches) as the service keeps them. */
    val properties: List<AmbientDevicePropertyItem> = listOf()
)
