/*
 * Shows the emergency-alert profile settings screen as the view half of an MVP pair, where the
 * fragment only forwards taps and renders what the presenter sends back. The presenter is created
 * per fragment from the application object. Clicks on the subscription card, the timeline button
 * and the Edit menu item go to the presenter. The presenter answers through the view callbacks,
 * which fill in profile fields, show or hide the subscription card, or push the edit, subscription
 * or timeline screen onto the fragment stack.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightSettingsFragmentBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.NoonlightSettingsPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.NoonlightSettingsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.NoonlightSettingsView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.fragment.TimelineListFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

class NoonlightSettingsFragment :
    AlarmMvpFragment<NoonlightClient, NoonlightSettingsView, NoonlightSettingsPresenter>(R.layout.noonlight_settings_fragment),
    NoonlightSettingsView {

    private val settingsFragmentViewBinding by viewBinding(NoonlightSettingsFragmentBinding::bind)

    /**
     * Read once when the fragment instance is built, so a later change to the debug flag only
     * takes effect on a new instance of this screen.
     */
    private val isSafetyButtonEventHistoryEnabled = DebugFeatureFlags.safetyButtonEventHistory

    override fun createPresenter(): NoonlightSettingsPresenter {
        return NoonlightSettingsPresenterImpl(alarmApplication)
    }

    override fun getTitleResource(): Int {
        return R.string.noonlight_card_title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached after super.onViewCreated so that the binding refers to the
        // inflated layout.
        with(settingsFragmentViewBinding) {

            subscriptionContainer.setOnClickListener {
                presenter.onSubscriptionCardClicked()
            }

            // When the flag is off, the timeline group is hidden and its View All button cannot be
            // reached, so goToTimelineHistoryScreen is only expected to come from the presenter
            // while the flag is on.
            timelineHistoryGroup.isVisible = isSafetyButtonEventHistoryEnabled
            timelineViewAllButton.setOnClickListener {
                presenter.onTimelineViewAllButtonClicked()
            }
        }
    }

    /**
     * Called by the presenter with a loaded profile, and overwrites all four displayed fields each
     * time, so a second call fully replaces the first.
     */
    override fun updateProfileSettings(profileModel: NoonlightProfileModel) {
        with(settingsFragmentViewBinding) {
            settingsInitialsText.text = profileModel.initials
            settingsNameText.text = profileModel.fullName
            settingsItemMobile.setItemText(profileModel.phoneNumber)
            settingsItemPin.setItemText(profileModel.pin)
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden card also gives up its space in the layout and
     * cannot receive the click wired in onViewCreated.
     */
    override fun showManageSubscriptions(shouldShow: Boolean) {
        settingsFragmentViewBinding.subscriptionContainer.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun goToEditSettingsScreen() {
        startNewFragment(NoonlightEditSettingsFragment(), true)
    }

    override fun goToSubscriptionScreen() {
        startNewFragment(NoonlightSubscriptionFragment(), true)
    }

    /**
     * The flag passed to newInstance is a fixed true for every entry from this screen.
     */
    override fun goToTimelineHistoryScreen() {
        startNewFragment(TimelineListFragment.newInstance(true), true)
    }

    override fun hasTitle(): Boolean {
        return true
    }

    /**
     * The Edit entry is added as a string menu item, and the click is taken from its action view.
     * If that item has no action view, no listener is set and the presenter is never told.
     */
    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        val item = addStringMenuItem(menu, getString(R.string.edit))
        item.actionView?.setOnClickListener {
            presenter?.onEditButtonClicked()
        }
    }
}
