package com.lorvirio.alarmmobile.android.feature.paneltablet.presenter

import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiConnectView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Checks what the connect screen takes and hands the network back to the setup screen.
 */
interface WiFiConnectPresenter : AlarmPresenter<WiFiConnectView, AlarmNoClient> {
    fun onClickActionConnect()
    fun onClickKeyboardEnterOrDone()
    fun onClickKeyboardNext()
    fun onClickActionCancel()
    fun onPassphraseTextChanged(passphrase: String)
    fun onSSIDTextChanged(ssid: String)
    fun onSecurityItemSelected(security: String)
}
