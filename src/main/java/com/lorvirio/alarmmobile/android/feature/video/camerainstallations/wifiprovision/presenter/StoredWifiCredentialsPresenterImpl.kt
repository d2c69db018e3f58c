/*
 * Shows a camera's stored Wi-Fi credentials during provisioning. The credentials are split into an
 * access point / smart gateway card and a router card, and when none are stored the user goes
 * straight to the network scan. onCreate discards cached provisioning responses.
 * initializeProperties then loads the encryption properties and the stored credentials together
 * before validatePropertiesAndUpdateUi picks the screen. The shouldCloseFragment flag links the
 * empty-list case to onViewCreated, which shuts down the device connection and closes back to the
 * BLE setup fragment.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.NetworkDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.WifiProvisionDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleDeviceConnectionSetupFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.StoredWifiCredentialsView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraManualNetworkSetupConstraintsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraScanWifiConstraintsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraStoredWifiCredentialsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetWifiProvisioningEncryptionPropertiesResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.util.MobileWebServicesDecryptor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class StoredWifiCredentialsPresenterImpl(
    alarmApplication: AlarmApplication,
    currentInstallingCamera: SharedInstallingCamera,
    dependencyProvider: WifiProvisionDependencyProvider = WifiProvisionDependencyProvider()
) : BaseWifiProvisionPresenter<StoredWifiCredentialsView, AlarmNoClient>(
    alarmApplication,
    currentInstallingCamera,
    dependencyProvider
), StoredWifiCredentialsPresenter {

    /**
     * Set only when the credential list is empty, so that when this view is created again it
     * closes instead of showing an empty page.
     */
    private var shouldCloseFragment = false
    private var accessPointsStoredWifiList = listOf<StoredWifiCredentials>()
    private var routersStoredWifiList = listOf<StoredWifiCredentials>()
    var storedWifiCredential = listOf<StoredWifiCredentials>()

    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onCreate() {
        super.onCreate()
        // Runs on every create, so cached responses from an earlier provisioning attempt are
        // dropped before initializeProperties loads data.
        clearCache()
    }

    /**
     * Clears the cached wifi provisioning responses.
     */
    private fun clearCache() {
        mAlarmApplication.clearCachedResponse(GetCameraStoredWifiCredentialsResponse::class.java)
        mAlarmApplication.clearCachedResponse(GetWifiProvisioningEncryptionPropertiesResponse::class.java)
        mAlarmApplication.clearCachedResponse(GetCameraScanWifiConstraintsResponse::class.java)
        mAlarmApplication.clearCachedResponse(GetCameraManualNetworkSetupConstraintsResponse::class.java)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        if(shouldCloseFragment) {
            closeFragment(BleDeviceConnectionSetupFragment::class.java.canonicalName)
        }
    }

    /**
     * An empty list launches the scan page and marks this fragment for closing; any other list is
     * split into cards.
     */
    private fun validatePropertiesAndUpdateUi() {
        if(storedWifiCredential.isEmpty()){
            BaseLogger.d("No stored wifi credentials on customers account. Launching Scan Wifi Network page.")
            shouldCloseFragment = true
            scanNetworksButtonClicked()
        } else {
            showStoredWifiCredentialsCards()
        }
    }

    private fun updateStoredWifiLists() {
        // Each credential lands in exactly one list. A SMART_GATEWAY or ACCESS_POINT entry goes to
        // the access point list, and every other device type goes to the router list.
        accessPointsStoredWifiList = storedWifiCredential.filter { isNetworkSmartGatewayOrAP(it.networkDeviceType) }
        routersStoredWifiList = storedWifiCredential.filter { !isNetworkSmartGatewayOrAP(it.networkDeviceType) }
    }

    private fun isNetworkSmartGatewayOrAP(ndte: NetworkDeviceTypeEnum) =
        ndte == NetworkDeviceTypeEnum.SMART_GATEWAY || ndte == NetworkDeviceTypeEnum.ACCESS_POINT

    private fun showStoredWifiCredentialsCards() {
        updateStoredWifiLists()
        // Nothing is shown while no view is attached, and a card is shown only for a group that
        // has at least one entry.
        view?.apply {
            if(accessPointsStoredWifiList.isNotEmpty()) {
                showAccessPointsCard(accessPointsStoredWifiList)
            }

            if(routersStoredWifiList.isNotEmpty()) {
                showRoutersCard(routersStoredWifiList)
            }
        }
    }

    /**
     * Event subscription and the device connection are ended before the view closes, so leaving
     * the page does not keep the camera link open.
     */
    private fun closeFragment(fragmentTag: String) {
        wifiProvisionManager.unsubscribeFromEvents()
        wifiProvisionManager.terminateDeviceConnection()
        view?.closeFragment(fragmentTag)
    }

    /**
     * An empty credential list counts as not initialized, so every call with no stored credentials
     * fetches them again.
     */
    private fun arePropertiesInitialized(): Boolean = areEncryptionPropertiesInitialized()
            && !storedWifiCredential.isNullOrEmpty()

    override fun initializeProperties() {
        if (arePropertiesInitialized()) {
            validatePropertiesAndUpdateUi()
        } else {
            // The encryption properties and the stored credentials load in parallel. awaitAll
            // waits for both, so validatePropertiesAndUpdateUi sees the assigned
            // storedWifiCredential list and the loaded properties.
            launchInCoroutineScope {
                val storedWifiCredentials = async{ storedWifiCredential = wifiProvisionRepository.getStoredWifiCredentials()}
                awaitAll(getEncryptionProperties(), storedWifiCredentials)
                validatePropertiesAndUpdateUi()
            }
        }
    }

    /**
     * A decrypt result equal to its input is treated as a failed decryption and becomes null.
     */
    private fun decryptWifiPassword(encryptedPassword: String): String? {
        val decryptedPassword = MobileWebServicesDecryptor.decrypt(encryptedPassword)
        return if (decryptedPassword == encryptedPassword) {
            null
        } else {
            decryptedPassword
        }
    }

    override fun onStoredWifiCredentialClicked(storedWifiCredential: StoredWifiCredentials) {
        val wifiNetworkListItem = WifiNetworkListItem()

        wifiNetworkListItem.wifiName = storedWifiCredential.ssid
        // The first encryption and algorithm entries whose values equal the credential's types are
        // used, and either is null when nothing matches.
        wifiNetworkListItem.encryption = encryptionProperties.firstOrNull { item ->
            item.encryption == storedWifiCredential.encryptionType }
        wifiNetworkListItem.encryptionAlgorithm = algorithmProperties.firstOrNull { item ->
            item.algorithm == storedWifiCredential.algorithmType }

        // When the password cannot be decrypted the click is ignored and no connecting screen
        // opens.
        wifiNetworkListItem.password = decryptWifiPassword(storedWifiCredential.encryptedPassword) ?: return

        launchConnectingToNetworkScreen(wifiNetworkListItem)
    }

    override fun scanNetworksButtonClicked() {
        view?.launchScanWifiNetworkFragment()
    }

    override fun addNetworkButtonClicked() {
        view?.launchManualWifiSetupFragment()
    }

    /**
     * Back follows the same teardown as the empty-list close, ending the device connection before
     * returning to the BLE setup fragment.
     */
    override fun onBackButtonClicked() {
        closeFragment(BleDeviceConnectionSetupFragment::class.java.canonicalName)
    }
}
