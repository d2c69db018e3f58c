/*
 * Presenter for a thermostat's schedule screen. It holds the current thermostat, the remote
 * temperature sensors and a smart-schedule preset collection built from that thermostat, and
 * pushes them into the view. On start, updateView works out which schedule is shown, then fills in
 * the setpoints and paired-sensor subtext and applies write permissions. Picking a mode sends a
 * mode request through the client and updates the screen at once, without waiting for a reply.
 * Responses come back through onUpdate: a saved-preset response triggers a refetch of the
 * thermostat list, and that list replaces the held thermostat and sensors.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.PeakProtectSubscriptionStatusEnum
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.SmartSchedulesPresetCollection
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.TempSensorRecyclerViewPresentable
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatSchedulePresentable
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatClient
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatClientImpl
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.SmartSchedulesBetaReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatViewChangeSchedulesWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatSchedulesView
import com.lorvirio.alarmmobile.android.feature.thermostat.util.ThermostatUtils
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.SetThermostatSetpointPresetsResponse
import com.lorvirio.alarmmobile.android.fragment.dialog.ThermostatScheduleChoiceItem
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import kotlin.math.roundToInt

/**
 * msaManager and requestProcessor default to new instances and are only handed to the base
 * presenter; tempSensors and currentThermostat are replaced later by list responses.
 */
