package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatEventTransparencyDetailsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * Icon and color are resource IDs, not resolved drawables or color ints. The view resolves them
 * itself.
 */
interface ThermostatEventTransparencyDetailsView :
	AlarmView<ThermostatEventTransparencyDetailsPresenter> {
	fun launchThermostatSchedulesFragment(deviceId: Int)

	fun setExplainerIcon(
		@DrawableRes icon: Int,
		@ColorRes color: Int,
	)

	fun setExplainerText(
		title: String,
		text: String,
	)

	/**
	 * Shows or hides the option to adjust the temperature settings.
	 * @param visible true to show the option
	 */
	fun enableDisableAdjustTemperatureSettingsOptionVisibility(visible: Boolean)
}
