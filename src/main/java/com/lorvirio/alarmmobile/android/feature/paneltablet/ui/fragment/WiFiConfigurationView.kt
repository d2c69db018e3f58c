/*
 * Is the set of calls through which the setup presenter drives its screen; each part (headers,
 * list, continue button, error view) has a show and hide pair, and every text it shows comes in
 * from the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment

import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties
import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.WiFiConfigurationPresenter
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkPresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The Wi-Fi setup screen: its headers, the network list, the continue button and the error view.
 */
interface WiFiConfigurationView : AlarmView<WiFiConfigurationPresenter> {
    fun showHeaders()
    fun hideHeaders()
    /**
     * Primary and secondary lines, as paired in WiFiConfigurationStrings.
     */
    fun updateHeadersText(primary: String, secondary: String)
    fun showWiFiNetworkList()
    fun hideWiFiNetworkList()
    fun showContinueButton()
    fun hideContinueButton()
    fun showErrorView(primary: String, secondary: String)
    fun hideErrorView()
    fun requestFineLocationPermission()
    /**
     * Takes the whole list at once: header row, network rows, add row.
     */
    fun updateWiFiNetworkList(list: MutableList<WiFiNetworkPresentable>)
    fun clearSwipeToRefreshView()
    fun updateWiFiNetworkItem(position: Int, presentable: WiFiNetworkPresentable)
    fun closeWiFiConfigurationActivity()
    fun launchWiFiConnectView(wiFiNetworkProperties: WiFiNetworkProperties)
    fun launchWiFiNetworkDetailsView(wiFiNetworkProperties: WiFiNetworkProperties)
    fun clearWiFiConfigurationFragmentResults()
}
