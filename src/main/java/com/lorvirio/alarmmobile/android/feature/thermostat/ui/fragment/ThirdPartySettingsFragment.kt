/*
 * Shows one text view with the settings link description; tapping it opens the settings URL with
 * an ACTION_VIEW intent. The name, description and URL all come from the arguments that
 * newInstance writes. The thermostat name is set as the action bar text once the view exists.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * The settings of a thermostat that its maker's own site keeps: the screen names the thermostat
 * and offers the link (its description from the thermostat list) that opens that site.
 */
class ThirdPartySettingsFragment : AlarmFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // orEmpty turns a missing URL argument into an empty string, so parsing never gets null.
        val url = arguments?.getString(SETTINGS_URL).orEmpty()
        return TextView(inflater.context).apply {
            text = arguments?.getString(SETTINGS_URL_DESCRIPTION).orEmpty()
            // With no URL stored, the view is disabled. A disabled view does not perform its
            // click, so the intent is not started.
            isEnabled = url.isNotEmpty()
            setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has returned the view. The name is null if the argument is
        // missing.
        setActionBarText(arguments?.getString(THERMOSTAT_NAME))
    }

    override fun getTitleResource(): Int = R.string.menu_thermostats

    companion object {
        private const val THERMOSTAT_NAME = "THERMOSTAT_NAME"
        private const val SETTINGS_URL_DESCRIPTION = "SETTINGS_URL_DESCRIPTION"
        private const val SETTINGS_URL = "SETTINGS_URL"

        @JvmStatic
        fun newInstance(thermostatName: String, settingsUrlDescription: String, settingsUrl: String): ThirdPartySettingsFragment =
            ThirdPartySettingsFragment().apply {
                arguments = Bundle().apply {
                    putString(THERMOSTAT_NAME, thermostatName)
                    putString(SETTINGS_URL_DESCRIPTION, settingsUrlDescription)
                    putString(SETTINGS_URL, settingsUrl)
                }
            }
    }
}
