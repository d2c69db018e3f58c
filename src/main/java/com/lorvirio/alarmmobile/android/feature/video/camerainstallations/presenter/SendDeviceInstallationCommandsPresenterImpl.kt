/*
 * Device counterpart of the camera presenter, plugged into the same base command queue. Every
 * factory call is fixed to CameraTypeEnum.SERCOMM with the alternate security provider off, rather
 * than read from the model. Only the pending-command scan display and the final step do any work.
 * The parse-response, plain display, serial-number and firmware actions only log an error and
 * neither call proceedToNextCall nor change the page. At completion the identifier comes from the
 * DeviceModel's macAddress, not from anything read back from the device.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.DefaultOtherNetworkWifiProvisionerPageClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.DefaultSelectedNetworkWifiProvisionerPageClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.WifiProvisionerPageClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CommandHelperWrapper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PrerequisiteInstallationInfoWrapper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationUtils
import com.lorvirio.alarmmobile.android.webservice.response.WifiProvisionItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * Presenter for sending installation commands
 */
class SendDeviceInstallationCommandsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    installationCommandManagerFactory: InstallationCommandManagerFactory,
    installationInfo: PrerequisiteInstallationInfoWrapper
) : AbstractInstallationCommandsPresenter(
    application,
    msaManager,
    requestProcessor,
    installationCommandManagerFactory,
    installationInfo
) {
    /**
     * The as cast requires installationInfo to hold a DeviceModel, or a ClassCastException is
     * thrown.
     */
    override val specificInstallableModel: DeviceModel
        get() = installationInfo.installableModel as DeviceModel

    override fun createInstallationCommandManager(): InstallationCommandQueueManager {
        // Because SERCOMM and false are fixed here, nothing in the installation info response
        // chooses the queue for devices; this presenter fills all three CommandHelperWrapper
        // arguments.
        return installationCommandManagerFactory.makeInstallationCommandQueueManager(
            installationInfoResponse,
            CommandHelperWrapper(this, this, this),
            CameraTypeEnum.SERCOMM,
            installationInfo.connectionInfoToUse,
            false
        )
    }

    public override fun createCommandResponseParser(): CommandResponseParser {
        return CameraInstallationUtils.getCommandResponseParser(
            CameraTypeEnum.SERCOMM,
            installationInfoResponse.encryptionPropertiesMap,
            installationInfoResponse.algorithmPropertiesMap
        )
    }

    override fun createWifiProvisionItem(wirelessEncryptionProperties: List<WirelessEncryptionProperties>): WifiProvisionItem {
        return CameraInstallationUtils.getWifiProvisionItem(CameraTypeEnum.SERCOMM, wirelessEncryptionProperties)
    }

    override fun getWifiPagerPageClients(): List<WifiProvisionerPageClient> {
        val pageClients = ArrayList<WifiProvisionerPageClient>()
        // Devices always get exactly one default page, chosen only by whether the other-networks
        // button was clicked.
        if (isOtherNetworksButtonClicked) {
            pageClients.add(DefaultOtherNetworkWifiProvisionerPageClient())
        } else {
            pageClients.add(DefaultSelectedNetworkWifiProvisionerPageClient())
        }
        return pageClients
    }

    override fun takeParseResponseAction(resultString: String) {
        // This only logs: unlike the camera version, the queue position is not incremented and no
        // page is pushed.
        BaseLogger.e("Command action PARSE_RESPONSE received for device installation command which is not expected")
    }

    override fun takeDisplayWirelessNetworksAction() {
        BaseLogger.e("Command action DISPLAY_WIRELESS_NETWORKS_ACTION received for device installation command which is not expected")
    }

    override fun takeDisplayWirelessNetworksWithPendingCommandAction(resultString: String) {
        if (!this.isCurrentPageSelectWifiScreen()) {
            return
        }

        // No unsupported-SSID filtering happens here, so every parsed network is shown and the
        // list is replaced even without a view.
        wifiNetworksList = parser.parseWifiNetworkList(resultString).toMutableList()
        val view = view ?: return

        if (wifiNetworksList.isEmpty()) {
            view.showNoNetworksRow()
            view.showRetryButton()
        } else {
            view.setSiteSurveyList(wifiNetworksList, true)
        }
    }

    override fun takeParseSystemSerialNumberAction(resultString: String) {
        BaseLogger.e("Command action PARSE_SYSTEM_SERIAL_NUMBER_ACTION received for device installation command which is not expected")
    }

    override fun takeParseSystemFirmwareVersionAction(resultString: String) {
        BaseLogger.e("Command action PARSE_SYSTEM_FIRMWARE_VERSION received for device installation command which is not expected")
    }

    override fun takeCompletedAllCommandsAction() {
        BaseLogger.i("Completed sending all installation commands")
        // Taken from the model supplied at construction, so it does not depend on any earlier
        // command having run.
        val identifier = specificInstallableModel.macAddress

        if (identifier.isNullOrEmpty()) {
            BaseLogger.e("The MAC address is available to set the identifier on the camera")
        }

        // With no view attached, the identifier is not set and the installation screen is not
        // launched; an empty identifier is logged above but still assigned here.
        view?.let {
            val installingCamera = it.installingCamera
            installingCamera?.identifier = identifier

            it.launchInstallationScreen(selectedWifiProvisionItem.getItem(3))
        }
    }
}
