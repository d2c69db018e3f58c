package com.lorvirio.alarmmobile.android.feature.security.businessobject

import android.os.Parcelable
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import kotlinx.parcelize.Parcelize

/**
 * An arming state the partition can be put in, with the options it may be armed with.
 */
@Parcelize
data class ArmingStateWithValidArmingOptions(
    var armingState: ArmingStateEnum = ArmingStateEnum.UNKNOWN,
    var armingOptionsWithState: List<ArmingOptionWithState> = emptyList()
) : Parcelable {

    /**
     * The options this state may be armed with, selected by default or not.
     */
    val armingOptions: Set<ArmingOptionEnum>
        get() = armingOptionsWithState.map { it.armingOptionEnum }.toSet()
}
