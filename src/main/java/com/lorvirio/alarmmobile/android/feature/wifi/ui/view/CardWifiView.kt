/*
 * Contract the Wi-Fi card presenter uses to drive its view. It can fill the card's pager with
 * presentables or open the QR code screen for a list of router networks. CardWifiLayout implements
 * it.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.ui.view

import com.lorvirio.alarmmobile.android.feature.wifi.presentable.WifiCardPresentables
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.CardWifiPresenter
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.IQRouterWifiNetworkItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import java.util.ArrayList

interface CardWifiView : AlarmView<CardWifiPresenter> {
    fun showPager(presentables: WifiCardPresentables)

    fun showQrFragment(networks: ArrayList<IQRouterWifiNetworkItem>)

}
