/*
 * Maps one device-type number to fixed string resources and flags, so the login information screen
 * and the removal dialog agree. Both methods test the same constant, so any other value takes the
 * phone branch, including 0 or a negative number.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import com.lorvirio.alarmmobile.android.R

/**
 * Builds the caregiver screens' models by the care recipient's device type (2 is a personal
 * emergency device, anything else a phone).
 */
class UiModelFactory {

    /**
     * The two branches differ in title and remove-button wording, and the personal emergency
     * branch also hides both the user name and email rows.
     */
    fun getLoginInformationUiModel(deviceType: Int): AmbientLoginInformationUiModel =
        if (deviceType == DEVICE_PERSONAL_EMERGENCY) {
            AmbientLoginInformationUiModel(R.string.ambient_profile, showUserName = false, showEmail = false, removeButtonTextId = R.string.ambient_remove_profile)
        } else {
            AmbientLoginInformationUiModel(R.string.ambient_login, showUserName = true, showEmail = true, removeButtonTextId = R.string.ambient_remove_care_recipient)
        }

    fun getRemoveRecipientDialogModel(deviceType: Int): AmbientRemoveRecipientDialogUiModel =
        if (deviceType == DEVICE_PERSONAL_EMERGENCY) {
            AmbientRemoveRecipientDialogUiModel(R.string.ambient_remove_profile, R.string.ambient_remove_profile_message)
        } else {
            AmbientRemoveRecipientDialogUiModel(R.string.ambient_remove_care_recipient, R.string.ambient_remove_care_recipient_message)
        }

    private companion object {
        const val DEVICE_PERSONAL_EMERGENCY = 2
    }
}
