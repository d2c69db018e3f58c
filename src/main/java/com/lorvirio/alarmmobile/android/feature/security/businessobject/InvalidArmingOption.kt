package com.lorvirio.alarmmobile.android.feature.security.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A combination of arming options that can't be selected together for an arming state.
 */
@Parcelize
data class InvalidArmingOption(
    val invalidOption: Set<ArmingOptionEnum> = emptySet()
) : Parcelable
