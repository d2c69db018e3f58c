package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum

/**
 * The power outage map shown for an AC power failure trouble condition: the server's power check
 * page for the selected system, with a back arrow.
 */
class PowerOutageMapFragment : WebViewBasicFragment() {

    init {
        arguments = Bundle().apply {
            putInt(KEY_WEB_VIEW_URL_ENUM, WebViewItemEnum.POWER_CHECK.value)
            putString(KEY_SPECIFIC_ID, "")
            putInt(KEY_TITLE_RES_ID, R.string.power_outage_map_title)
            putBoolean(KEY_SHOW_BACK_ARROW, true)
        }
    }
}
