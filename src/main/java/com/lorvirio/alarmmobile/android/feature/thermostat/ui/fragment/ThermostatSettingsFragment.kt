/*
 * Builds a vertical list of padded text rows from the arguments that newInstance wrote and from
 * the thermostat that has the same id in the cached thermostat list. The units row always appears
 * and cannot be tapped. The remote-sensor and maker's-site rows appear only when the thermostat is
 * found in the cache and supports them. Tapping one of those rows opens the next screen through
 * startNewFragment.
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
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * The settings of one thermostat: its temperature units and, where the thermostat has them, its
 * remote temperature sensors and its settings on the maker's site.
 */
class ThermostatSettingsFragment : AlarmFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireArguments throws when the fragment has no arguments, so it has to be created
        // through newInstance.
        val args = requireArguments()
        // Bundle.getInt returns 0 when the key is absent.
        val thermostatId = args.getInt(EXTRA_THERMOSTAT_ID)
        // This is null when no list is cached or when the id is not in the map. In that case only
        // the units row is shown and the title stays the title resource.
        val thermostatItem = getCachedResponse(GetThermostatsListResponse::class.java)?.getThermostatsMap()?.get(thermostatId)

        val content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        // A local helper that adds rows to content with the shared padding. Passing null for
        // onClick leaves the row without a click listener, as with the units row.
        fun addRow(text: String, onClick: (() -> Unit)?) {
            content.addView(TextView(requireContext()).apply {
                this.text = text
                setPadding(padding, padding, padding, padding)
                onClick?.let { click -> setOnClickListener { click() } }
            })
        }

        // Temperature units: 1 Fahrenheit, 2 Celsius.
        addRow(getString(if (args.getInt(EXTRA_TEMP_UNITS) == 2) R.string.thermostat_units_celsius else R.string.thermostat_units_fahrenheit), null)
        // Everything inside this block depends on finding the thermostat in the cached list.
        if (thermostatItem != null) {
            // The thermostat's name takes the place of the default title resource in the action
            // bar.
            setActionBarText(thermostatItem.thermostatName)
            if (thermostatItem.supportsRemoteTempSensorPairing()) {
                addRow(getString(R.string.thermostat_remote_temperature_sensors)) {
                    startNewFragment(ThermostatRemoteTemperatureSensorsFragment().apply {
                        // The sensors screen gets the id under "SELECTED_THERMOSTAT_ID", which is
                        // not the key this fragment reads its own id from.
                        arguments = Bundle().apply { putInt("SELECTED_THERMOSTAT_ID", thermostatId) }
                    }, true)
                }
            }
            // The row shows the link description from the thermostat list, and the next screen
            // gets the same name, description and URL.
            if (thermostatItem.supportsThirdPartySettings()) {
                addRow(thermostatItem.thirdPartySettingsUrlDesc) {
                    startNewFragment(ThirdPartySettingsFragment.newInstance(thermostatItem.thermostatName,
                        thermostatItem.thirdPartySettingsUrlDesc, thermostatItem.thirdPartySettingsUrl), true)
                }
            }
        }
        return ScrollView(requireContext()).apply { addView(content) }
    }

    override fun getTitleResource(): Int = R.string.thermostat_settings

    override fun hasTitle(): Boolean = true

    companion object {
        /**
         * The keys are private, so only newInstance writes these arguments and only this class
         * reads them.
         */
        private const val EXTRA_THERMOSTAT_ID = "EXTRA_THERMOSTAT_ID"
        private const val EXTRA_TEMP_UNITS = "EXTRA_TEMP_UNITS"
        private const val EXTRA_FROM_SELECT_THERMOSTAT = "EXTRA_FROM_SELECT_THERMOSTAT"

        /**
         * [fromSelectThermostat] is true when the screen was opened from the list of thermostats.
         */
        @JvmStatic
        fun newInstance(thermostatId: Int, tempUnits: Int, fromSelectThermostat: Boolean): ThermostatSettingsFragment =
            ThermostatSettingsFragment().apply {
                // Example: newInstance(7, 2, true) stores id 7, units 2 (shown as the Celsius row)
                // and the flag true.
                arguments = Bundle().apply {
                    putInt(EXTRA_THERMOSTAT_ID, thermostatId)
                    putInt(EXTRA_TEMP_UNITS, tempUnits)
                    putBoolean(EXTRA_FROM_SELECT_THERMOSTAT, fromSelectThermostat)
                }
            }
    }
}
