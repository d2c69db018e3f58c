package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A setpoint step held back while the user confirms opting out of the thermostat's active event:
 * the event, whether the step raised the setpoint and whether it was the upper bound's.
 */
@Parcelize
data class ThermostatEventTransparencyCommand(
    val thermostatEventTransparencyItem: ThermostatEventTransparencyItem,
    val setpointIncreased: Boolean,
    val upperBoundClicked: Boolean
) : Parcelable {

    /**
     * The thermostat the event belongs to.
     */
    val thermostatId: Int
        get() = thermostatEventTransparencyItem.deviceId
}
