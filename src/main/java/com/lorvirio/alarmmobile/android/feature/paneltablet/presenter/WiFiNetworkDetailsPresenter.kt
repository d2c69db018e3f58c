package com.lorvirio.alarmmobile.android.feature.paneltablet.presenter

import android.net.LinkAddress
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiNetworkDetailsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Shows a network's details as its addresses come in, and forgets it on request.
 */
interface WiFiNetworkDetailsPresenter : AlarmPresenter<WiFiNetworkDetailsView, AlarmNoClient> {
    fun onClickToolbarActionForget()
    fun onUpdateLinkAddresses(linkAddresses: List<LinkAddress>)
}
