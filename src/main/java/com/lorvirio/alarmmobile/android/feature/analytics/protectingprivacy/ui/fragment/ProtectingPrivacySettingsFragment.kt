/*
 * Shows a single switch for in-app analytics and connects it to the presenter. createPresenter
 * builds the presenter with a preferences adapter over this fragment's context. The presenter then
 * calls setupView, which reads the stored state into the switch and only then attaches listeners.
 * Flipping the switch itself and tapping its surrounding row both lead into the same
 * checked-change listener. That listener saves the choice through the presenter and updates the
 * TalkBack description.
 */
package com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.ui.fragment

import android.widget.CompoundButton

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.database.FirebaseAnalyticsPreferencesAdapter
import com.lorvirio.alarmmobile.android.databinding.ProtectingPrivacySettingsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.client.ProtectingPrivacySettingsClient
import com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.presenter.ProtectingPrivacySettingsPresenter
import com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.presenter.ProtectingPrivacySettingsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.ui.view.ProtectingPrivacySettingsView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class ProtectingPrivacySettingsFragment : AlarmMvpFragment<ProtectingPrivacySettingsClient, ProtectingPrivacySettingsView, ProtectingPrivacySettingsPresenter>(
        R.layout.protecting_privacy_settings_fragment), ProtectingPrivacySettingsView {

    private val protectingPrivacySettingsBinding: ProtectingPrivacySettingsFragmentBinding by viewBinding(ProtectingPrivacySettingsFragmentBinding::bind)

    /**
     * A new MultiSystemAccessManager and adapter are created each time the presenter is built. The
     * adapter needs context, so this must run while the fragment is attached.
     */
    override fun createPresenter(): ProtectingPrivacySettingsPresenter {
        return ProtectingPrivacySettingsPresenterImpl(
                alarmApplication,
                MultiSystemAccessManager(),
                FirebaseAnalyticsPreferencesAdapter(context)
        )
    }

    override fun setupView() {
        protectingPrivacySettingsBinding.run {

            // The checked state is set before any listener exists, so showing the stored value
            // does not save it again or send a request.
            analyticsSwitch.isChecked = presenter.isInAppAnalyticsEnabled()

            // The accessibility text is set once here for the initial state, because the listener
            // only runs on later changes.
            setupInAppAnalyticsAccessibility(analyticsSwitch.isChecked)

            // Every real change follows the same order: persist and send first, then refresh the
            // spoken description to the new state.
            analyticsSwitch.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
                presenter.setAnalyticsPreference(isChecked)
                setupInAppAnalyticsAccessibility(isChecked)
            })

            // Tapping the row toggles the switch instead of calling the presenter directly, so the
            // change goes through the single checked-change listener above.
            analyticsSwitchContainer.setOnClickListener {
                analyticsSwitch.toggle()
            }
        }
    }

    /**
     * TalkBack announces the current state and the action a double-tap will take. For example,
     * when enabled it reads "in-app analytics enabled" with the action "disable".
     */
    private fun setupInAppAnalyticsAccessibility(isEnabled: Boolean) {
        if (isEnabled) {
            protectingPrivacySettingsBinding.analyticsSwitchContainer.setTalkBackActionDescription(
                    getString(R.string.in_app_analytics_enabled), getString(R.string.disable))
        } else {
            protectingPrivacySettingsBinding.analyticsSwitchContainer.setTalkBackActionDescription(
                    getString(R.string.in_app_analytics_disabled), getString(R.string.enable))
        }
    }

    /**
     * The overrides below set the screen's toolbar and behavior: a titled screen with a back
     * arrow, the app settings menu title, free rotation and no history.
     */
    override fun getTitleResource() = R.string.in_app_analytics

    override fun showBackArrow() = true

    override fun hasTitle() = true

    override fun locksToPortrait() = false

    override fun getMenuTitleResource() = R.string.menu_app_settings

    override fun showHistory() = false
}
