/*
 * Runs the camera Wi-Fi network list: it loads unsupported SSID formats, security property maps
 * and encryption properties, then asks the provision manager for a scan, filters the networks that
 * come back and passes them to the view. Tapping a network either shows the recovery dialog or
 * refreshes the item's encryption data and then opens manual setup or the connecting screen. The
 * lateinit fields must all be loaded before a scan is requested, because the scan request and the
 * result filter both read them.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.WifiProvisionDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiProvisionEvent
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiSecurityPropertiesMaps
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.ScanWifiNetworkView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

import java.util.Locale

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ScanWifiNetworkPresenterImpl @JvmOverloads constructor(
    alarmApplication: AlarmApplication,
    currentInstallingCamera: SharedInstallingCamera,
    dependencyProvider: WifiProvisionDependencyProvider = WifiProvisionDependencyProvider()
) : BaseWifiProvisionPresenter<ScanWifiNetworkView, AlarmNoClient>(
    alarmApplication,
    currentInstallingCamera,
    dependencyProvider
),
    ScanWifiNetworkPresenter {

    /**
     * Substrings matched case-insensitively against each scanned SSID; loaded once in
     * initializeProperties.
     */
    internal lateinit var unsupportedSSIDFormats: List<String>
    /**
     * Passed unchanged to the provision manager with every scan request.
     */
    internal lateinit var wifiSecurityPropertiesMaps: WifiSecurityPropertiesMaps
    /**
     * Set only when a scan result arrives, and already filtered by then.
     */
    private lateinit var scannedWifiNetworks: List<WifiNetworkListItem>

    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    private fun displayScannedWifiNetworks() {
        // An empty list after filtering still gets a visible row rather than a blank list.
        if (scannedWifiNetworks.isNotEmpty()) {
            view?.displayScannedWifiNetworks(scannedWifiNetworks)
        } else {
            view?.showNoNetworksRow()
        }
    }

    private fun arePropertiesInitialized(): Boolean =
        areEncryptionPropertiesInitialized()
                && ::unsupportedSSIDFormats.isInitialized
                && ::wifiSecurityPropertiesMaps.isInitialized

    override fun initializeProperties() {
        // On a later call the loaded values are reused and only a new scan is requested.
        if (arePropertiesInitialized()) {
            getScannedWifiNetworksFromDevice()
        } else {
            launchInCoroutineScope {
                val unsupportedSSIDFormatsDeferred = async {
                    unsupportedSSIDFormats = wifiProvisionRepository.getUnsupportedSSIDFormats()
                }
                val wifiSecurityPropertiesMapsDeferred = async {
                    wifiSecurityPropertiesMaps = wifiProvisionRepository.getWifiSecurityPropertiesMap()
                }
                // The scan must wait for all three loads, since getScannedWifiNetworksFromDevice
                // reads wifiSecurityPropertiesMaps and later results read unsupportedSSIDFormats.
                awaitAll(getEncryptionProperties(), unsupportedSSIDFormatsDeferred, wifiSecurityPropertiesMapsDeferred)

                getScannedWifiNetworksFromDevice()
            }
        }
    }

    override fun handleInformationFromDevice(information: WifiProvisionEvent) {
        // The base handler sees every event first; only scanned-network events are handled here.
        super.handleInformationFromDevice(information)

        if (information is WifiProvisionEvent.OnScannedWifiNetworksReceived) {
            scannedWifiNetworks = information.scannedWifiNetworks.run {
                // Get rid of any rows that have an unsupported SSID
                filter { containsUnsupportedWifiName(it.wifiName) }
            }

            displayScannedWifiNetworks()
        }
    }

    private fun getScannedWifiNetworksFromDevice() {
        // Throws if called before wifiSecurityPropertiesMaps is assigned, which is why
        // initializeProperties orders its steps.
        wifiProvisionManager.getScannedWifiNetworks(wifiSecurityPropertiesMaps)
    }

    // Returns true if no unsupported SSID format was found in the SSID
    private fun containsUnsupportedWifiName(ssid: String): Boolean = unsupportedSSIDFormats.none {
        ssid.contains(it, ignoreCase = true)
    }

    /** Updates [WirelessEncryptionAlgorithmProperties] of the [WifiNetworkListItem] being connected to. */
    private fun updateAlgorithmProperties(item: WifiNetworkListItem) {
        // Items with no encryption or no algorithm keep whatever they have.
        if (item.encryption == null || item.encryptionAlgorithm == null) return

        val ssid = item.encryptionAlgorithm?.siteSurveyIdentifier ?: ""

        // Takes the first entry whose identifier matches ignoring case, e.g. "HomeNet" matches
        // "homenet"; with no match the algorithm becomes null.
        item.encryptionAlgorithm = algorithmProperties.firstOrNull { properties ->
            ssid.areSsidsEqualCaseInsensitive(properties.siteSurveyIdentifier)
        }
    }

    /** Updates [WirelessEncryptionProperties] of the [WifiNetworkListItem] being connected to. */
    private fun updateEncryptionProperties(item: WifiNetworkListItem) {
        // With no current encryption the item is left untouched.
        val ssid = item.encryption?.siteSurveyIdentifier ?: return

        // As with the algorithm, no match sets encryption to null, so the later requireAuth check
        // is false.
        item.encryption = encryptionProperties.firstOrNull { properties ->
            ssid.areSsidsEqualCaseInsensitive(properties.siteSurveyIdentifier)
        }
    }

    /** Check equivalence of two SSIDs ignoring differences in case. */
    private fun String.areSsidsEqualCaseInsensitive(otherSsid: String): Boolean {
        // Lowercasing uses the root locale, so results are the same whatever the device locale.
        val locale = Locale.ROOT
        return this.lowercase(locale) == otherSsid.lowercase(locale)
    }

    private fun launchManualWifiSetupFragment(selectedNetworkItem: WifiNetworkListItem?) {
        view?.launchManualWifiSetupFragment(selectedNetworkItem)
    }

    override fun onWifiNetworkListItemClicked(wifiNetworkItem: WifiNetworkListItem) {
        val installingCamera = currentInstallingCamera
        val recoveryInfo = installingCamera.recoveryInfo

        // Recovery needs both the flag and recovery info; with the flag but no info the normal
        // path runs.
        if (installingCamera.isAttemptingToRecover && recoveryInfo != null) {
            // If the user tried to recover an advanced network, show a dialog explaining the recovery steps required
            view?.showAdvancedCameraRecoveryDialog(
                recoveryInfo.messageHeader,
                recoveryInfo.advancedNetworkMessage
            )
        } else {
            // Encryption must be refreshed before the requireAuth check below, which reads the
            // replaced value.
            updateEncryptionProperties(wifiNetworkItem)
            updateAlgorithmProperties(wifiNetworkItem)

            // Enter the Wi-Fi network manually if it requires its own authentication
            if (wifiNetworkItem.encryption?.requireAuth == true) {
                // Networks whose encryption was not found, or that need no auth, go to the
                // connecting screen.
                launchManualWifiSetupFragment(wifiNetworkItem)
            } else {
                launchConnectingToNetworkScreen(wifiNetworkItem)
            }
        }
    }

    override fun addNetworkButtonClicked() {
        // A null item opens manual setup with no network filled in.
        launchManualWifiSetupFragment(null)
    }

    override fun advancedDialogOkButtonClicked() {
        // If the user tried to recover an advanced network, launch the manual wifi entry fragment with no network selected
        launchManualWifiSetupFragment(null)
    }
}