class ThermostatSchedulesPresenterImpl(
    application: AlarmApplication,
    private var currentThermostat: ThermostatItem?,
    private var tempSensors: ArrayList<RemoteTemperatureSensorItem>,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<ThermostatSchedulesView, ThermostatClient>(application, msaManager, requestProcessor), ThermostatSchedulesPresenter {

    /**
     * Both values come from the cached thermostat list. With no cached response, or no thermostat
     * with this id, the thermostat is null and the sensor list is empty, and most actions below
     * then return early.
     */
    constructor(alarmApplication: AlarmApplication, thermostatId: Int) : this(
        alarmApplication,
        findThermostat(alarmApplication, thermostatId),
        findTempSensors(alarmApplication)
    )

    /**
     * Built from the thermostat passed to the constructor. It is replaced as a whole by
     * updateThermostatValues (server data) or by updatePresetCollection (edits handed back by the
     * view).
     */
    private var smartSchedulesPresetCollection: SmartSchedulesPresetCollection = SmartSchedulesPresetCollection(currentThermostat)

    private var rtsDevices: List<TempSensorRecyclerViewPresentable> = emptyList()

    /**
     * Resets both fields together so the preset collection always matches the thermostat it was
     * built from; any presets set through updatePresetCollection are discarded here.
     */
    private fun updateThermostatValues(currentThermostat: ThermostatItem?) {
        this.currentThermostat = currentThermostat
        smartSchedulesPresetCollection = SmartSchedulesPresetCollection(currentThermostat)
    }

    override fun createClient(): ThermostatClientImpl {
        // The presenter is passed as the listener, so the client's responses arrive in onUpdate
        // below.
        return ThermostatClientImpl(mAlarmApplication, mRequestProcessor, this, true)
    }

    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)

        when (response) {
            is SetThermostatSetpointPresetsResponse -> {
                // After presets are saved, the full thermostat list for the selected customer is
                // requested again so local state matches the server.
                getClient()?.getThermostatListRequest(mAlarmApplication.selectedCustomerId, true, true)
            }
            is GetThermostatsListResponse -> {
                // Only an entry with the same id as the held thermostat is taken. If none matches,
                // or no thermostat is held, the old thermostat and presets stay. The sensor list
                // below is replaced in every case. The view is not redrawn here; that happens in
                // updateView.
                response.thermostatsList.firstOrNull { currentThermostat?.id == it.id }?.let {
                    updateThermostatValues(it)
                }

                tempSensors = response.remoteTemperatureSensorsList
            }
        }
    }

    override fun onStart() {
        super.onStart()
        updateView()
    }

    /**
     * Passing null makes updateScheduleType fall back to the thermostat's stored programming mode;
     * the steps after it only read state and do not depend on that mode.
     */
    override fun updateView() {
        updateScheduleType(null)
        generateScheduleSetpoints()
        updateThermostatScheduleSubtext()
        updateViewBasedOnWritePermissions()
    }

    companion object {
        /**
         * Returns null when no list response is cached or none of its thermostats has this id.
         */
        private fun findThermostat(alarmApplication: AlarmApplication, thermostatId: Int): ThermostatItem? {
            return alarmApplication.getCachedResponse(GetThermostatsListResponse::class.java)?.thermostatsList?.firstOrNull { it.id == thermostatId }
        }

        private fun findTempSensors(alarmApplication: AlarmApplication): ArrayList<RemoteTemperatureSensorItem> {
            return alarmApplication.getCachedResponse(GetThermostatsListResponse::class.java)?.remoteTemperatureSensorsList ?: ArrayList()
        }
    }

    // Programming modes: 0 = no schedule, 1 = basic, 2 = smart
    override fun getScheduleSelectionItems(): ArrayList<ThermostatScheduleChoiceItem> {
        // The smart option is listed first, and only when the beta read permission passes; basic
        // and off are always added. An option is marked selected when its mode equals
        // programmingMode, so with no thermostat none is marked.
        val list = ArrayList<ThermostatScheduleChoiceItem>()

        if (hasSufficientPermissions(SmartSchedulesBetaReadPermissionChecker())) {
            list.add(ThermostatScheduleChoiceItem(
                    resources.getString(R.string.smart),
                    resources.getString(R.string.smart_schedule_description),
                    currentThermostat?.programmingMode == 2,
                    2
            ))
        }

        list.add(ThermostatScheduleChoiceItem(
                resources.getString(R.string.basic),
                resources.getString(R.string.basic_schedule_description),
                currentThermostat?.programmingMode == 1,
                1
        ))

        list.add(ThermostatScheduleChoiceItem(
                resources.getString(R.string.off),
                resources.getString(R.string.no_schedule_description),
                currentThermostat?.programmingMode == 0,
                0
        ))

        return list
    }

    override fun dialogFinished(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            // Request code 9 with result 3 returns early; any other result opens the presence
            // explainer and logs an analytics event. Other request codes are ignored.
            9 -> {
                if (resultCode == 3) {
                    return
                }

                view?.startGlobalPresenceExplainerWebview()
                ADCAnalyticsUtilsActions.feature("Thermostat_Schedules", "Feature Screen", "Presence_State_Settings")
            }
        }
    }

    /**
     * Called when the user picks a schedule mode.
     * Sends the new mode to the thermostat, then updates the UI with the manual/basic/smart mode displays.
     */
    override fun changeThermostatScheduleMode(scheduleType: Int) {
        // This local shadows the property, so the rest of the method works on one non-null
        // thermostat; with none held, nothing is sent or updated.
        val currentThermostat = currentThermostat ?: return

        // True only for temperatureMode 1 or 4; it is passed to the request unchanged.
        val coolModeActive = currentThermostat.temperatureMode == 1 || currentThermostat.temperatureMode == 4

        // Construct thermostat state change request
        val thermostatStateItem = ThermostatUtils.buildDesiredThermostatState(
                currentThermostat.acSetBack,
                currentThermostat.heaterSetBack,
                scheduleType,
                currentThermostat.temperatureMode,
                currentThermostat.currentFanMode,
                false
        )

        // The desired state reuses the thermostat's own setbacks, temperature mode and fan mode,
        // so only the schedule type differs from the current state.
        getClient()?.setThermostatModeRequest(
                mAlarmApplication.selectedCustomerId,
                currentThermostat.id,
                coolModeActive,
                thermostatStateItem,
                "Feature Screen",
                false
        )

        // Update UI
        updateScheduleType(scheduleType)

        // updateScheduleType also writes the new mode into the held thermostat, so later option
        // lists and fallbacks show it even before the server replies.
        trackScheduleChange(scheduleType)
    }

    override fun onScheduleSetpointEditClicked(presetCollectionType: Int) {
        // The thermostat check comes before the permission check; either failing leaves the editor
        // closed.
        val thermostatId = currentThermostat?.id ?: return

        if (!hasSufficientPermissions(ThermostatViewChangeSchedulesWritePermissionChecker())) {
            return
        }

        // The collection passed on is whatever the presenter holds now, including edits stored
        // through updatePresetCollection.
        view?.launchScheduleSetpointEditFragment(presetCollectionType, smartSchedulesPresetCollection, thermostatId, createRtsList(presetCollectionType))
    }

    override fun updatePresetCollection(presetCollection: SmartSchedulesPresetCollection) {
        this.smartSchedulesPresetCollection = presetCollection
    }

    // Presets: 1 = away, 2 = home, 3 = sleep
    fun createRtsList(presetSelection: Int): ArrayList<TempSensorRecyclerViewPresentable> {
        // With no sensors the result is empty, so the thermostat's own row is left out as well.
        if (tempSensors.isEmpty()) {
            return ArrayList()
        }

        val list = ArrayList<TempSensorRecyclerViewPresentable>()

        // Any value other than 1, 2 or 3 gives an empty paired list, so no row is marked selected.
        val matchingDevices = when (presetSelection) {
            3 -> smartSchedulesPresetCollection.pairedTempSensorsSleep
            2 -> smartSchedulesPresetCollection.pairedTempSensorsHome
            1 -> smartSchedulesPresetCollection.pairedTempSensorsAway
            else -> ArrayList()
        }

        // Thermostat needs to be added to the list
        currentThermostat?.let {
            val thermostatId = it.id

            // The thermostat row comes first, flagged true, and is selected when its id is in the
            // paired list for the preset.
            list.add(TempSensorRecyclerViewPresentable(
                    thermostatId,
                    matchingDevices.contains(thermostatId),
                    it.name,
                    true,
                    roundTemperatureToStringWithDegreeSymbol(it.currentTemperature)
            ))
        }

        for (tempSensor in tempSensors) {
            val tempId = tempSensor.deviceId

            // Selection is matched on the sensor's id, while the row carries its deviceId, and the
            // sensor row is flagged false.
            list.add(TempSensorRecyclerViewPresentable(
                    tempId,
                    matchingDevices.contains(tempSensor.id),
                    tempSensor.name,
                    false,
                    roundTemperatureToStringWithDegreeSymbol(tempSensor.currentTempConverted)
            ))
        }

        return list
    }

    /**
     * Opens the basic schedule editor for the given mode.
     */
    override fun onBasicScheduleEditClicked(modeSelection: Int) {
        // The lambda parameter shadows the property; nothing opens when no thermostat is held.
        currentThermostat?.let { currentThermostat ->
            view?.launchScheduleEditFragment(ThermostatSchedulePresentable(
                currentThermostat.thermostatName,
                currentThermostat.id,
                modeSelection,
                currentThermostat.tempUnits,
                currentThermostat.setpointStepValue,
                currentThermostat.supportsCustomSetpointInSchedules()))
        }

        // Analytics are logged whether or not the editor was opened.
        trackScheduleEdit(modeSelection)
    }

    override fun onSmartSchedulesActivityClicked() {
        currentThermostat?.let {
            view?.launchSmartSchedulesActivityPage(it.id)
        }
    }

    override fun onSmartScheduleMainSelectionClicked(bundle: Bundle?) {
        if (hasSufficientPermissions(ThermostatViewChangeSchedulesWritePermissionChecker())) {
            view?.showScheduleSelectionDialog(bundle)
        }
    }

    /**
     * Read into a local so all three preset lookups use the same collection even if the field is
     * replaced meanwhile. Preset types are 1 away, 3 sleep, 2 home.
     */
    fun generateScheduleSetpoints() {
        val smartCollection = smartSchedulesPresetCollection

        view?.setAwaySetpoints(smartCollection.getHeatAndCoolPresetForSetpointType(1), smartCollection.setpointStepValue)
        view?.setSleepSetpoints(smartCollection.getHeatAndCoolPresetForSetpointType(3), smartCollection.setpointStepValue)
        view?.setHomeSetpoints(smartCollection.getHeatAndCoolPresetForSetpointType(2), smartCollection.setpointStepValue)
    }

    /**
     * A non-null mode updates the peak-protect row, stores the mode and switches the layout. Null
     * falls back to the stored mode, for example mode 2 recurses as updateScheduleType(2). A
     * stored mode of 5 recurses once, then stops because 5 equals the schedule, so no layout is
     * set.
     */
    private fun updateScheduleType(schedule: Int?) {
        schedule?.let { updatePeakProtectVisibility(it) }
        when (schedule) {
            1 -> {
                currentThermostat?.programmingMode = 1
                view?.setVisibilityForBasicSchedule()
            }
            0 -> {
                currentThermostat?.programmingMode = 0
                view?.setVisibilityForManualSchedule()
            }
            2 -> {
                currentThermostat?.programmingMode = 2
                view?.setVisibilityForSmartSchedule()
            }
            else -> {
                // Fall back to the thermostat's own mode, unless that would repeat the same call
                val thermostatMode = currentThermostat?.programmingMode
                // This check ends the recursion: a stored mode that matches no branch is not
                // retried with the same value.
                if (thermostatMode != null && thermostatMode != schedule) {
                    updateScheduleType(thermostatMode)
                }
            }
        }
    }

    private fun updatePeakProtectVisibility(schedule: Int?) {
        currentThermostat?.let {
            val thermostatId = it.id

            // Mode 0 always hides the row. Otherwise the row shows only for Enabled or Disabled,
            // and the last argument is true only for Enabled.
            if (schedule == 0) {
                view?.setVisibilityForPeakProtectRow(false, thermostatId, false)
            } else {
                val peakProtectStatus = currentThermostat?.peakProtectSubscriptionStatusEnum
                when (peakProtectStatus) {
                    PeakProtectSubscriptionStatusEnum.Enabled -> {
                        view?.setVisibilityForPeakProtectRow(true, thermostatId, true)
                    }
                    PeakProtectSubscriptionStatusEnum.Disabled -> {
                        view?.setVisibilityForPeakProtectRow(true, thermostatId, false)
                    }
                    else -> {
                        view?.setVisibilityForPeakProtectRow(false, thermostatId, false)
                    }
                }
            }
        }
    }

    /**
     * Preset 3 reads sleep, 2 reads home and anything else reads away. Example: paired ids [7, 12]
     * with thermostat 7 gives the thermostat's name formatted with a count of 1 more sensor.
     * Paired [12] with no sensor whose id is 12 gives an empty string.
     */
    fun generateModeRtsSubtext(presetToCheck: Int): String {
        val rtsId = when (presetToCheck) {
            3 -> { smartSchedulesPresetCollection.pairedTempSensorsSleep }
            2 -> { smartSchedulesPresetCollection.pairedTempSensorsHome }
            else -> { smartSchedulesPresetCollection.pairedTempSensorsAway }
        }

        if (rtsId.isEmpty()) {
            return ""
        }

        val addCount = (rtsId.size > 1)
        // The thermostat's name wins if its id appears anywhere in the list, not only at the first
        // position.
        val isThermostatId = currentThermostat != null && rtsId.any { it == currentThermostat?.id }

        var deviceName = if (isThermostatId) {
            currentThermostat?.name
        } else {
            tempSensors.firstOrNull {
                it.id == rtsId.firstOrNull()
            }?.name ?: ""
        }

        if (addCount) {
            deviceName = resources.getString(R.string.paired_temp_sensor_subtext, deviceName, rtsId.size - 1)
        }

        // The result is null only when the thermostat's name is null, and then an empty string is
        // returned.
        return deviceName ?: ""
    }

    private fun updateThermostatScheduleSubtext() {
        // Arguments go in the order home, away, sleep (preset types 2, 1, 3).
        view?.populateThermostatScheduleSubtext(
                generateModeRtsSubtext(2),
                generateModeRtsSubtext(1),
                generateModeRtsSubtext(3)
        )
    }

    private fun updateViewBasedOnWritePermissions() {
        if (hasSufficientPermissions(ThermostatViewChangeSchedulesWritePermissionChecker())) {
            view?.setButtonDimsForWriteAccess()
        }
    }

    private fun roundTemperatureToStringWithDegreeSymbol(temperature: Double): String {
        // With a 0.5 step, 21.3 becomes 42.6, rounds to 43 and halves to 21.5. With any other step
        // it rounds to a whole degree, giving 21.0. roundToInt rounds ties up and throws on NaN.
        return if (currentThermostat?.setpointStepValue == 0.5) {
            resources.getString(R.string.x_degrees, (temperature * 2).roundToInt().toDouble() / 2)
        } else {
            resources.getString(R.string.x_degrees, temperature.roundToInt().toDouble())
        }
    }

    private fun trackScheduleChange(scheduleType: Int) {
        // Any unmapped schedule type is reported as the literal text "null".
        val scheduleString: String = when (scheduleType) {
            0 -> "Manual"
            1 -> "Basic"
            2 -> "Smart"
            else -> "null"
        }

        val data = HashMap<String, String>().apply {
            put("Schedule Type", scheduleString)
        }

        ADCAnalyticsUtilsActions.feature(
                "Thermostats",
                "Feature Screen",
                "Change Schedule",
                data
        )
    }

    private fun trackScheduleEdit(presetType: Int) {
        // Only preset type 1 is reported as Heat; every other value is reported as Cool.
        val listType: String = if (presetType == 1) "Heat" else "Cool"

        val data = HashMap<String, String>().apply {
            put("Custom Schedule Mode", listType)
        }

        ADCAnalyticsUtilsActions.feature(
                "Thermostats",
                "Feature Screen",
                "Edit Schedule",
                data
        )
    }
}
