/*
 * Fixed title and description string resource pairs for the no-device error; the private
 * constructor limits the cases to the three objects below, so a when over the type can be
 * exhaustive.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R

sealed class AmbientNoDeviceErrorUiModel private constructor(@StringRes val titleMessageResId: Int, @StringRes val descriptionMessageResId: Int) {

    /**
     * Holds 0 for both IDs rather than real string resources.
     */
    object EmptyUiModel: AmbientNoDeviceErrorUiModel(0, 0)

    object PhoneUiModel: AmbientNoDeviceErrorUiModel(
        R.string.ambient_no_phone_associated_with_user,
        R.string.ambient_app_installed_and_properly_set_up,
    )

    object MPersUiModel: AmbientNoDeviceErrorUiModel(
        R.string.ambient_device_not_detected,
        R.string.ambient_contact_security_provider
    )
}
