package com.lorvirio.alarmmobile.android.feature.maintenancealert.model

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.PostponeReminderPresetEnum

/**
 * A "remind me again" choice: after [distance] more in [distanceUnit] (DistanceUtils' units: 0
 * miles, 1 kilometers), sent to the service as [reminderPeriod].
 */
class DistanceOptionItem(
    val distance: Int,
    val distanceUnit: Int,
    val reminderPeriod: PostponeReminderPresetEnum
)
