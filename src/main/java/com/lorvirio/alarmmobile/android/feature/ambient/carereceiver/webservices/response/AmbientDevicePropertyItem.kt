package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject.AmbientDevicePropertyEnum

/**
 * One property of the care receiver's device or account as the service keeps it: which one and
 * its value ("1"/"0" for a switch, or text).
 */
data class AmbientDevicePropertyItem(
    val property: AmbientDevicePropertyEnum,
    var value: String
)
