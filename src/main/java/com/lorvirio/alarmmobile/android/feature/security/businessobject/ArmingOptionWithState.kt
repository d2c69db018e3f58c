package com.lorvirio.alarmmobile.android.feature.security.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An arming option and whether it is on by default.
 */
@Parcelize
data class ArmingOptionWithState(
    val armingOptionEnum: ArmingOptionEnum,
    var isEnabled: Boolean = false
) : Parcelable
