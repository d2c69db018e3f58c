package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

import android.os.Parcelable

import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum

import kotlinx.parcelize.Parcelize

/**
 * Why a thermostat changed on its own (a schedule, a peak protection event...): the event's icon
 * and texts, the modes the user may not opt out of, and whether confirming raises or lowers the
 * setpoint.
 */
@Parcelize
data class ThermostatEventTransparencyItem(
    var eventTransparancyType: ThermostatEventTransparencyTypeEnum = ThermostatEventTransparencyTypeEnum.Unknown,
    var deviceId: Int = -1,
    var icon: BackendImagesEnum = BackendImagesEnum.NOT_SET,
    var shortEventDescriptionText: String = "",
    var eventDescriptionText: String = "",
    var optOutConfirmationText: String = "",
    var confirmationSetpointUpAction: Boolean = false,
    var confirmationSetpointDownAction: Boolean = false,
    var confirmModeOptOuts: List<Int> = emptyList()
) : Parcelable
