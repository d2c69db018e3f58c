/*
 * Picks, per device type, whether the primary device is shown and which string labels the login
 * info; only the phone object shows it.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R

sealed class AmbientProfileSettingsUiModel private constructor(val showPrimaryDevice: Boolean, @StringRes val loginInfoText: Int) {

    object PhoneUiModel: AmbientProfileSettingsUiModel(true, R.string.ambient_login)

    object MPersUiModel: AmbientProfileSettingsUiModel(false, R.string.ambient_profile)
}
