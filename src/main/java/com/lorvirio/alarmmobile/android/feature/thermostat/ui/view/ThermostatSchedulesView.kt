package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

import android.os.Bundle
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.HeatAndCoolPresetCollection
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.SmartSchedulesPresetCollection
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.TempSensorRecyclerViewPresentable
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatSchedulePresentable
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatSchedulesPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * View for the thermostat schedules page.
 */
interface ThermostatSchedulesView : AlarmView<ThermostatSchedulesPresenter> {
	/**
	 * For devices that support smart schedules, set the visibilities for the UI.
	 */
	fun setVisibilityForSmartSchedule()

	/**
	 * For devices that support basic schedules, set the visibilities for the UI.
	 */
	fun setVisibilityForBasicSchedule()

	/**
	 * For thermostats that don't support smart schedules, mostly set all the visibilities to GONE
	 */
	fun setVisibilityForManualSchedule()

	/**
	 * Set the corresponding dimensionality of the setpoint buttons based on if this user has write access.
	 */
	fun setButtonDimsForWriteAccess()

	/**
	 * Set the middle and bottom row of text in the main thermostat schedules page depending on specific values
	 *
	 * @param schedulesText main text showing current schedule
	 * @param textLine2 extra information on line two (optional)
	 * @param textLine3 extra information on line three (optional)
	 */
	fun populateThermostatScheduleSubtext(
		schedulesText: String,
		textLine2: String,
		textLine3: String,
	)

	/**
	 * Hides or shows the peak protect row
	 *
	 * @param hide if true, hides the row, if false shows it
	 * @param nextPeakProtectLevelId the text for the warning above the diamond
	 * @param showPeakProtectWarning if true, shows warning and shows an exclamation mark icon on the peak protect picto
	 */
	fun setVisibilityForPeakProtectRow(
		hide: Boolean,
		@StringRes nextPeakProtectLevelId: Int,
		showPeakProtectWarning: Boolean,
	)

	/**
	 * Set the text and different units for the Home set points
	 *
	 * @param homePresets home heat/cool presets
	 * @param thermostatTemperatureUnit thermostat temperature unit
	 */
	fun setHomeSetpoints(
		homePresets: HeatAndCoolPresetCollection,
		thermostatTemperatureUnit: Double,
	)

	/**
	 * Set the text and different units for the Away set points
	 *
	 * @param awayPresets away heat/cool presets
	 * @param thermostatTemperatureUnit thermostat temperature unit
	 */
	fun setAwaySetpoints(
		awayPresets: HeatAndCoolPresetCollection,
		thermostatTemperatureUnit: Double,
	)

	/**
	 * Set the text and different units for the Sleep set points
	 *
	 * @param sleepPresets sleep heat/cool presets
	 * @param thermostatTemperatureUnit thermostat temperature unit
	 */
	fun setSleepSetpoints(
		sleepPresets: HeatAndCoolPresetCollection,
		thermostatTemperatureUnit: Double,
	)

	/**
	 * Launches the schedule setpoint edit fragment.
	 */
	fun launchScheduleSetpointEditFragment(
		scheduleType: Int,
		smartSchedulesPresetCollection: SmartSchedulesPresetCollection,
		thermostatTemperatureUnit: Int,
		tempSensorRecyclerViewPresentables: ArrayList<TempSensorRecyclerViewPresentable>,
	)

	/**
	 * Launches the schedule edit fragment with the given schedule
	 *
	 * @param schedule schedule to pass to the edit page
	 */
	fun launchScheduleEditFragment(schedule: ThermostatSchedulePresentable)

	/**
	 * Launches the smart schedule details page.
	 */
	fun launchSmartSchedulesActivityPage(scheduleSelection: Int)

	/**
	 * Shows the schedules selection dialog.
	 */
	fun showScheduleSelectionDialog(args: Bundle?)

	/**
	 * Starts the global presence explainer webview.
	 */
	fun startGlobalPresenceExplainerWebview()
}
