/*
 * Keeps one list of network rows as the screen's state, replaces it with updated copies on each
 * event and redraws it whole through showNetworks. A scan runs scanForNetworks, the manager, then
 * onWiFiNetworksFound; a join runs connectToNetwork, the manager, then onWiFiNetworkConnected,
 * onWiFiNetworkAuthenticationError or onWiFiNetworkConnectionTimeout. These callbacks reach it
 * only between onStart and onStop, where it registers and unregisters.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.presenter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.AlarmWifiManagerApi27
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiConfigurationStrings
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter.WiFiNetworkConnectivityState
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiConfigurationView
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkAddPresentable
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkHeaderPresentable
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkItemPresentable
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkPresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * Drives the tablet's Wi-Fi setup from [AlarmWifiManagerApi27]: it scans (asking for the location
 * permission first), lists the networks found (the one the tablet is on first, then by signal),
 * joins the network chosen (through the connect screen when it needs a password), and shows the
 * outcome in the headers, the list and the error view. During the first setup (the setup
 * activity) the headers and the continue button show and back is held.
 */
class WiFiConfigurationPresenterImpl(
    application: AlarmApplication,
    multiSystemAccessManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val alarmWifiManager: AlarmWifiManagerApi27,
    private val wifiConfigurationStrings: WiFiConfigurationStrings
) : AlarmPresenterImpl<WiFiConfigurationView, AlarmNoClient>(application, multiSystemAccessManager, requestProcessor),
    WiFiConfigurationPresenter, AlarmWifiManagerApi27.WiFiListener {

    /**
     * False until setIsInitialWiFiConfiguration; true holds back, hides the toolbar title, shows
     * headers on a scan and offers the continue button after a join.
     */
    private var isInitialWiFiConfiguration = false

    /** The networks of the last scan, in the order shown. */
    private var networks: MutableList<WiFiNetworkItemPresentable> = mutableListOf()

    /**
     * True from a scan's start until onWiFiNetworksFound; it drives the header row's spinner.
     */
    private var isScanning = false

    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStart() {
        super.onStart()
        alarmWifiManager.register(this)
    }

    override fun onStop() {
        alarmWifiManager.unregister()
        super.onStop()
    }

    override fun shouldHandleBackButton(): Boolean = isInitialWiFiConfiguration

    override fun showToolbarTitle(): Boolean = !isInitialWiFiConfiguration

    override fun setIsInitialWiFiConfiguration(isInitialWiFiConfiguration: Boolean) {
        this.isInitialWiFiConfiguration = isInitialWiFiConfiguration
    }

    /**
     * Left without a result: the list is redrawn as it stood, with no new scan.
     */
    override fun onResultCanceled() {
        view?.clearWiFiConfigurationFragmentResults()
        showNetworks()
    }

    override fun onClickContinueButton() {
        view?.closeWiFiConfigurationActivity()
    }

    /**
     * Default properties, with an empty name and marked open, so the connect screen starts blank.
     */
    override fun onClickAddNetwork() {
        view?.launchWiFiConnectView(WiFiNetworkProperties())
    }

    /**
     * The network the tablet is on shows its details; an open network, or one the tablet knows,
     * is joined at once; any other asks for its password first.
     */
    override fun onClickWiFiNetworkItemPresentable(item: WiFiNetworkItemPresentable) {
        val properties = item.networkProperties
        // Order matters: a connected row opens its details, a row already joining is only logged
        // so a second tap starts no second join, and only then does an open or already configured
        // network join without the password screen.
        when {
            item.connectivityState == WiFiNetworkConnectivityState.CONNECTED -> view?.launchWiFiNetworkDetailsView(properties)
            item.connectivityState == WiFiNetworkConnectivityState.CONNECTING -> BaseLogger.d("Already joining ${properties.ssid}")
            properties.isOpenNetwork || alarmWifiManager.isNetworkAlreadyConfigured(properties.ssid) -> connectToNetwork(properties)
            else -> view?.launchWiFiConnectView(properties)
        }
    }

    override fun connectToNetwork(networkProperties: WiFiNetworkProperties) {
        view?.clearWiFiConfigurationFragmentResults()
        // Asked before the row changes, so the manager adds only a network it does not know yet.
        val needToAddNetwork = !alarmWifiManager.isNetworkAlreadyConfigured(networkProperties.ssid)
        // Marked CONNECTING before the join starts because markConnectingAsFailed finds the row by
        // that state; a network not listed, such as one typed in by hand, goes to the top.
        setState(networkProperties.ssid, WiFiNetworkConnectivityState.CONNECTING, addIfMissing = networkProperties)
        view?.updateHeadersText(wifiConfigurationStrings.connectingPrimary, wifiConfigurationStrings.connectingSecondary)
        alarmWifiManager.connectToWifiNetworkWithName(networkProperties, needToAddNetwork)
    }

    override fun scanForNetworks(hasFineLocationPermission: Boolean, isRefreshing: Boolean) {
        // Without the permission no scan runs and isScanning stays as it was.
        if (!hasFineLocationPermission) {
            view?.requestFineLocationPermission()
            view?.clearSwipeToRefreshView()
            return
        }
        isScanning = true
        view?.run {
            hideErrorView()
            // Headers appear only in the first setup, but get the searching text either way.
            if (isInitialWiFiConfiguration) {
                showHeaders()
            } else {
                hideHeaders()
            }
            updateHeadersText(wifiConfigurationStrings.searchingPrimary, wifiConfigurationStrings.searchingSecondary)
        }
        showNetworks()
        alarmWifiManager.findAvailableWifiNetworks()
    }

    override fun onResultForgetNetwork(ssid: String, hasFineLocationPermission: Boolean) {
        view?.clearWiFiConfigurationFragmentResults()
        alarmWifiManager.forgetNetwork(ssid)
        scanForNetworks(hasFineLocationPermission)
    }

    override fun onClickRetryButton(isRetryForConnection: Boolean) {
        view?.hideErrorView()
        // The flag is passed as the permission argument, so false requests the permission instead
        // of scanning.
        scanForNetworks(isRetryForConnection)
    }

    // WiFiListener

    override fun onWiFiNetworksFound(networkProperties: List<WiFiNetworkProperties>?) {
        isScanning = false
        view?.clearSwipeToRefreshView()
        // Null counts as empty, blank names are dropped and duplicates keep their first
        // occurrence. Example: A at level 3, an unnamed network, A at level 1 and B give A at
        // level 3 and B.
        val found = networkProperties.orEmpty().filter { it.ssid.isNotBlank() }.distinctBy { it.ssid }
        // Nothing found: the rows are cleared and the list hidden behind the error; the headers
        // keep their previous text.
        if (found.isEmpty()) {
            networks.clear()
            view?.hideWiFiNetworkList()
            view?.showErrorView(wifiConfigurationStrings.noNetworkFoundPrimary, wifiConfigurationStrings.noNetworkFoundSecondary)
            return
        }
        // Connected first, then strongest signal; the sort is stable. Example: B connected at
        // level 1, A at 4 and C at 2 give B, A, C. States come only from isConnected, so a
        // CONNECTING mark is replaced here.
        networks = found
            .sortedWith(compareByDescending<WiFiNetworkProperties> { it.isConnected }.thenByDescending { it.signalLevel })
            .map {
                WiFiNetworkItemPresentable(
                    it,
                    if (it.isConnected) WiFiNetworkConnectivityState.CONNECTED else WiFiNetworkConnectivityState.NOT_CONNECTED
                )
            }
            .toMutableList()
        view?.updateHeadersText(wifiConfigurationStrings.selectPrimary, wifiConfigurationStrings.selectSecondary)
        showNetworks()
    }

    override fun onWiFiNetworkConnected(success: Boolean, ssid: String, linkSpeed: String?) {
        if (!success) {
            markConnectingAsFailed(authenticationFailed = false)
            return
        }
        // The joined SSID's row becomes connected with the new link speed (null gives empty),
        // every other row not connected, and failure marks clear everywhere; rows are not
        // re-sorted, so the joined network keeps its place.
        networks = networks.map {
            val connected = it.ssid == ssid
            it.copy(
                networkProperties = it.networkProperties.copy(isConnected = connected, linkSpeed = if (connected) linkSpeed.orEmpty() else it.networkProperties.linkSpeed),
                connectivityState = if (connected) WiFiNetworkConnectivityState.CONNECTED else WiFiNetworkConnectivityState.NOT_CONNECTED,
                authenticationFailed = false,
                isConnectionTimeout = false
            )
        }.toMutableList()
        view?.updateHeadersText(wifiConfigurationStrings.connectedPrimary, wifiConfigurationStrings.connectedSecondary)
        showNetworks()
        if (isInitialWiFiConfiguration) {
            view?.showContinueButton()
        }
    }

    /**
     * The manager is asked to turn Wi-Fi on; the list stays shown, unlike when no network is
     * found.
     */
    override fun onWiFiDisabled() {
        alarmWifiManager.enableWifi()
        view?.showErrorView(wifiConfigurationStrings.disconnectedPrimary, wifiConfigurationStrings.disconnectedSecondary)
    }

    override fun onWiFiNetworkAuthenticationError() {
        markConnectingAsFailed(authenticationFailed = true)
    }

    override fun onWiFiNetworkConnectionTimeout() {
        markConnectingAsFailed(authenticationFailed = false)
    }

    /**
     * Only CONNECTING rows change, and the two flags exclude each other: an authentication error
     * sets authenticationFailed, a timeout or failed join sets isConnectionTimeout.
     */
    private fun markConnectingAsFailed(authenticationFailed: Boolean) {
        networks = networks.map {
            if (it.connectivityState == WiFiNetworkConnectivityState.CONNECTING) {
                it.copy(
                    connectivityState = WiFiNetworkConnectivityState.NOT_CONNECTED,
                    authenticationFailed = authenticationFailed,
                    isConnectionTimeout = !authenticationFailed
                )
            } else {
                it
            }
        }.toMutableList()
        view?.updateHeadersText(wifiConfigurationStrings.unableToConnectPrimary, wifiConfigurationStrings.unableToConnectSecondary)
        showNetworks()
    }

    private fun setState(ssid: String, state: WiFiNetworkConnectivityState, addIfMissing: WiFiNetworkProperties) {
        // Inserted at row 0 as NOT_CONNECTED; the mapping below sets its state and clears old
        // failure marks.
        if (networks.none { it.ssid == ssid }) {
            networks.add(0, WiFiNetworkItemPresentable(addIfMissing))
        }
        networks = networks.map {
            if (it.ssid == ssid) it.copy(connectivityState = state, authenticationFailed = false, isConnectionTimeout = false) else it
        }.toMutableList()
        showNetworks()
    }

    /** The list: its header (with a spinner while scanning), the networks, and the add row. */
    private fun showNetworks() {
        // Rebuilt whole on each call: header first, networks in order, add row last, so network i
        // sits at position i + 1.
        val list = mutableListOf<WiFiNetworkPresentable>()
        list.add(WiFiNetworkHeaderPresentable(R.string.wifi_config_header_available_networks, isScanning))
        list.addAll(networks)
        list.add(WiFiNetworkAddPresentable)
        // Shown first, undoing the hiding after an empty scan.
        view?.showWiFiNetworkList()
        view?.updateWiFiNetworkList(list)
    }
}
