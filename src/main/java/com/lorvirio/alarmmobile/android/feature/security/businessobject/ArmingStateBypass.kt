package com.lorvirio.alarmmobile.android.feature.security.businessobject

import android.os.Parcelable
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import kotlinx.parcelize.Parcelize

/**
 * The sensors that arming the partition in an arming state would bypass.
 */
@Parcelize
data class ArmingStateBypass(
    val armingState: ArmingStateEnum = ArmingStateEnum.UNKNOWN,
    val sensorIds: List<Int> = emptyList()
) : Parcelable
