/*
 * Declares the edit-settings screen for NoonlightEditSettingsPresenter: through
 * NoonlightSettingsUpdateView it receives profile data from NoonlightSettingsResponseHandler, and
 * it opens the separate name, phone and PIN editors.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.NoonlightEditSettingsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The view for editing Noonlight profile settings.
 */
interface NoonlightEditSettingsView : AlarmView<NoonlightEditSettingsPresenter>, NoonlightSettingsUpdateView {

    fun goToEditNameScreen()

    fun goToEditPhoneNumberScreen()

    fun goToEditAlarmPinScreen()
}
