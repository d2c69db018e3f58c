package com.lorvirio.alarmmobile.android.feature.wifi.presenter

/**
 * Taps on the Wi-Fi card's items.
 */
interface WifiCardClickListener {
    /** Pause ([wantsPause]) or resume the devices of the profile [profileId]. */
    fun onPauseProfileClicked(profileId: String, wantsPause: Boolean)

    /** Share a network's name and password. */
    fun onShareWifiCLicked()
}
