/*
 * Builds a scrolling list of thermostat names from the cached thermostat list response, one padded
 * text row per thermostat. Tapping a row passes that thermostat to openSettings, which starts one
 * next screen for it with startNewFragment. The screen is chosen by the first case that holds: the
 * setup wizard, then the advanced settings, then the maker's-site settings.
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
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.WebViewSetupWizardFragment

/**
 * With several thermostats, the thermostat settings start here: choosing a thermostat opens its
 * set-up wizard when it needs setup, otherwise its settings (advanced or on the maker's site).
 */
class ThermostatSelectThermostatFragment : AlarmFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Converts 16 dp to pixels, truncating the result: a density of 2.0 gives 32 px, and 1.5
        // gives 24 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        // With no cached response or a null list, no rows are added, and the screen is an empty
        // scroll view.
        getCachedResponse(GetThermostatsListResponse::class.java)?.thermostatsList?.forEach { item ->
            content.addView(TextView(requireContext()).apply {
                text = item.thermostatName
                setPadding(padding, padding, padding, padding)
                setOnClickListener { openSettings(item) }
            })
        }
        return ScrollView(requireContext()).apply { addView(content) }
    }

    private fun openSettings(item: ThermostatItem) {
        // The order of the cases matters: a thermostat that needs setup goes to the wizard even if
        // it also supports advanced configuration. If none of the three cases holds, the tap does
        // nothing.
        when {
            // The wizard gets the thermostat id under "THERMOSTAT_ID".
            item.needsSetup -> startNewFragment(WebViewSetupWizardFragment().apply {
                arguments = Bundle().apply { putInt("THERMOSTAT_ID", item.id) }
            }, true)
            // The last argument, true, is the fromSelectThermostat flag, which records that the
            // settings screen was opened from this list.
            item.supportsAdvancedConfiguration() ->
                startNewFragment(ThermostatSettingsFragment.newInstance(item.id, item.tempUnits, true), true)
            item.supportsThirdPartySettings() ->
                startNewFragment(ThirdPartySettingsFragment.newInstance(item.thermostatName,
                    item.thirdPartySettingsUrlDesc, item.thirdPartySettingsUrl), true)
        }
    }

    override fun getTitleResource(): Int = R.string.thermostat_settings

    override fun hasTitle(): Boolean = true
}
