package com.lorvirio.alarmmobile.android.feature.security.businessobject

import android.os.Bundle
import androidx.annotation.StringRes
import java.util.EnumMap

/**
 * What the arming confirmation dialog asks about: the command's message, the arming options that
 * may be chosen (each with its initial state) and the combinations that can't, and the tag, request
 * code and extra arguments its answer goes back with.
 */
data class ArmingConfirmationModel(
    @StringRes val commandMessageResourceId: Int,
    val validArmingOptions: EnumMap<ArmingOptionEnum, Boolean>,
    val invalidArmingOptions: Set<InvalidArmingOption>,
    val tag: String?,
    val requestCode: Int,
    val extraArgs: Bundle?
)
