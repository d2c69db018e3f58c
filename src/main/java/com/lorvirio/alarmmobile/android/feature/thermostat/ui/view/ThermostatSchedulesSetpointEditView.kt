package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.TempSensorRecyclerViewPresentable
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatSchedulesSetpointEditPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * Screen for editing the heat and cool set points.
 */
interface ThermostatSchedulesSetpointEditView : AlarmView<ThermostatSchedulesSetpointEditPresenter> {
	/**
	 * Shows the centralized status pictogram and text for the current edit.
	 *
	 * @param pictogramResId The pictogram to be shown.
	 * @param colorResId The color the pictogram should be tinted.
	 * @param textResId The text description to be updated to show with pictogram.
	 */
	fun setIconAndDescriptiveText(
		@DrawableRes pictogramResId: Int,
		@StringRes textResId: Int,
		@ColorRes colorResId: Int,
	)

	/**
	 * Tells the view to show an explanation when in 'remote sensor' mode, based on what schedule mode type.
	 *
	 * @param id the string ID for the explanation
	 */
	fun setRemoteTempSensorExplanation(@StringRes id: Int)

	/**
	 * Shows or hides the setpoint warning.
	 *
	 * @param show true to show the warning
	 */
	fun toggleSetpointWarning(show: Boolean)

	/**
	 * Specifies how the warning message underneath the heat set point should be displayed.
	 *
	 * @param safeTemperatureDifference The smallest allowed gap between the setpoints, shown in the warning
	 * @param isFahrenheit True if the warning is shown in Fahrenheit
	 */
	fun setSetpointWarningMessage(
		safeTemperatureDifference: Double,
		isFahrenheit: Boolean,
	)

	/**
	 * As the user scrolls around, we may have to update the arrow (cool) setpoint availability.
	 *
	 * @param enable True if the setpoint can be increased - false otherwise.
	 */
	fun toggleCoolUpArrowEnabled(enable: Boolean)

	/**
	 * As the user scrolls around, we may have to update the arrow (cool) setpoint availability.
	 *
	 * @param enable True if the setpoint can be decreased - false otherwise.
	 */
	fun toggleCoolDownArrowEnabled(enable: Boolean)

	/**
	 * As the user scrolls around, we may have to update the arrow (heat) setpoint availability.
	 *
	 * @param enable True if the setpoint can be increased - false otherwise.
	 */
	fun toggleHeatUpArrowEnabled(enable: Boolean)

	/**
	 * As the user scrolls around, we may have to update the arrow (heat) setpoint availability.
	 *
	 * @param enable True if the setpoint can be decreased - false otherwise.
	 */
	fun toggleHeatDownArrowEnabled(enable: Boolean)

	/**
	 * Updates the cool set point temperature text.
	 *
	 * @param tempString The temperature text to be displayed
	 */
	fun setCoolSetpoint(tempString: String)

	/**
	 * Updates the heat set point temperature text.
	 *
	 * @param tempString The temperature text to be displayed
	 */
	fun setHeatSetpoint(tempString: String)

	/**
	 * Sets the state of the temperature sensor RecyclerView.
	 *
	 * @param items The items being updated.
	 */
	fun updateTempSensorRecyclerViewItems(items: ArrayList<TempSensorRecyclerViewPresentable>)
}
