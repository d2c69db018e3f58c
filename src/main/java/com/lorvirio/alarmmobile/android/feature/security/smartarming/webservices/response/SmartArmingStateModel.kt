package com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Smart arming of a partition: whether the feature is on, and whether its controls are shown.
 */
@Parcelize
data class SmartArmingStateModel(
    val isFeatureEnabled: Boolean = false,
    val shouldShowSmartArming: Boolean = false
) : Parcelable
