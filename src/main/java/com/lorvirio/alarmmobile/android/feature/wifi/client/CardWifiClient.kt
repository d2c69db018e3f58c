package com.lorvirio.alarmmobile.android.feature.wifi.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * The Interface for the Wifi Client. This is for the wifi and guest wifi card.
 */
interface CardWifiClient : AlarmClient {
    /**
     * Gets a list of CardWifi device profiles for the selected customer.
     */
    fun makeGetProfilesListRequest()

    /**
     * See [PausePlayProfileRequestListener]
     * @param index the index of the item in the list
     * @param profileId the profile id
     * @param enabled the enabled state
     */
    fun makePauseProfileRequest(index: Int, profileId: String, enabled: Boolean)
}
