package com.lorvirio.alarmmobile.android.feature.paneltablet.presenter

import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiConfigurationView
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkItemPresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Wi-Fi setup presenter typed with AlarmNoClient rather than a request client.
 */
interface WiFiConfigurationPresenter: AlarmPresenter<WiFiConfigurationView, AlarmNoClient> {
    fun shouldHandleBackButton(): Boolean
    fun showToolbarTitle(): Boolean
    fun setIsInitialWiFiConfiguration(isInitialWiFiConfiguration: Boolean)
    fun onResultCanceled()
    fun onClickContinueButton()
    fun onClickAddNetwork()
    fun onClickWiFiNetworkItemPresentable(item: WiFiNetworkItemPresentable)
    fun connectToNetwork(networkProperties: WiFiNetworkProperties)
    /**
     * isRefreshing defaults to false, so callers that leave it out scan without the refresh state.
     * hasFineLocationPermission must always be passed: without it the permission is asked for.
     */
    fun scanForNetworks(hasFineLocationPermission: Boolean, isRefreshing: Boolean = false)
    fun onResultForgetNetwork(ssid: String, hasFineLocationPermission: Boolean)
    fun onClickRetryButton(isRetryForConnection: Boolean)
}
