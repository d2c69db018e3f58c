package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.model

import com.lorvirio.alarmmobile.android.R

/**
 * Builds the care receiver cards' models.
 */
class AmbientCareReceiverUiModelFactory {

    /**
     * A login that may change the sharing is offered the settings to share from this phone; any
     * other is told the sharing happens on another device.
     */
    fun getSettingsCardUiModel(hasWritePermissions: Boolean): AmbientSettingCardUiModel =
        if (hasWritePermissions) {
            AmbientSettingCardUiModel(R.string.ambient_settings_card_message_use_this_device, true)
        } else {
            AmbientSettingCardUiModel(R.string.ambient_settings_card_message_other_device, false)
        }
}
