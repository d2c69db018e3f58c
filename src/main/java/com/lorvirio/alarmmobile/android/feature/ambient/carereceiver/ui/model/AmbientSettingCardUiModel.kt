package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.model

import androidx.annotation.StringRes

/**
 * What the care receiver's settings card says, and whether it offers the settings.
 */
data class AmbientSettingCardUiModel(
    @param:StringRes val messageResId: Int,
    val showSettingButton: Boolean
)
