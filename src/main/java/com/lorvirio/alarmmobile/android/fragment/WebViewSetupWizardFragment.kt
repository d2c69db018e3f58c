package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment

/**
 * The thermostat setup wizard web page, for the thermostat whose id the arguments hold under
 * "THERMOSTAT_ID". The page closes the screen itself when the wizard ends.
 */
class WebViewSetupWizardFragment : EmberWebViewFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = arguments ?: Bundle()
        args.putInt(KEY_WEB_VIEW_URL_ENUM, WebViewItemEnum.THERMOSTAT_SETUP_WIZARD.value)
        args.putString(KEY_SPECIFIC_ID, args.getInt("THERMOSTAT_ID", -1).toString())
        args.putInt(KEY_TITLE_RES_ID, R.string.menu_thermostats)
        args.putBoolean(KEY_SHOW_BACK_ARROW, true)
        arguments = args
        super.onCreate(savedInstanceState)
    }
}
