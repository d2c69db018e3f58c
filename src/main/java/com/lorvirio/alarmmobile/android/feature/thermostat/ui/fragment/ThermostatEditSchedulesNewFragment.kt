/*
 * Lists one thermostat's basic schedule from the ThermostatScheduleManager singleton, which all
 * schedule editing screens share, so the edits live there and not in this fragment. On view
 * creation it reuses a cached GetThermostatSchedulesResponse when there is one; otherwise it
 * queues a request, and doHandleUpdate loads the reply. showSchedule rebuilds every row from the
 * manager each time, so coming back to this screen shows changes made elsewhere. Arguments must
 * come from newInstance; without them the getters fall back to defaults.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.thermostat.manager.ThermostatScheduleManager
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.GetThermostatSchedulesRequest
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatSchedulesResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * The basic schedule editor of one thermostat. It loads the schedule of the given temperature mode
 * (1 heat, 2 cool) into ThermostatScheduleManager and lists it by day, one row per transition (its
 * end time and setpoint); tapping a row opens SetpointTypesFragment for that day and box, which
 * edits the schedule in the manager.
 */
class ThermostatEditSchedulesNewFragment : AlarmFragment() {

    /**
     * Set in onCreateView; while it is null, showSchedule draws nothing.
     */
    private var scheduleContainer: LinearLayout? = null

    /**
     * Each getter reads the arguments on every access. The fallbacks (id 0, mode 0, units 1, step
     * 1.0) apply only when there are no arguments; a key missing from an existing Bundle reads as
     * 0 or 0.0.
     */
    private val thermostatId: Int
        get() = arguments?.getInt(THERMOSTAT_ID) ?: 0

    private val temperatureMode: Int
        get() = arguments?.getInt(TEMPERATURE_MODE) ?: 0

    private val temperatureUnits: Int
        get() = arguments?.getInt(TEMPERATURE_UNITS) ?: 1

    private val setpointStepValue: Double
        get() = arguments?.getDouble(SETPOINT_STEP_VALUE) ?: 1.0

    /**
     * Rows go into the inner LinearLayout, kept in scheduleContainer; the outer ScrollView lets a
     * seven-day, four-setpoint list scroll.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        scheduleContainer = list
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarText(arguments?.getString(THERMOSTAT_NAME))

        val cached = getCachedResponse(GetThermostatSchedulesResponse::class.java)
        if (cached != null) {
            // Back from editing a box: the manager keeps the edits, so it is loaded only when empty.
            if (!ThermostatScheduleManager.getInstance().isScheduleLoaded()) {
                ThermostatScheduleManager.getInstance().init(cached, temperatureUnits)
            }
            showSchedule()
        } else {
            // The reply reaches doHandleUpdate only because isUpdateRelevant matches this
            // request's canonical class name.
            queueBaseModelRequest(GetThermostatSchedulesRequest(selectedCustomerId, thermostatId, temperatureMode))
        }
    }

    override fun getTitleResource(): Int = R.string.menu_thermostats

    override fun isUpdateRelevant(className: String): Boolean =
        className == GetThermostatSchedulesRequest::class.java.canonicalName

    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        super.doHandleUpdate(response, extras)
        if (response is GetThermostatSchedulesResponse) {
            // A fresh reply always reinitializes the manager and replaces any schedule it held,
            // unlike the cached path, which keeps loaded edits.
            ThermostatScheduleManager.getInstance().init(response, temperatureUnits)
            showSchedule()
        }
    }

    private fun showSchedule() {
        val manager = ThermostatScheduleManager.getInstance()
        val container = scheduleContainer ?: return
        // Clearing first lets showSchedule run after every load without duplicating rows.
        container.removeAllViews()
        // The schedule's type and number of setpoints; back from there switches the schedule.
        container.addView(TextView(container.context).apply {
            setText(R.string.thermostat_schedule_settings)
            setOnClickListener { startNewFragment(ThermostatEditScheduleSettingsFragment.newInstance(thermostatId), true) }
        })
        // The weekdays array has an empty entry at index 0 and Sunday at 1; getOrNull gives an
        // empty label instead of throwing for a day index past 6.
        val dayNames = DateFormatSymbols.getInstance(Locale.getDefault()).weekdays
        val schedule = manager.getScheduleAsListOfList().orEmpty()
        schedule.forEachIndexed { day, transitions ->
            container.addView(TextView(container.context).apply {
                // A 5/2 schedule has two days, weekdays then weekend; a seven-day schedule's days
                // start on Sunday, as weekdays does from 1.
                text = when {
                    schedule.size == 2 -> getString(if (day == 0) R.string.weekday else R.string.weekend)
                    else -> dayNames.getOrNull(day + 1).orEmpty()
                }
            })
            transitions.forEachIndexed { box, transition ->
                container.addView(TextView(container.context).apply {
                    // End times count ten-minute steps from midnight.
                    val minutes = transition.endTime * 10
                    // Example: endTime 39 is 390 minutes, shown as 06:30; endTime 144 is 1440
                    // minutes, and % 24 shows it as 00:00. The setpoint prints via toString, e.g.
                    // 68.0, not rounded to the step.
                    text = String.format(Locale.getDefault(), "%02d:%02d  %s°",
                        (minutes / 60) % 24, minutes % 60, transition.setpointConvertedDecimal.toString())
                    setOnClickListener {
                        // Day and box are passed as indices, so the next fragment edits the same
                        // transition in the shared manager.
                        startNewFragment(
                            SetpointTypesFragment.newInstance(thermostatId, temperatureMode, day, box,
                                setpointStepValue, temperatureUnits), true
                        )
                    }
                })
            }
        }
    }

    companion object {
        private const val THERMOSTAT_NAME = "THERMOSTAT_NAME"
        private const val THERMOSTAT_ID = "SELECTED_THERMOSTAT_ID"
        private const val TEMPERATURE_MODE = "THERMOSTAT_TEMPERATURE_MODE"
        private const val TEMPERATURE_UNITS = "THERMOSTAT_TEMPERATURE_UNIT"
        private const val SETPOINT_STEP_VALUE = "THERMOSTAT_SETPOINT_STEP"
        private const val SUPPORTS_CUSTOM_SETPOINTS = "SUPPORTS_CUSTOM_SETPOINTS"

        @JvmStatic
        fun newInstance(
            thermostatName: String,
            thermostatId: Int,
            temperatureMode: Int,
            temperatureUnits: Int,
            setpointStepValue: Double,
            supportsCustomScheduleSetpoints: Boolean
        ): ThermostatEditSchedulesNewFragment = ThermostatEditSchedulesNewFragment().apply {
            // The only place the arguments are written; each value is read back under the same key
            // by the getters above.
            arguments = Bundle().apply {
                putString(THERMOSTAT_NAME, thermostatName)
                putInt(THERMOSTAT_ID, thermostatId)
                putInt(TEMPERATURE_MODE, temperatureMode)
                putInt(TEMPERATURE_UNITS, temperatureUnits)
                putDouble(SETPOINT_STEP_VALUE, setpointStepValue)
                putBoolean(SUPPORTS_CUSTOM_SETPOINTS, supportsCustomScheduleSetpoints)
            }
        }
    }
}
