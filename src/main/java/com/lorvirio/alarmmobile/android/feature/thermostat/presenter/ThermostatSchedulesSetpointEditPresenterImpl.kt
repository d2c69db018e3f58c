/*
 * Drives a screen for editing the heat and cool setpoints of one schedule preset, chosen by
 * setpointPageType, and for choosing which remote temperature sensors are paired with it. Each
 * arrow press checks the step against the collection's setpoint range, changes
 * currentHeatAndCoolPreset in place, and then refreshes the shown value, both arrows on that side
 * and the buffer warning. onStart pushes the starting state to the view. Sensor clicks flip the
 * presentable's checked flag and add or remove the id in the collection's sensor list for this
 * page type. Saving sends the current preset and the joined sensor ids through the client, hands
 * the whole presetCollection to a mailbox under a fixed key, and may log an analytics event.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.presenter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.HeatAndCoolPresetCollection
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.SmartSchedulesPresetCollection
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.TempSensorRecyclerViewPresentable
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatSchedulesClient
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatSchedulesClientImpl
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatSchedulesSetpointEditView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class ThermostatSchedulesSetpointEditPresenterImpl(
    application: AlarmApplication,
    private val thermostatId: Int,
    private var presetCollection: SmartSchedulesPresetCollection,
    private var setpointPageType: Int,
    private val tempSensors: java.util.ArrayList<TempSensorRecyclerViewPresentable>,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : ThermostatSchedulesSetpointEditPresenter, AlarmPresenterImpl<ThermostatSchedulesSetpointEditView, ThermostatSchedulesClient>(
    application,
    msaManager,
    requestProcessor
) {
    /**
     * Resolved once at construction from setpointPageType. Every arrow handler changes this same
     * object, and saveScheduleSetpointsAndPairedTempSensors sends it.
     */
    private var currentHeatAndCoolPreset: HeatAndCoolPresetCollection = presetCollection.getHeatAndCoolPresetForSetpointType(setpointPageType)
    /**
     * Becomes true the first time setpointBufferWithinRange returns true, and nothing sets it back
     * to false. It is read only on save, to decide whether the analytics event is logged.
     */
    private var setpointBufferShown = false


    /**
     * Enables each cool arrow only while one more setpointStepValue in that direction stays inside
     * thermostatSetpointRangeCollection. This uses the same checks the press handlers use, so
     * arrow state and press behavior agree.
     */
    private fun disableCoolArrowsIfOutOfBounds() {
        val heatAndCoolPresets = currentHeatAndCoolPreset
        view?.toggleCoolUpArrowEnabled(heatAndCoolPresets.canIncreaseCoolPresetValue(presetCollection.thermostatSetpointRangeCollection, presetCollection.setpointStepValue))
        view?.toggleCoolDownArrowEnabled(heatAndCoolPresets.canDecreaseCoolPresetValue(presetCollection.thermostatSetpointRangeCollection, presetCollection.setpointStepValue))
    }

    private fun disableHeatArrowsIfOutOfBounds() {
        val heatAndCoolPresets = currentHeatAndCoolPreset
        view?.toggleHeatUpArrowEnabled(heatAndCoolPresets.canIncreaseHeatPresetValue(presetCollection.thermostatSetpointRangeCollection, presetCollection.setpointStepValue))
        view?.toggleHeatDownArrowEnabled(heatAndCoolPresets.canDecreaseHeatPresetValue(presetCollection.thermostatSetpointRangeCollection, presetCollection.setpointStepValue))
    }

    /**
     * The bounds check runs again here even though the arrow may already be disabled, so a press
     * can never step past the range. The refresh after the change recomputes the arrows, which can
     * disable the one just pressed.
     */
    override fun coolSetpointUpButtonPressed() {
        val heatAndCoolPresets = currentHeatAndCoolPreset
        if (heatAndCoolPresets.canIncreaseCoolPresetValue(presetCollection.thermostatSetpointRangeCollection, presetCollection.setpointStepValue)) {
            heatAndCoolPresets.increaseCoolPresetValue(presetCollection.setpointStepValue)
            setFragmentToCurrentCoolPreset()
        }
    }

    override fun coolSetpointDownButtonPressed() {
        val heatAndCoolPresets = currentHeatAndCoolPreset
        if (heatAndCoolPresets.canDecreaseCoolPresetValue(presetCollection.thermostatSetpointRangeCollection, presetCollection.setpointStepValue)) {
            heatAndCoolPresets.decreaseCoolPresetValue(presetCollection.setpointStepValue)
            setFragmentToCurrentCoolPreset()
        }
    }

    override fun heatSetpointDownButtonPressed() {
        val heatAndCoolPresets = currentHeatAndCoolPreset
        if (heatAndCoolPresets.canDecreaseHeatPresetValue(presetCollection.thermostatSetpointRangeCollection, presetCollection.setpointStepValue)) {
            heatAndCoolPresets.decreaseHeatPresetValue(presetCollection.setpointStepValue)
            setFragmentToCurrentHeatPreset()
        }
    }

    override fun heatSetpointUpButtonPressed() {
        val heatAndCoolPresets = currentHeatAndCoolPreset
        if (heatAndCoolPresets.canIncreaseHeatPresetValue(presetCollection.thermostatSetpointRangeCollection, presetCollection.setpointStepValue)) {
            heatAndCoolPresets.increaseHeatPresetValue(presetCollection.setpointStepValue)
            setFragmentToCurrentHeatPreset()
        }
    }

    /**
     * If the preset has no value, the view shows the placeholder string. The buffer warning is
     * checked again because a heat change alters the gap to the cool setpoint.
     */
    fun setFragmentToCurrentHeatPreset() {
        val heatAndCoolPresets = currentHeatAndCoolPreset
        view?.setHeatSetpoint(heatAndCoolPresets.getStringifiedHeatPresetValue(presetCollection.setpointStepValue) ?: getNoTemperatureValuePresentString())
        disableHeatArrowsIfOutOfBounds()
        displayWarningIfSetpointDistanceTooSmall()
    }

    fun setFragmentToCurrentCoolPreset() {
        val heatAndCoolPresets = currentHeatAndCoolPreset
        view?.setCoolSetpoint(heatAndCoolPresets.getStringifiedCoolPresetValue(presetCollection.setpointStepValue) ?: getNoTemperatureValuePresentString())
        disableCoolArrowsIfOutOfBounds()
        displayWarningIfSetpointDistanceTooSmall()
    }

    /**
     * Builds the degrees text around a double dash. With no attached view there is no context to
     * resolve resources, so it returns an empty string.
     */
    private fun getNoTemperatureValuePresentString(): String {
        view?.viewContext?.let {
            return it.getString(R.string.x_degrees, it.getString(R.string.double_dash))
        }
        return ""
    }

    /**
     * The warning text is built from autoSetpointBuffer and from whether tempUnits equals 1. Page
     * types 1, 3 and 2 give the away, sleep and home icon, text and color; any other value leaves
     * them unset. When there are no sensors, the sensor explanation gets the empty string
     * resource.
     */
    fun setupPageIconAndDescriptionBasedOnSetpointType() {
        val viewContext = view
        viewContext?.setSetpointWarningMessage(presetCollection.autoSetpointBuffer, presetCollection.thermostatItem?.tempUnits == 1)

        when (this.setpointPageType) {
            // away
            1 -> {
                viewContext?.setIconAndDescriptiveText(
                    R.drawable.icn_mode_away,
                    R.string.desired_temp_away,
                    R.color.thermostat_away
                )
                viewContext?.setRemoteTempSensorExplanation(if(tempSensors.isNotEmpty()) R.string.select_temp_sensors_away else R.string.empty_string)
            }

            // sleep
            3 -> {
                viewContext?.setIconAndDescriptiveText(
                    R.drawable.icn_mode_sleep,
                    R.string.desired_temp_sleep,
                    R.color.thermostat_sleep
                )
                viewContext?.setRemoteTempSensorExplanation(if(tempSensors.isNotEmpty()) R.string.select_temp_sensors_sleep else R.string.empty_string)
            }

            // home
            2 -> {
                viewContext?.setIconAndDescriptiveText(
                    R.drawable.icn_mode_home,
                    R.string.desired_temp_home,
                    R.color.thermostat_home
                )
                viewContext?.setRemoteTempSensorExplanation(if(tempSensors.isNotEmpty()) R.string.select_temp_sensors_home else R.string.empty_string)
            }

        }
    }

    /**
     * The raw setpointBufferWithinRange result goes straight to toggleSetpointWarning. The latch
     * below records only whether it was ever true.
     */
    fun displayWarningIfSetpointDistanceTooSmall() {
        val isBufferWithinRange = currentHeatAndCoolPreset.setpointBufferWithinRange(presetCollection.autoSetpointBuffer)
        val viewContext = view
        viewContext?.toggleSetpointWarning(isBufferWithinRange)
        if (!setpointBufferShown) {
            setpointBufferShown = isBufferWithinRange
        }
    }

    /**
     * Unlike the icon setup, any page type other than 1 or 3 falls back to the home title.
     */
    override fun getFragmentTitle(): Int {
        return when (setpointPageType) {
            1 -> R.string.thermostat_away
            3 -> R.string.thermostat_sleeping
            else -> R.string.thermostat_home
        }
    }

    /**
     * The paired sensor ids are joined with ";", so [4, 7] is sent as "4;7". If getClient returns
     * null, no request is made, but the mailbox hand-off and the analytics still run.
     */
    override fun saveScheduleSetpointsAndPairedTempSensors() {
        getClient()?.setThermostatSetpointPresetsRequest(
            mAlarmApplication.selectedCustomerId,
            thermostatId,
            setpointPageType,
            currentHeatAndCoolPreset,
            presetCollection.getRtsMapForSetpointType(setpointPageType).joinToString(";")
        )

        // This runs right after the request is issued and does not wait for a response, so the
        // receiver gets the collection as edited on this screen.
        createMailboxDelegate("THERMOSTAT_PRESET_COLLECTION", presetCollection)

        if (setpointBufferShown) {
            ADCAnalyticsUtilsActions.feature(
                "Thermostat_Schedules_Presets",
                "Feature Screen", "Setpoint_Buffer_Warning"
            )
        }

    }

    /**
     * An id that matches no sensor is ignored. For a known id, the checked flag is flipped, the
     * list is redrawn, and the id's membership in the per-type list is toggled. For example, with
     * [4, 7], clicking 7 gives [4] and clicking 9 gives [4, 9].
     */
    override fun onTempSensorClick(sensorId: Int) {
        val sensor = tempSensors.find {
            sensorId == it.id
        }

        if (sensor != null) {
            val iAmChecked = sensor.checked

            tempSensors.find { sensorId == it.id }?.checked = !iAmChecked
            view?.updateTempSensorRecyclerViewItems(tempSensors)
            presetCollection.getRtsMapForSetpointType(setpointPageType).also { mapToUpdate ->
                if (mapToUpdate.any { it == sensorId }) {
                    // removeAll drops every copy, so a duplicated id is cleared in one click.
                    mapToUpdate.removeAll { it == sensorId }
                } else {
                    mapToUpdate.add(sensorId)
                }
            }.let {
                presetCollection.getRtsMapForSetpointType(setpointPageType)
            }
        }
    }

    /**
     * Cool is refreshed before heat, and each refresh evaluates the buffer warning. The page setup
     * then sets the warning message text, and the sensor list is pushed last.
     */
    override fun onStart() {
        super.onStart()
        setFragmentToCurrentCoolPreset()
        setFragmentToCurrentHeatPreset()
        setupPageIconAndDescriptionBasedOnSetpointType()
        view?.updateTempSensorRecyclerViewItems(tempSensors)
    }


    /**
     * The client gets this presenter plus a true flag whose meaning is defined by
     * ThermostatSchedulesClientImpl.
     */
    override fun createClient(): ThermostatSchedulesClient {
        return ThermostatSchedulesClientImpl(
            mAlarmApplication,
            mRequestProcessor,
            this,
            true
        )
    }

}
