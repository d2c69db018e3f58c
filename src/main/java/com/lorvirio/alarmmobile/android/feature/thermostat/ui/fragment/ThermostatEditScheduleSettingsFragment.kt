/*
 * Lets the user pick a thermostat schedule type and a setpoint count from two-choice toggles, and
 * hands both picks to the shared ThermostatScheduleManager when the user goes back. Starting
 * values come from the manager in onCreate. After recreation, saved instance state replaces them,
 * and onSaveInstanceState writes them out, so picks survive rotation without touching the manager.
 * The thermostat id arrives as an argument and is used only to look up the name shown in the
 * action bar. onStart rebuilds both toggle rows from the current fields, and the click listeners
 * update the field and the highlight together.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ThermostatEditSchedulesSettingsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.thermostat.manager.ThermostatScheduleManager
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import android.widget.TextView

class ThermostatEditScheduleSettingsFragment :
    AlarmFragment(R.layout.thermostat_edit_schedules_settings_fragment) {

    private val binding by viewBinding(ThermostatEditSchedulesSettingsFragmentBinding::bind)

    /**
     * Both selection fields hold a choice index of 0 or 1, not an actual setpoint count or
     * schedule code; the notes above the init methods give the mapping.
     */
    private var numberOfSetpoints = 0
    private var scheduleType = 0
    /**
     * Stays 0 when the fragment has no arguments, and is read only for the action-bar name lookup.
     */
    private var selectedThermostatId = 0

    override fun getMenuTitleResource(): Int =
        R.string.menu_thermostats

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val manager = ThermostatScheduleManager.getInstance()
        scheduleType = manager.scheduleType
        numberOfSetpoints = manager.numberOfSetpoints

        // Saved state wins over the manager, so a pick made before rotation is kept: for example,
        // seven-day (1) chosen while the manager still says 0 is restored as 1.
        if (savedInstanceState != null) {
            scheduleType = savedInstanceState.getInt(SCHEDULE_TYPE)
            numberOfSetpoints = savedInstanceState.getInt(NUMBER_OF_SETPOINTS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            selectedThermostatId = getInt(SELECTED_THERMOSTAT_ID)
        }

        // Reads the thermostat list from the response cache; if the list is not cached or the id
        // is missing from the map, the safe calls pass null as the title.
        setActionBarText(
            getCachedResponse(GetThermostatsListResponse::class.java)?.getThermostatsMap()
                ?.get(selectedThermostatId)?.thermostatName
        )
    }

    override fun handleBackButton(): Boolean {
        // This is the only place in this fragment where the picks reach the manager; note the
        // argument order is setpoints first, then schedule type.
        ThermostatScheduleManager.getInstance().switchSchedule(numberOfSetpoints, scheduleType)
        return false
    }

    override fun showBackArrow(): Boolean {
        return super.showBackArrow()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to the fragment reapplies the listeners and
        // highlights from the current field values.
        initScheduleTypeLayout()
        initNumberOfSetpointsLayout()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(NUMBER_OF_SETPOINTS, numberOfSetpoints)
        outState.putInt(SCHEDULE_TYPE, scheduleType)
        super.onSaveInstanceState(outState)
    }

    // Schedule type: 0 = five-two, 1 = seven-day
    private fun initScheduleTypeLayout() {
        binding.thermostatEditSchedulesTypeLayout.let {
            it.root.visibility = View.VISIBLE
            it.settingsTitle.text = getString(R.string.schedule_type)
            it.firstItem.text = getString(R.string.five_two)
            it.secondItem.text = getString(R.string.seven_day)
            // Each listener both moves the highlight and stores the index, keeping the view and
            // the field in step.
            it.firstItem.setOnClickListener { _ ->
                setButtonClicked(it.firstItem, it.secondItem)
                scheduleType = 0
            }
            it.secondItem.setOnClickListener { _ ->
                setButtonClicked(it.secondItem, it.firstItem)
                scheduleType = 1
            }
            // The initial highlight follows the field, and any value other than 0 selects the
            // second item.
            if (scheduleType == 0) {
                setButtonClicked(it.firstItem, it.secondItem)
            } else {
                setButtonClicked(it.secondItem, it.firstItem)
            }
        }
    }

    // Number of setpoints: 0 = two, 1 = four
    private fun initNumberOfSetpointsLayout() {
        binding.thermostatEditSchedulesSetpointsLayout.let {
            it.root.visibility = View.VISIBLE
            it.settingsTitle.text = getString(R.string.number_of_setpoints)
            // Labels are literal counts: index 0 shows 2 setpoints and index 1 shows 4.
            it.firstItem.text = "2"
            it.secondItem.text = "4"
            it.firstItem.setOnClickListener { _ ->
                setButtonClicked(it.firstItem, it.secondItem)
                numberOfSetpoints = 0
            }
            it.secondItem.setOnClickListener { _ ->
                setButtonClicked(it.secondItem, it.firstItem)
                numberOfSetpoints = 1
            }
            if (numberOfSetpoints == 0) {
                setButtonClicked(it.firstItem, it.secondItem)
            } else {
                setButtonClicked(it.secondItem, it.firstItem)
            }
        }
    }

    /**
     * Marks one option selected and clears the other, so exactly one item of the pair shows as
     * chosen; how it looks depends on each view's selected state.
     */
    private fun setButtonClicked(clickedButton: TextView, unclickedButton: TextView) {
        clickedButton.isSelected = true
        unclickedButton.isSelected = false
    }

    companion object {
        private const val SCHEDULE_TYPE = "SCHEDULE_TYPE"
        private const val NUMBER_OF_SETPOINTS = "NUMBER_OF_SETPOINTS"
        private const val SELECTED_THERMOSTAT_ID = "SELECTED_THERMOSTAT_ID"

        /**
         * Builds the fragment with the thermostat id in its arguments, which onViewCreated reads
         * back.
         */
        @JvmStatic
        fun newInstance(selectedThermostatId: Int): ThermostatEditScheduleSettingsFragment =
            ThermostatEditScheduleSettingsFragment().apply {
                arguments = Bundle().apply {
                    putInt(SELECTED_THERMOSTAT_ID, selectedThermostatId)
                }
            }
    }
}
