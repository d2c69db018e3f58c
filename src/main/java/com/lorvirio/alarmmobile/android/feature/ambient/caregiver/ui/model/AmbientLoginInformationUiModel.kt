package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import androidx.annotation.StringRes

/**
 * How the login information screen looks for the care recipient's device: a phone's care recipient
 * has a login (name and email) and is removed as a login; a personal emergency device's has a
 * profile alone.
 */
data class AmbientLoginInformationUiModel(
    @StringRes val titleResId: Int,
    val showUserName: Boolean,
    val showEmail: Boolean,
    @StringRes val removeButtonTextId: Int
)
