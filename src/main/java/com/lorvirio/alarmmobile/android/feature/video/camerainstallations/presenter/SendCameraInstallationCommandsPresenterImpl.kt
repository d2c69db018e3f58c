/*
 * Drives the camera-specific part of the installation command flow. The base presenter runs a
 * queue of commands and hands each result string to one of the take…Action methods here. Those
 * methods parse the result with the parser from createCommandResponseParser, then either move the
 * queue on or change the page shown. The camera type on the installable model selects the command
 * queue, the parser, the Wi-Fi provision item and the Wi-Fi pager pages, and Skybell cameras get
 * two pages instead of one. Scan results live in the shared wifiNetworksList. The MAC address and
 * firmware check gathered along the way feed the final step, which tags the installing camera with
 * an identifier and launches the installation screen.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.DefaultOtherNetworkWifiProvisionerPageClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.DefaultSelectedNetworkWifiProvisionerPageClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.SkybellOtherNetworkAutoWifiProvisionerPageClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.SkybellOtherNetworkManualWifiProvisionerPageClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.SkybellSelectedNetworkAutoWifiProvisionerPageClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.SkybellSelectedNetworkManualWifiProvisionerPageClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.WifiProvisionerPageClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraInstallPageEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CommandHelperWrapper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PrerequisiteInstallationInfoWrapper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationUtils
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationInfoResponse
import com.lorvirio.alarmmobile.android.webservice.response.WifiProvisionItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * Presenter for sending installation commands
 */
class SendCameraInstallationCommandsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    installationCommandManagerFactory: InstallationCommandManagerFactory,
    installationInfo: PrerequisiteInstallationInfoWrapper
) : AbstractInstallationCommandsPresenter(application, msaManager, requestProcessor, installationCommandManagerFactory, installationInfo) {

    /**
     * Uses an unchecked as cast, so it throws ClassCastException if the base response is any other
     * type; every camera-only field, such as inviteToken or unsupportedSsidFormats, is read
     * through this.
     */
    val specificInstallationInfoResponse: GetCameraInstallationInfoResponse
        get() = installationInfoResponse as GetCameraInstallationInfoResponse

    /**
     * The as cast requires installationInfo to hold a CameraModel; otherwise every camera-type
     * lookup below throws ClassCastException.
     */
    override val specificInstallableModel: CameraModel
        get() = installationInfo.installableModel as CameraModel

    override fun createInstallationCommandManager(): InstallationCommandQueueManager {
        // Both the camera type and the alternate-security-provider flag come from this camera's
        // model and response, so the queue is picked per camera; this presenter fills all three
        // CommandHelperWrapper arguments.
        return installationCommandManagerFactory.makeInstallationCommandQueueManager(
            installationInfoResponse,
            CommandHelperWrapper(this, this, this),
            specificInstallableModel.cameraType,
            installationInfo.connectionInfoToUse,
            specificInstallationInfoResponse.useAlternateSecurityProvider
        )
    }

    override fun createCommandResponseParser(): CommandResponseParser {
        // The parser is selected by camera type and given the response's encryption and algorithm
        // property maps, which it uses when reading later results.
        return CameraInstallationUtils.getCommandResponseParser(
            specificInstallableModel.cameraType,
            installationInfoResponse.encryptionPropertiesMap,
            installationInfoResponse.algorithmPropertiesMap
        )
    }

    override fun createWifiProvisionItem(wirelessEncryptionProperties: List<WirelessEncryptionProperties>): WifiProvisionItem {
        return CameraInstallationUtils.getWifiProvisionItem(specificInstallableModel.cameraType, wirelessEncryptionProperties)
    }

    override fun getWifiPagerPageClients(): List<WifiProvisionerPageClient> {
        val pageClients = ArrayList<WifiProvisionerPageClient>()
        val isSkybellCamera = this.specificInstallableModel.cameraType == CameraTypeEnum.SKYBELL

        // Skybell is tested in both of the first two branches, so the order decides the result:
        // Skybell plus other networks gives the other-network auto and manual pages in that order,
        // Skybell alone gives the selected-network pair, and any other camera gets one default
        // page picked by the same flag.
        if (this.isOtherNetworksButtonClicked && isSkybellCamera) {
            pageClients.add(SkybellOtherNetworkAutoWifiProvisionerPageClient())
            pageClients.add(SkybellOtherNetworkManualWifiProvisionerPageClient())
        } else if (isSkybellCamera) {
            pageClients.add(SkybellSelectedNetworkAutoWifiProvisionerPageClient())
            pageClients.add(SkybellSelectedNetworkManualWifiProvisionerPageClient())
        } else if (this.isOtherNetworksButtonClicked) {
            pageClients.add(DefaultOtherNetworkWifiProvisionerPageClient())
        } else {
            pageClients.add(DefaultSelectedNetworkWifiProvisionerPageClient())
        }
        return pageClients
    }

    override fun takeParseResponseAction(resultString: String) {
        // The position is moved on before parsing, so a null parse result still advances the queue
        // and pushes the select-Wi-Fi page with an empty list.
        this.installationCommandQueueManager.incrementCurrentPosition()
        // Clearing first keeps networks from an earlier scan out of this one.
        wifiNetworksList.clear()
        val wifiListItemList = parser.parseWifiNetworkList(resultString)
        if (wifiListItemList != null) {
            wifiNetworksList.addAll(wifiListItemList)
        }
        pushView(CameraInstallPageEnum.SELECT_WIFI_PAGE)
    }

    override fun takeDisplayWirelessNetworksAction() {
        // With no view attached nothing is shown and the list is left as is.
        val view = view ?: return

        if (wifiNetworksList.isEmpty()) {
            view.showNoNetworksRow()
        } else {
            // The second argument is true for every camera except Skybell; the pending-command
            // path below always passes true.
            val isNotSkybellCamera = specificInstallableModel.cameraType != CameraTypeEnum.SKYBELL
            view.setSiteSurveyList(wifiNetworksList, isNotSkybellCamera)
        }
    }

    override fun takeDisplayWirelessNetworksWithPendingCommandAction(resultString: String) {
        // Results arriving after the user has left the select-Wi-Fi page are dropped without
        // touching the list.
        if (!this.isCurrentPageSelectWifiScreen()) {
            return
        }

        // The list is replaced and filtered before the view check, so it is current even when no
        // view is attached.
        wifiNetworksList = parser.parseWifiNetworkList(resultString).toMutableList()
        removeUnwantedSsids()
        val view = view ?: return

        if (wifiNetworksList.isEmpty()) {
            // An empty list after filtering, for example when every scanned SSID contains an
            // unsupported fragment, shows the no-networks row plus a retry button.
            view.showNoNetworksRow()
            view.showRetryButton()
        } else {
            view.setSiteSurveyList(wifiNetworksList, true)
        }
    }

    /**
     * Removes through the iterator so wifiNetworksList can shrink while it is being walked, which
     * a for-each loop would not allow.
     */
    private fun removeUnwantedSsids() {
        val unwantedSsidFormats = specificInstallationInfoResponse.unsupportedSsidFormats
        val iterator = wifiNetworksList.iterator()
        while (iterator.hasNext()) {
            if (!isSafeNetwork(unwantedSsidFormats, iterator.next().wifiName)) {
                iterator.remove()
            }
        }
    }

    /**
     * Matching is by substring and stops at the first hit. With unsafeNetworkNames ["_5G"],
     * "Home_5G" returns false and "Home" returns true. An empty list returns true for every name.
     */
    private fun isSafeNetwork(unsafeNetworkNames: List<String>, networkToCheck: String): Boolean {
        var isSupportedNetwork = true

        if (unsafeNetworkNames.isNotEmpty()) {
            for (unwantedNetwork in unsafeNetworkNames) {
                if (networkToCheck.contains(unwantedNetwork)) {
                    isSupportedNetwork = false
                    break
                }
            }
        }

        return isSupportedNetwork
    }

    override fun takeParseSystemSerialNumberAction(resultString: String) {
        // Stored for takeCompletedAllCommandsAction, where it is the fallback identifier when the
        // response carries no invite token.
        this.macAddressFromCamera = parser.parseMacAddress(resultString)
        proceedToNextCall()
    }

    override fun takeParseSystemFirmwareVersionAction(resultString: String) {
        // A null parsed version is replaced before the comparison. The outcome is kept in the
        // shared isUnsupportedFirmwareVersion flag, and the queue proceeds either way.
        isUnsupportedFirmwareVersion = isUnsupportedFirmwareVersion(parser.parseFirmwareVersion(resultString) ?: "")
        proceedToNextCall()
    }

    /**
     * Uses exact string equality against the response's exception list: version "1.2.3" counts as
     * unsupported only if some entry has firmwareVersion "1.2.3". A null or empty list means no
     * version is unsupported.
     */
    private fun isUnsupportedFirmwareVersion(cameraFirmwareVersion: String): Boolean {
        val cameraFirmwareExceptions = specificInstallationInfoResponse.firmwareExceptionList
        if (cameraFirmwareExceptions != null && cameraFirmwareExceptions.isNotEmpty()) {
            return cameraFirmwareExceptions.any { it.firmwareVersion == cameraFirmwareVersion }
        }
        return false
    }

    public override fun takeCompletedAllCommandsAction() {
        BaseLogger.i("Completed sending all installation commands")

        val installingCamera = view?.installingCamera

        //Use the invite token from the installation info response as the identifier.
        //If there is none, fall back to the mac address read from the camera
        var identifier = specificInstallationInfoResponse.inviteToken
        if (identifier.isNullOrEmpty()) {
            identifier = macAddressFromCamera
        }
        // When both values are missing, this is only logged; the assignment below still runs, so
        // the camera receives the null or empty value.
        if (identifier.isNullOrEmpty()) {
            BaseLogger.e("Neither invite-token nor Mac-address is available to set the identifier on the camera")
        }
        installingCamera?.identifier = identifier
        // The installation screen is launched whether or not an identifier was found.
        view?.launchInstallationScreen(selectedWifiProvisionItem.getItem(3))
    }
}
