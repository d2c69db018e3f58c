package com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.response

import android.os.Parcelable
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum
import kotlinx.parcelize.Parcelize

/**
 * Smart arming of a partition: whether the feature is on, whether its controls are shown, the
 * icon of the card's smart arming button and the title of the smart arming screen.
 */
@Parcelize
data class SmartArmingStateModel(
    val isFeatureEnabled: Boolean = false,
    val shouldShowSmartArming: Boolean = false,
    val editIcon: BackendImagesEnum = BackendImagesEnum.NOT_SET,
    val title: String = ""
) : Parcelable
