package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment

import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.WiFiNetworkDetailsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The details of the network the tablet is on, with the action that forgets it.
 */
interface WiFiNetworkDetailsView : AlarmView<WiFiNetworkDetailsPresenter> {
    fun updateNetworkDetails(presentableProperties: List<Any>)
    fun closeViewAndForgetNetwork(ssid: String)
    fun updateToolbarTitle(title: String)
}
