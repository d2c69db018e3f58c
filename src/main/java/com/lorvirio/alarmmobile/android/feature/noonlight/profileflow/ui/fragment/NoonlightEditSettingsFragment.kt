/*
 * Shows a profile's initials, full name, phone number and PIN from a NoonlightProfileModel
 * supplied by the presenter. Tapping a row is reported to the presenter, which picks the matching
 * goTo callback, and each of those pushes a new edit screen.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightEditSettingsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.NoonlightEditSettingsPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.NoonlightEditSettingsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.NoonlightEditSettingsView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

internal class NoonlightEditSettingsFragment : AlarmMvpFragment<
    NoonlightClient,
    NoonlightEditSettingsView,
    NoonlightEditSettingsPresenter
>(R.layout.noonlight_edit_settings_fragment), NoonlightEditSettingsView {

    private val editSettingsFragmentViewBinding: NoonlightEditSettingsFragmentBinding by viewBinding(
        NoonlightEditSettingsFragmentBinding::bind
    )

    override fun updateProfileSettings(profileModel: NoonlightProfileModel) {
        // Row click handlers are attached here, not when the view is created, so rows get handlers
        // only once a profile has been delivered. Each call sets them again and refreshes all four
        // texts.
        editSettingsFragmentViewBinding.run {
            settingsInitialsText.text = profileModel.initials
            settingsItemName.run {
                setItemText(profileModel.fullName)
                setOnClickListener { presenter.onNameRowClicked() }
            }

            settingsItemMobile.run {
                setItemText(profileModel.phoneNumber)
                setOnClickListener { presenter.onPhoneNumberRowClicked() }
            }

            settingsItemPin.run {
                setItemText(profileModel.pin)
                setOnClickListener { presenter.onAlarmPinRowClicked() }
            }
        }
    }

    override fun goToEditNameScreen() {
        // Each navigation builds a new fragment instance and passes the same true flag to
        // startNewFragment.
        startNewFragment(EditNameFragment(), true)
    }

    override fun goToEditPhoneNumberScreen() {
        startNewFragment(
            EditPhoneNumberFragment(),
            true
        )
    }

    override fun goToEditAlarmPinScreen() {
        startNewFragment(EditAlarmPinFragment(), true)
    }

    override fun getTitleResource(): Int = R.string.noonlight_edit_profile

    // The presenter receives only the application object, and the profile reaches this screen
    // later through updateProfileSettings.
    override fun createPresenter(): NoonlightEditSettingsPresenter =
        NoonlightEditSettingsPresenterImpl(getAlarmApplication())

    override fun hasTitle(): Boolean = true
}
