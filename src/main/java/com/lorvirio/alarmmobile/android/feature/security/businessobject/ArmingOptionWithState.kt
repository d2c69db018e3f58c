package com.lorvirio.alarmmobile.android.feature.security.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An arming option and whether it is selected by default.
 */
@Parcelize
data class ArmingOptionWithState(
    val armingOptionEnum: ArmingOptionEnum,
    var isSelected: Boolean = false
) : Parcelable
