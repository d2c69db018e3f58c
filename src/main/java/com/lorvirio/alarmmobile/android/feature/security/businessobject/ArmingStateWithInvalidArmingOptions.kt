package com.lorvirio.alarmmobile.android.feature.security.businessobject

import android.os.Parcelable
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import kotlinx.parcelize.Parcelize

/**
 * An arming state with the option combinations it can't be armed with at the moment.
 */
@Parcelize
data class ArmingStateWithInvalidArmingOptions(
    val armingState: ArmingStateEnum = ArmingStateEnum.UNKNOWN,
    val invalidOptions: Set<InvalidArmingOption> = emptySet()
) : Parcelable
