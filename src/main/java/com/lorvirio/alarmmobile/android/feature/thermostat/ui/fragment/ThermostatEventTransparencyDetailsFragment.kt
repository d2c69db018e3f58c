/*
 * Shows an explanation of one thermostat event, with an icon, a title, a description and an
 * optional button to adjust temperature settings. The event item travels in the fragment arguments
 * and is handed to the presenter when it is created. The presenter then drives the display through
 * the view methods here. Clicks on the settings button go back to the presenter, which can ask
 * this fragment to open the schedules screen for a device.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ThermostatEventTransparencyDetailsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatEventTransparencyDetailsPresenter
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatEventTransparencyDetailsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatEventTransparencyDetailsView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.android.util.viewBinding

class ThermostatEventTransparencyDetailsFragment :
    AlarmMvpFragment<AlarmNoClient, ThermostatEventTransparencyDetailsView, ThermostatEventTransparencyDetailsPresenter>(
        R.layout.thermostat_event_transparency_details_fragment,
    ), ThermostatEventTransparencyDetailsView {
    
    override fun getTitleResource() = R.string.menu_thermostats

    private val thermostatEventTransparencyBinding by viewBinding(ThermostatEventTransparencyDetailsFragmentBinding::bind)

    override fun hasTitle() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(thermostatEventTransparencyBinding) {
            // presenter is read with a safe call, so a click while no presenter is attached does
            // nothing.
            temperatureSettingsButton.setOnClickListener {
                presenter?.adjustTemperatureSettingsButtonClicked()
            }
        }
    }

    /**
     * Requires the item to be in the arguments, as newInstance puts it there; without arguments,
     * or without the item, requireArguments or the non-null assertion throws.
     */
    override fun createPresenter(): ThermostatEventTransparencyDetailsPresenterImpl =
        ThermostatEventTransparencyDetailsPresenterImpl(
            alarmApplication,
            requireArguments().getParcelable<ThermostatEventTransparencyItem>(EVENT_TRANSPARENCY_ITEM)!!,
        )

    /**
     * Shows or hides the flair message and the button together, so the message never appears
     * without its button.
     */
    override fun enableDisableAdjustTemperatureSettingsOptionVisibility(visible: Boolean) {
        with(thermostatEventTransparencyBinding) {
            temperatureSettingsFlairMessage.isVisible = visible
            temperatureSettingsButton.isVisible = visible
        }
    }

    /**
     * The annotations mark the first value as a drawable resource id and the second as a packed
     * colour int, not a colour resource id.
     */
    override fun setExplainerIcon(@DrawableRes iconResId: Int, @ColorInt tintColor: Int) {
        with(thermostatEventTransparencyBinding) {
            thermostatEventTransparencyIcon.setImageResource(iconResId)
            thermostatEventTransparencyIcon.setTint(tintColor)
        }
    }

    override fun setExplainerText(fragmentTitle: String, fragmentDescription: String) {
        with(thermostatEventTransparencyBinding) {
            thermostatEventTransparencyTitle.text = fragmentTitle
            thermostatEventTransparencyDesc.text = fragmentDescription
        }
    }

    /**
     * Opens the schedules screen for the given device id when the presenter asks for it.
     */
    override fun launchThermostatSchedulesFragment(deviceId: Int) {
        startNewFragment(ThermostatSchedulesFragment.newInstance(deviceId), true)
    }

    override fun showBackArrow(): Boolean = true

    /**
     * Closes this fragment directly and returns true.
     */
    override fun handleBackArrow(): Boolean {
        finishFragment()
        return true
    }

    companion object {
        private const val EVENT_TRANSPARENCY_ITEM = "EVENT_TRANSPARENCY_ITEM"

        /**
         * Stores the item as a parcelable under the same key that createPresenter reads, so the
         * two must stay in sync.
         */
        @JvmStatic
        fun newInstance(explainerData: ThermostatEventTransparencyItem): ThermostatEventTransparencyDetailsFragment =
            ThermostatEventTransparencyDetailsFragment().apply {
                arguments = bundleOf(
                    EVENT_TRANSPARENCY_ITEM to explainerData,
                )
            }
    }
}
