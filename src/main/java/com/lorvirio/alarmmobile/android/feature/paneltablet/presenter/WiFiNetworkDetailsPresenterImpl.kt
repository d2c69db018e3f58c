/*
 * Shows the details of one Wi-Fi network as a list of label/value rows, with the SSID as the
 * toolbar title. The properties may be null; then there is no title, Forget does nothing and the
 * list is empty. Link address updates write the device IPv4/IPv6 addresses into the shared
 * properties object and rebuild the list, so later rebuilds include them.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.presenter

import android.net.LinkAddress
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkDetailsStrings
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiNetworkDetailsView
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkDetailsTextPresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import java.net.Inet4Address
import java.net.Inet6Address

/**
 * Presenter for the Wi-Fi network details screen
 */
class WiFiNetworkDetailsPresenterImpl(
        application: AlarmApplication,
        msaManager: MultiSystemAccessManager,
        requestProcessor: IRequestProcessor,
        private val wiFiNetworkProperties: WiFiNetworkProperties?,
        private val wiFiNetworkDetailsStrings: WiFiNetworkDetailsStrings
) :
        AlarmPresenterImpl<WiFiNetworkDetailsView, AlarmNoClient>(application, msaManager, requestProcessor),
        WiFiNetworkDetailsPresenter {

    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        super.onStart()
        BaseLogger.pi("onStart: $wiFiNetworkProperties")

        // The title is set only when both the properties and the SSID are non-null; otherwise the
        // toolbar keeps its previous title.
        wiFiNetworkProperties?.ssid?.let {
            view?.updateToolbarTitle(it)
        }
        view?.updateNetworkDetails(buildPresentableProperties())
    }

    /**
     * The view receives the SSID so it can forget that network while it closes; nothing happens
     * without properties or an SSID.
     */
    override fun onClickToolbarActionForget() {
        wiFiNetworkProperties?.ssid?.let {
            view?.closeViewAndForgetNetwork(it)
        }
    }

    /**
     * Each address is stored by its family. With several addresses of one family the last one in
     * the list wins. An empty list returns early without refreshing the view, so earlier addresses
     * stay shown.
     */
    override fun onUpdateLinkAddresses(linkAddresses: List<LinkAddress>) {
        if (linkAddresses.isNotEmpty()) {
            linkAddresses.forEach {
                // Addresses that are neither IPv4 nor IPv6 are ignored.
                when (it.address) {
                    is Inet4Address -> {
                        wiFiNetworkProperties?.deviceIPv4Address = it.address.hostAddress
                    }
                    is Inet6Address -> {
                        wiFiNetworkProperties?.deviceIPv6Address = it.address.hostAddress
                    }
                    else -> {}
                }
            }
        } else {
            return
        }
        view?.updateNetworkDetails(buildPresentableProperties())
    }

    /**
     * Rows come in a fixed order, and empty fields are skipped. For example, properties with only
     * capabilities and dns set give two rows: security, then DNS.
     */
    private fun buildPresentableProperties(): List<Any> {
        val presentableList = ArrayList<Any>()
        wiFiNetworkProperties?.let {
            if (it.linkSpeed.isNotEmpty()) {
                presentableList.add(WiFiNetworkDetailsTextPresentable(wiFiNetworkDetailsStrings.linkSpeedLabel, it.linkSpeed))
            }
            if (it.capabilities.isNotEmpty()) {
                presentableList.add(WiFiNetworkDetailsTextPresentable(wiFiNetworkDetailsStrings.securityLabel, it.capabilities))
            }
            if (it.deviceIPv4Address.isNotEmpty()) {
                presentableList.add(WiFiNetworkDetailsTextPresentable(wiFiNetworkDetailsStrings.ipv4AddressLabel, it.deviceIPv4Address))
            }
            if (it.deviceIPv6Address.isNotEmpty()) {
                presentableList.add(WiFiNetworkDetailsTextPresentable(wiFiNetworkDetailsStrings.ipv6AddressLabel, it.deviceIPv6Address))
            }
            if (it.macAddress.isNotEmpty()) {
                presentableList.add(WiFiNetworkDetailsTextPresentable(wiFiNetworkDetailsStrings.macAddressLabel, it.macAddress))
            }
            if (it.gateway.isNotEmpty()) {
                presentableList.add(WiFiNetworkDetailsTextPresentable(wiFiNetworkDetailsStrings.gatewayLabel, it.gateway))
            }
            if (it.dns.isNotEmpty()) {
                presentableList.add(WiFiNetworkDetailsTextPresentable(wiFiNetworkDetailsStrings.dnsLabel, it.dns))
            }
        }

        BaseLogger.pd("buildPresentableProperties: $presentableList")
        return presentableList
    }
}
