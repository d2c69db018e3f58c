package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

import android.os.Bundle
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
	 * @param homeSubtext subtext for the Home row
	 * @param awaySubtext subtext for the Away row
	 * @param sleepSubtext subtext for the Sleep row
	 */
	fun populateThermostatScheduleSubtext(
		homeSubtext: String,
		awaySubtext: String,
		sleepSubtext: String,
	)

	/**
	 * Hides or shows the peak protect row
	 *
	 * @param visibility if true, shows the row, if false hides it
	 * @param thermostatId the thermostat whose Peak Protect page the row opens
	 * @param isEnabled if true, the row's status reads enabled, else disabled
	 */
	fun setVisibilityForPeakProtectRow(
		visibility: Boolean,
		thermostatId: Int,
		isEnabled: Boolean,
	)

	/**
	 * Set the text and different units for the Home set points
	 *
	 * @param homePresets home heat/cool presets
	 * @param setpointStepValue step used to format the setpoint values
	 */
	fun setHomeSetpoints(
		homePresets: HeatAndCoolPresetCollection,
		setpointStepValue: Double,
	)

	/**
	 * Set the text and different units for the Away set points
	 *
	 * @param awayPresets away heat/cool presets
	 * @param setpointStepValue step used to format the setpoint values
	 */
	fun setAwaySetpoints(
		awayPresets: HeatAndCoolPresetCollection,
		setpointStepValue: Double,
	)

	/**
	 * Set the text and different units for the Sleep set points
	 *
	 * @param sleepPresets sleep heat/cool presets
	 * @param setpointStepValue step used to format the setpoint values
	 */
	fun setSleepSetpoints(
		sleepPresets: HeatAndCoolPresetCollection,
		setpointStepValue: Double,
	)

	/**
	 * Launches the schedule setpoint edit fragment.
	 */
	fun launchScheduleSetpointEditFragment(
		scheduleType: Int,
		smartSchedulesPresetCollection: SmartSchedulesPresetCollection,
		thermostatId: Int,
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
	fun launchSmartSchedulesActivityPage(thermostatId: Int)

	/**
	 * Shows the schedules selection dialog.
	 */
	fun showScheduleSelectionDialog(args: Bundle?)

	/**
	 * Starts the global presence explainer webview.
	 */
	fun startGlobalPresenceExplainerWebview()
}
