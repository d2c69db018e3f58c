/*
 * Drives the screen that sends the chosen Wi-Fi network's credentials to a camera and reacts to
 * the camera's answer. onCreate starts collectors on the manager's event and error flows in the
 * presenter's coroutineScope. onStart subscribes the manager to events and pings the camera, and a
 * ping success triggers sending the credentials. Accepted credentials open the installation screen
 * and end the device connection, and rejected ones switch the UI to the invalid-credentials state.
 * An interrupted connection opens a destination screen or a dialog, and currentUi holds the shown
 * state that also decides toolbar visibility.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2Impl
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.WifiProvisionDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.DeviceNetworkConnectUiState
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiProvisionErrorEvent
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiProvisionEvent
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.manager.WifiProvisioningManager
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.fragment.StoredWifiCredentialsFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.DeviceNetworkConnectView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.noClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class DeviceNetworkConnectPresenterImpl(
    application: AlarmApplication,
    currentlySelectedDevice: CurrentlySelectedDevice,
    private val wifiNetworkItem: WifiNetworkListItem,
    dependencyProvider: WifiProvisionDependencyProvider = WifiProvisionDependencyProvider()
) :
    BaseInstallationPresenterV2Impl<DeviceNetworkConnectView>(
        application,
        currentlySelectedDevice,
        dependencyProvider
    ),
    DeviceNetworkConnectPresenter {

    /**
     * Created on first access, which is the flow subscription in onCreate after super.onCreate().
     * The manager gets the same coroutineScope that the presenter's collectors run in.
     */
    private val wifiProvisioningManager: WifiProvisioningManager by lazy {
        dependencyProvider.provideCameraWifiProvisioningManager(
            application,
            coroutineScope
        )
    }

    /**
     * Null means no state is chosen yet, so the next updateUiState falls back to
     * CONNECTING_TO_NETWORK; leaving for another network or to re-enter the password resets it to
     * null.
     */
    private var currentUi: DeviceNetworkConnectUiState? = null

    override fun onCreate() {
        super.onCreate()
        // Collectors start here, before onStart pings the camera, so the presenter is already
        // collecting when the ping's result arrives.
        subscribeToInformationFromDevice()
        subscribeToWifiProvisionErrorEvents()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unsubscribeFromEvents in onStop, so every start subscribes again and sends a
        // fresh ping.
        wifiProvisioningManager.subscribeToEvents()

        coroutineScope.launch { wifiProvisioningManager.pingCamera() }
    }

    private fun sendWifiCredentials() {
        wifiProvisioningManager.sendWifiCredentials(wifiNetworkItem)
    }

    override fun onStop() {
        super.onStop()
        wifiProvisioningManager.unsubscribeFromEvents()
    }

    /**
     * The first call shows CONNECTING_TO_NETWORK; a later call keeps any state already set, such
     * as INVALID_WIFI_CREDENTIALS_SENT, and renders it again.
     */
    override fun updateUiState() {
        if (currentUi == null) {
            currentUi = DeviceNetworkConnectUiState.CONNECTING_TO_NETWORK
        }
        updateUiFromCurrentState()
    }

    override fun onSelectAnotherNetworkButtonClicked() {
        currentUi = null
        currentView?.launchDestinationScreen(
            StoredWifiCredentialsFragment::class.java.canonicalName,
            null
        )
    }

    override fun onReenterPasswordButtonClicked() {
        invalidatePropertiesAndCloseFragment()
    }

    override fun createClient(): AlarmNoClientImpl = noClientImpl(this)

    /**
     * Left empty because the flows are collected by the subscriptions started in onCreate.
     */
    override fun initializeFlowCollectionJob() {}

    private fun updateUiFromCurrentState() {
        // Does nothing while no state is set or no view is attached.
        currentUi?.let { currentView?.updateUiFromState(it) }
    }

    /**
     * Only ConnectionInterrupted is acted on; every other error event is ignored.
     */
    private fun handleErrorEvent(event: WifiProvisionErrorEvent) {
        when (event) {
            is WifiProvisionErrorEvent.ConnectionInterrupted -> {
                BaseLogger.e("Connection from the camera was terminated")
                // Falls back to the dialog when there is no destination or no view to launch it
                event.destinationScreen?.let {
                    currentView?.launchDestinationScreen(
                        it,
                        event.extraInformation
                    )
                } ?: currentView?.showNoConnectionDialog()
            }

            else -> {
            }
        }
    }

    /**
     * The installation screen is launched first, and then the camera connection is ended.
     */
    private fun handleCorrectWifiCredentialsResponse() {
        currentView?.launchInstallationScreen()
        terminateDeviceConnection()
    }

    /**
     * Scanned-network lists are dropped here; every other event reaches
     * handleWifiCredentialsResponseEvent, which ignores events it does not match.
     */
    private fun subscribeToInformationFromDevice() {
        wifiProvisioningManager
            .wifiProvisionEventFlow
            .filter { it !is WifiProvisionEvent.OnScannedWifiNetworksReceived }
            .onEach { handleWifiCredentialsResponseEvent(it) }
            .launchIn(coroutineScope)
    }

    private fun handleIncorrectWifiCredentialsResponse() {
        currentUi = DeviceNetworkConnectUiState.INVALID_WIFI_CREDENTIALS_SENT
        updateUiFromCurrentState()
    }

    /**
     * Closing the screen also ends the connection to the camera.
     */
    override fun onCloseButtonClicked() {
        super.onCloseButtonClicked()
        terminateDeviceConnection()
    }

    override fun updateToolbarItemsVisibility() {
        if (shouldHideToolbarItem()) view?.hideToolbarItems() else view?.showToolbarItems()
    }

    override fun shouldShowBackArrow() = false

    /**
     * True only while connecting; a null state or the invalid-credentials state keeps the toolbar
     * items visible.
     */
    private fun shouldHideToolbarItem() =
        currentUi == DeviceNetworkConnectUiState.CONNECTING_TO_NETWORK

    private fun terminateDeviceConnection() {
        wifiProvisioningManager.terminateDeviceConnection()
    }

    private fun subscribeToWifiProvisionErrorEvents() {
        wifiProvisioningManager.wifiProvisionErrorEventFlow
            .onEach { handleErrorEvent(it) }
            .launchIn(coroutineScope)
    }

    /**
     * A successful ping is what sends the credentials, so each ping from onStart can lead to one
     * send. The camera's accept or reject answer then picks the next screen or state.
     */
    private fun handleWifiCredentialsResponseEvent(event: WifiProvisionEvent) {
        when (event) {
            WifiProvisionEvent.OnCameraPingSuccess -> {
                sendWifiCredentials()
            }

            WifiProvisionEvent.OnIncorrectWifiCredentialsSentToDevice -> {
                handleIncorrectWifiCredentialsResponse()
            }

            WifiProvisionEvent.OnWifiCredentialsSentToDeviceSuccessfully -> {
                handleCorrectWifiCredentialsResponse()
            }
            else -> { }
        }
    }

    /**
     * Clearing the state first means that if this presenter is shown again, it starts over at
     * CONNECTING_TO_NETWORK.
     */
    private fun invalidatePropertiesAndCloseFragment() {
        currentUi = null
        currentView?.closeFragment()
    }
}
