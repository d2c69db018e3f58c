package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment

import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties
import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.WiFiConnectPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The screen that takes a network's password (and, for a network added by hand, its name and
 * security).
 */
interface WiFiConnectView : AlarmView<WiFiConnectPresenter> {
    fun savePropertiesAndCloseView(wiFiNetworkProperties: WiFiNetworkProperties)
    fun closeView()
    fun updateToolbarTitle(title: String)
    fun enableConnectButton()
    fun disableConnectButton()
    fun hideKeyboard()
    fun showSsidViewAndKeyboard()
    fun showSecurityView()
    fun showPassphraseViewAndKeyboard()
    fun hidePassphraseView()
}
