/*
 * Runs a camera installation flow: it reaches the camera, works through a queue of installation
 * commands, and lets the user pick or type in a Wi-Fi network for the camera. Subclasses supply
 * the command queue manager, response parser, provision item, installable model and setup-page
 * clients, and onStart builds them before any command is sent. The command manager reports ping
 * and command results back here, and handleCommandResponse either moves the queue forward through
 * proceedToNextCall or shows a page. prepareOrSendCall decides whether the next command can go out
 * or needs a Wi-Fi choice first. Pages live on a stack whose top is rendered by showCurrentView,
 * and onStop rolls back what onStart set up.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.WifiProvisionerPageClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraInstallPageEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.NetworkDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PrerequisiteInstallationInfoWrapper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SendInstallationCommandsView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.WifiProvisionPagerPage
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.BaseInstallationInfoResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.MobileWebServicesDecryptor
import com.lorvirio.alarmmobile.android.webservice.response.WifiProvisionItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

import java.util.Locale
import java.util.Stack

/**
 * Several parties call into this class: the view calls the button and list callbacks, the command
 * manager calls the ping, command and provisioner callbacks, and pager pages call the nav-button
 * methods. The lateinit members are usable only after onStart has run.
 */
abstract class AbstractInstallationCommandsPresenter(application: AlarmApplication, msaManager: IMultiSystemAccessManager, requestProcessor: IRequestProcessor, val installationCommandManagerFactory: InstallationCommandManagerFactory, val installationInfo: PrerequisiteInstallationInfoWrapper) : AlarmPresenterImpl<SendInstallationCommandsView?, AlarmNoClient?>(application, msaManager, requestProcessor), SendInstallationCommandsPresenter, WifiProvisionPagerPage.NavButtonListener, BaseCommandManager.PingListener, BaseCommandManager.CommandListener, BaseCommandManager.WifiProvisioner {
    /**
     * Reading this before onStart throws UninitializedPropertyAccessException, so every command
     * callback assumes onStart came first.
     */
    protected lateinit var installationCommandQueueManager: InstallationCommandQueueManager
    protected lateinit var selectedWifiProvisionItem: WifiProvisionItem

    /**
     * The top of the stack is the page on screen. pushView maintains it, and getCurrentView and
     * onBackPressed peek it, which throws if it is empty.
     */
    private var pageStack: Stack<CameraInstallPageEnum> = Stack<CameraInstallPageEnum>()
    protected lateinit var parser: CommandResponseParser
    /**
     * The stored credentials are split by device type so that an index from a card click can be
     * resolved against the right list. updateWifiInfo fills both lists and onStoredWifiItemClicked
     * reads them.
     */
    private var accessPointsStoredWifiList: MutableList<StoredWifiCredentials> = ArrayList<StoredWifiCredentials>()
    private var routersStoredWifiList: MutableList<StoredWifiCredentials> = ArrayList<StoredWifiCredentials>()
    protected var wifiNetworksList: MutableList<WifiNetworkListItem> = ArrayList<WifiNetworkListItem>()
    private lateinit var wifiProvisionerPageClients: List<WifiProvisionerPageClient>
    /**
     * This is the network the user chose, either from a scan list or from stored credentials, and
     * it is handed to the setup page. It is null when nothing is chosen, for example after
     * updateWifiInfo rebuilds the stored lists.
     */
    private var wifiListNetwork: WifiNetworkListItem? = null
    protected lateinit var installationInfoResponse: BaseInstallationInfoResponse
    protected var isOtherNetworksButtonClicked: Boolean = false
        private set
    /**
     * Makes exit a two-step action: the first exitButtonClicked only warns the user and sets this
     * flag, and the next call really exits.
     */
    private var allowUserToExitInstallations = false
    protected var isUnsupportedFirmwareVersion: Boolean = false
    protected var macAddressFromCamera: String? = null
    /**
     * A one-shot marker set through setPreviousView. prepareOrSendCall uses it once to reopen the
     * manual network entry page, then clears it.
     */
    private var previousPageEnum: CameraInstallPageEnum? = null

    abstract fun createCommandResponseParser(): CommandResponseParser
    abstract fun createInstallationCommandManager(): InstallationCommandQueueManager
    abstract fun createWifiProvisionItem(securityList: List<WirelessEncryptionProperties>): WifiProvisionItem
    abstract val specificInstallableModel: InstallableModel
    abstract fun getWifiPagerPageClients(): List<WifiProvisionerPageClient>

    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * State is cleared first so that a restarted flow does not keep an old page stack or old
     * network lists. The creation order matters because the provision item is built from the
     * installation info response assigned just before it.
     */
    override fun onStart() {
        clearWifiAndPageData()
        installationInfoResponse = installationInfo.installationInfoResponse

        installationCommandQueueManager = createInstallationCommandManager()
        parser = createCommandResponseParser()
        selectedWifiProvisionItem = createWifiProvisionItem(installationInfoResponse.encryptionPropertiesList)

        // The connecting page goes on the stack before any ping or command starts, so the user
        // sees progress at once.
        pushView(CameraInstallPageEnum.CONNECTING_TO_CAMERA_PAGE)
        isOtherNetworksButtonClicked = false
        if (view != null) {
            view!!.setWifiAsDefaultNetwork()
        }

        // There are three outcomes: ping the camera first, send commands straight away when
        // connection info already exists, or show the restart page when neither is possible.
        if (installationInfo.checkCameraPing) {
            installationCommandQueueManager.pingCamera()
        } else if (installationCommandQueueManager.connectionInfoToUse != null) {
            startSendingCommands()
        } else {
            BaseLogger.e("connection info is NULL")
            if (view != null) {
                view!!.showRestartPage()
            }
        }
    }

    override fun enableNavButton() {
        if (view != null) {
            view!!.enableNextButton()
        }
    }

    override fun disableNavButton() {
        if (view != null) {
            view!!.disableNextButton()
        }
    }

    /**
     * The ping connection is closed before commands start, so that startSendingCommands begins on
     * a fresh connection.
     */
    override fun onPingComplete(cameraIsAlive: Boolean) {
        installationCommandQueueManager.stopConnection()
        if (cameraIsAlive) {
            BaseLogger.d("Ping successful")
            startSendingCommands()
        } else {
            BaseLogger.d("Ping unsuccessful. showing no-connection prompt.")
            if (view != null) {
                view!!.showNoConnectionDialog()
            }
        }
    }

    override fun handleCommandResponse(actionToTake: BaseCommandManager.ActionToTake) {
        // A flagged invalid response takes priority over any action code and stops the flow on the
        // restart page.
        if (actionToTake.isShowInvalidResponseErrorPage) {
            pushView(CameraInstallPageEnum.RESTART_PAGE)
            return
        }

        // Each listed code calls its own handler with the raw result string where one is needed.
        // Any code not listed simply advances the queue and sends the next call.
        when (actionToTake.action) {
            1 -> takeParseResponseAction(actionToTake.resultString)
            5 -> takeParseSystemSerialNumberAction(actionToTake.resultString)
            7 -> takeParseSystemFirmwareVersionAction(actionToTake.resultString)
            4 -> takeDisplayWirelessNetworksAction()
            6 -> takeDisplayWirelessNetworksWithPendingCommandAction(actionToTake.resultString)
            -10 -> takeCompletedAllCommandsAction()
            else -> proceedToNextCall()
        }
    }

    override fun navButtonClicked() {
        // The nav button acts only on the setup network page. The loading page is pushed only when
        // provision details were read and the queue was advanced.
        if (!pageStack.isEmpty() && pageStack.peek() === CameraInstallPageEnum.SETUP_NETWORK_PAGE) {
            if (getPasswordAndProvision()) {
                if (view != null) {
                    view!!.hideInputKeyboard()
                }
                pushView(CameraInstallPageEnum.LOADING_PAGE)
            }
        }
    }

    override fun setupNavButton(buttonString: String?) {
        if (view != null) {
            if (buttonString.isNullOrEmpty()) {
                view!!.hideNavButton()
            } else {
                view!!.showNavButton(buttonString)
            }
        }
    }

    override fun addNetworkButtonClicked() {
        BaseLogger.d("addNetworkButton clicked")
        // The provision item is wiped so that values from an earlier network choice are not sent
        // with a network the user types in by hand.
        selectedWifiProvisionItem.clearAll()
        isOtherNetworksButtonClicked = true
        pushView(CameraInstallPageEnum.SETUP_NETWORK_PAGE)
    }

    override fun onWifiListItemClicked(index: Int) {
        if (view != null) {
            view!!.trackProvisioning("camNetwork")
        }
        BaseLogger.d("WifiListItem clicked")
        // The index refers to wifiNetworksList. An index out of range throws instead of falling
        // back to another network.
        wifiListNetwork = wifiNetworksList.get(index)

        addEncryptionPropertiesToProvisionItem()
        addAlgorithmPropertiesToProvisionItem()

        val installingCamera = if (view != null) view!!.getInstallingCamera() else null
        val recoveryInfo = if (installingCamera != null) installingCamera.recoveryInfo else null
        // While a camera is being recovered, an advanced-settings dialog is shown instead. Its OK
        // button, advancedDialogOkButtonClicked, then opens the setup page.
        if (installingCamera != null && installingCamera.isAttemptingToRecover && recoveryInfo != null) {
            if (view != null) {
                view!!.showAdvancedCameraRecoveryDialog(
                    recoveryInfo.messageHeader, recoveryInfo.advancedNetworkMessage
                )
            }
        } else {
            pushView(CameraInstallPageEnum.SETUP_NETWORK_PAGE)
        }
    }

    /**
     * Finds the first encryption entry whose site-survey identifier matches the chosen network's,
     * ignoring case, and adds its payload to the provision item. If nothing matches, nothing is
     * added.
     */
    private fun addEncryptionPropertiesToProvisionItem() {
        if (wifiListNetwork?.encryption == null) {
            return
        }

        val securityPropertiesList = installationInfoResponse.encryptionPropertiesList
        val encryptionSsid = wifiListNetwork?.encryption?.siteSurveyIdentifier ?: ""

        for (properties: WirelessEncryptionProperties in securityPropertiesList) {
            if (areSsidsEqualCaseInsensitive(encryptionSsid, properties.siteSurveyIdentifier)) {
                selectedWifiProvisionItem.addItem(11, properties.payloadValue)
                break
            }
        }
    }

    /**
     * Needs both an encryption and an algorithm on the chosen network. The algorithm payload is
     * added only for the first entry whose identifier matches, ignoring case, and a missing match
     * adds nothing.
     */
    private fun addAlgorithmPropertiesToProvisionItem() {
        if (wifiListNetwork?.encryption == null) {
            return
        }

        if (wifiListNetwork?.encryptionAlgorithm == null) {
            return
        }

        val algorithmPropertiesList = installationInfoResponse.encryptionAlgorithmPropertiesList
        val algorithmSsid = wifiListNetwork?.encryptionAlgorithm?.siteSurveyIdentifier ?: ""

        var selectedProperties: WirelessEncryptionAlgorithmProperties? = null
        for (properties: WirelessEncryptionAlgorithmProperties in algorithmPropertiesList) {
            if (areSsidsEqualCaseInsensitive(algorithmSsid, properties.siteSurveyIdentifier)) {
                selectedProperties = properties
                break
            }
        }

        if (selectedProperties == null) {
            return
        }

        selectedWifiProvisionItem.addItem(12, selectedProperties.payloadValue)
    }

    override fun onStoredWifiItemClicked(index: Int, deviceType: NetworkDeviceTypeEnum?) {
        BaseLogger.d(
            "Stored Wifi at position " + index +
                    " and of type " +
                    deviceType?.name +
                    " selected."
        )

        val storedWifiCredentials: StoredWifiCredentials
        // Smart gateways and access points share one list, in the same way updateWifiInfo splits
        // them, so the index must be read against the same grouping.
        if (deviceType == NetworkDeviceTypeEnum.SMART_GATEWAY || deviceType == NetworkDeviceTypeEnum.ACCESS_POINT) {
            storedWifiCredentials = accessPointsStoredWifiList.get(index)
        } else {
            storedWifiCredentials = routersStoredWifiList.get(index)
        }

        if (view != null) {
            view!!.trackProvisioning(storedWifiCredentials.networkDeviceType.analyticsValue)
        }

        // A new list item is built from the stored credentials instead of reusing a scanned one.
        // Encryption and algorithm are matched by their type values, the first match wins, and a
        // missing match leaves that field null.
        val newNetwork = WifiNetworkListItem()
        wifiListNetwork = newNetwork
        newNetwork.wifiName = storedWifiCredentials.ssid

        val encryptionPropertiesList = installationInfoResponse.encryptionPropertiesList
        for (encryptionProperties: WirelessEncryptionProperties in encryptionPropertiesList) {
            if (storedWifiCredentials.encryptionType != encryptionProperties.encryption) {
                continue
            }

            wifiListNetwork?.encryption = encryptionProperties
            break
        }

        val encryptionAlgorithmPropertiesList = installationInfoResponse.encryptionAlgorithmPropertiesList
        for (algorithmProperties: WirelessEncryptionAlgorithmProperties in encryptionAlgorithmPropertiesList) {
            if (storedWifiCredentials.algorithmType != algorithmProperties.algorithm) {
                continue
            }

            wifiListNetwork?.encryptionAlgorithm = algorithmProperties
            break
        }

        val password = storedWifiCredentials.encryptedPassword
        val decryptedPassword =
            MobileWebServicesDecryptor.decrypt(password)
        // When decryption returns the input unchanged, the method stops here. The password and
        // stored flag are not set and the setup page is not shown.
        if (decryptedPassword == password) {
            return
        }

        wifiListNetwork?.password = decryptedPassword
        wifiListNetwork?.isStoredWifi = true
        pushView(CameraInstallPageEnum.SETUP_NETWORK_PAGE)
    }

    override fun scanNetworksButtonClicked() {
        BaseLogger.d("scanNetworksButton clicked")
        if (view != null) {
            view!!.showLookingForSurroundingNetworks()
        }
        prepareOrSendCall()
    }

    /**
     * Clears the identifier on the shared installing camera before asking the view to restart with
     * this installer's model.
     */
    override fun restartButtonClicked() {
        val installingCamera =
            if (view != null) view!!.getSharedCameraHelper()?.currentInstallingCamera else null
        if (installingCamera != null) {
            installingCamera.identifier = null
        }
        if (view != null) {
            view!!.restartInstallation(specificInstallableModel)
        }
    }

    override fun exitButtonClicked() {
        // First press: warn the user and arm the flag. Any later press clears the shared
        // installing camera and leaves the flow.
        if (!allowUserToExitInstallations) {
            if (view != null) {
                view!!.showDisconnectFromConfigNetworkSnackbar()
            }
            allowUserToExitInstallations = true
        } else {
            if (view != null) {
                view!!.getSharedCameraHelper()?.clearCurrentInstallingCamera()
            }

            if (view != null) {
                view!!.exitInstallation()
            }
        }
    }

    /**
     * The shadow shows on every page except the setup page, where it shows only when there are
     * zero or one page clients. Those clients are assigned when the setup page is rendered, so
     * they exist whenever that page is on top.
     */
    override fun shouldShowActionBarShadow(): Boolean {
        if (pageStack.isEmpty()) {
            return false
        }

        if (pageStack.peek() != CameraInstallPageEnum.SETUP_NETWORK_PAGE) {
            return true
        }

        return wifiProvisionerPageClients.size <= 1
    }

    override fun advancedDialogOkButtonClicked() {
        pushView(CameraInstallPageEnum.SETUP_NETWORK_PAGE)
    }

    /**
     * Peeks without checking, so this needs at least one page on the stack, which onStart ensures.
     */
    override fun getCurrentView(): Int {
        return pageStack.peek().value
    }

    override fun setPreviousView(previousPageTypeId: Int) {
        previousPageEnum = CameraInstallPageEnum.fromTypeId(previousPageTypeId)
    }

    override fun getWifiProvisionItem(): WifiProvisionItem {
        return selectedWifiProvisionItem
    }

    /**
     * Back on the no-valid-access-points page goes through the two-step exit and returns true to
     * mark the press as handled. On any other page it returns false so the default back behaviour
     * runs.
     */
    override fun onBackPressed(): Boolean {
        if (pageStack.peek() === CameraInstallPageEnum.NO_VALID_ACCESS_POINTS_PAGE) {
            exitButtonClicked()
            return true
        }

        return false
    }

    /**
     * If the top is not a flow page, it is replaced rather than kept underneath. For example, when
     * a non-flow page A is on top of a flow page F, pushing B pops A and leaves F, B. Pushing the
     * page that is already on top does not add a duplicate, but the page is still rendered again.
     */
    protected fun pushView(page: CameraInstallPageEnum) {
        if (!pageStack.empty() && !pageStack.peek().isFlowPage) {
            pageStack.pop() // Pop off current page since it is not a flow page
        }

        if (pageStack.empty() || page !== pageStack.peek()) {
            pageStack.push(page)
        }

        showCurrentView()
    }

    /**
     * Renders whatever is now on top. Every view call is guarded because the view may be detached,
     * and pages with no case here render nothing.
     */
    private fun showCurrentView() {
        when (pageStack.peek()) {
            CameraInstallPageEnum.CONNECTING_TO_CAMERA_PAGE -> {
                BaseLogger.d("pushing connecting-to-camera page")
                if (view != null) {
                    view!!.showConnectingPage()
                }
                if (view != null) {
                    view!!.updateConnectingPage(
                        specificInstallableModel, installationInfo.givenName
                    )
                }
            }

            CameraInstallPageEnum.LOADING_PAGE -> {
                BaseLogger.d("pushing loading page")
                if (view != null) {
                    view!!.showSpinnerPage()
                }
            }

            CameraInstallPageEnum.SELECT_WIFI_PAGE -> {
                BaseLogger.d("pushing select-wifi page")
                if (view != null) {
                    view!!.showWifiSelectionPage()
                }
                updateWifiInfo()
                updateWifiSelectionPage()
            }

            CameraInstallPageEnum.SETUP_NETWORK_PAGE -> {
                BaseLogger.d("pushing setup-network page")
                // The page clients are fetched again each time the setup page is shown, so
                // shouldShowActionBarShadow reads the latest count.
                wifiProvisionerPageClients = getWifiPagerPageClients()
                if (view != null) {
                    view!!.initNetworkSetupPageWithOptions()
                }
                if (view != null) {
                    view!!.setupNetworkSetupPageUI(
                        wifiListNetwork, wifiProvisionerPageClients, this,
                        view?.getInstallingCamera()?.isAttemptingToRecover ?: false,
                        installationInfoResponse
                    )
                }
            }

            CameraInstallPageEnum.RESTART_PAGE -> {
                BaseLogger.d("pushing restart-installation page")
                if (view != null) {
                    view!!.showRestartPage()
                }
            }

            CameraInstallPageEnum.NO_VALID_ACCESS_POINTS_PAGE -> {
                BaseLogger.d("pushing no valid access points page")
                if (view != null) {
                    view!!.showNoValidAccessPointsPage(installationInfoResponse.deviceSpecificNetworkInformation)
                }
            }

            else -> {}
        }
    }

    fun isCurrentPageSelectWifiScreen(): Boolean {
        return !pageStack.isEmpty() && pageStack.peek() === CameraInstallPageEnum.SELECT_WIFI_PAGE
    }

    /**
     * Has three outcomes. With no stored Wi-Fi and no site survey it does nothing. With no stored
     * Wi-Fi but a site survey it starts a scan. Otherwise it rebuilds both stored lists from the
     * response and clears the chosen network.
     */
    private fun updateWifiInfo() {
        if (view == null) {
            return
        }

        if (!hasStoredWifi() && !installationInfoResponse.supportsSiteSurvey) {
            BaseLogger.d("No stored wifi and does not support site survey, returning.")
            return
        }

        if (!hasStoredWifi()) {
            BaseLogger.d("No stored wifi. Initiating site survey.")
            // The select-wifi page is on top by now, so prepareOrSendCall sends the queued command
            // rather than pushing the selection page again.
            scanNetworksButtonClicked()
            return
        }

        accessPointsStoredWifiList.clear()
        routersStoredWifiList.clear()

        val storedCredentialsList = installationInfoResponse.storedWifiCredentials
        for (credentials: StoredWifiCredentials in storedCredentialsList) {
            if (credentials.networkDeviceType == NetworkDeviceTypeEnum.SMART_GATEWAY ||
                credentials.networkDeviceType == NetworkDeviceTypeEnum.ACCESS_POINT
            ) {
                accessPointsStoredWifiList.add(credentials)
            } else {
                routersStoredWifiList.add(credentials)
            }
        }

        wifiListNetwork = null
    }

    private fun updateWifiSelectionPage() {
        if (view == null) {
            return
        }

        // Each card appears only when its list has entries. When the early returns in
        // updateWifiInfo were taken, both lists are empty and no card is shown.
        if (!accessPointsStoredWifiList.isEmpty()) {
            view!!.showAccessPointsCard(accessPointsStoredWifiList)
        }

        if (!routersStoredWifiList.isEmpty()) {
            view!!.showRoutersCard(routersStoredWifiList)
        }

        // Without site survey, the other-networks controls are hidden. If there is also no stored
        // Wi-Fi, no network can be picked, so the no-valid-access-points page replaces this one.
        if (!installationInfoResponse.supportsSiteSurvey) {
            view!!.hideOtherNetworksUi()

            if (!hasStoredWifi()) {
                pushView(CameraInstallPageEnum.NO_VALID_ACCESS_POINTS_PAGE)
            }
        }

        if (isUnsupportedFirmwareVersion) {
            view!!.hideScanNetworksButton()
        }
    }

    /**
     * Returns false, without changing anything, when the view is gone or gave no details.
     * Otherwise it stores the details in the provision item, advances the queue and returns true
     * so the caller shows the loading page.
     */
    private fun getPasswordAndProvision(): Boolean {
        if (view == null) {
            return false
        }

        val provisionDetailsList = view!!.getProvisionDetails()
        if (provisionDetailsList == null) {
            return false
        }

        selectedWifiProvisionItem.update(provisionDetailsList)
        proceedToNextCall()
        return true
    }

    /**
     * The position has to be advanced before prepareOrSendCall, which looks at the command at the
     * new position.
     */
    fun proceedToNextCall() {
        installationCommandQueueManager.incrementCurrentPosition()
        prepareOrSendCall()
    }

    fun startSendingCommands() {
        BaseLogger.d("Starting command calls")
        pushView(CameraInstallPageEnum.LOADING_PAGE)
        prepareOrSendCall()
    }

    /**
     * Reopening the setup page after setPreviousView takes priority over the queue, and the marker
     * is cleared so this happens only once.
     */
    private fun prepareOrSendCall() {
        if (previousPageEnum === CameraInstallPageEnum.SETUP_NETWORK_PAGE) {
            addNetworkButtonClicked()
            previousPageEnum = null
            return
        }

        // Action 6 means the next command needs the user's wifi selection first
        if (installationCommandQueueManager.getNextCommandAction() == 6 &&
            !isCurrentPageSelectWifiScreen()
        ) {
            // The selection page is shown when stored networks exist or the firmware is supported.
            // With unsupported firmware and nothing stored, the user goes straight to manual
            // network entry, since updateWifiSelectionPage would hide scanning anyway.
            if (hasStoredWifi() || !isUnsupportedFirmwareVersion) {
                pushView(CameraInstallPageEnum.SELECT_WIFI_PAGE)
            } else {
                addNetworkButtonClicked()
            }
        } else {
            // Reached when the next command needs no Wi-Fi choice, or when the select-wifi page is
            // already showing.
            installationCommandQueueManager.sendCommands()
        }
    }

    private fun clearWifiAndPageData() {
        // The network lists are replaced with new ones and the page stack is emptied, so onStart's
        // push leaves the connecting page as the only page.
        wifiNetworksList = ArrayList()
        accessPointsStoredWifiList = ArrayList()
        routersStoredWifiList = ArrayList()
        pageStack.clear()
    }

    /**
     * Lowercases with the root locale, so the result does not depend on the device locale.
     */
    private fun areSsidsEqualCaseInsensitive(ssid: String, otherSsid: String): Boolean {
        val locale = Locale.ROOT
        return ssid.lowercase(locale) == otherSsid.lowercase(locale)
    }

    /**
     * True when the installation info response has at least one stored credential. It decides
     * between the stored-network cards, scanning and manual entry.
     */
    private fun hasStoredWifi(): Boolean {
        return !installationInfoResponse.storedWifiCredentials.isEmpty()
    }

    /**
     * Undoes the default-network change made in onStart, puts the queue back at its start position
     * and closes the camera connection.
     */
    override fun onStop() {
        if (view != null) {
            view!!.removeWifiAsDefaultNetwork()
        }
        installationCommandQueueManager.resetCurrentPosition()
        installationCommandQueueManager.stopConnection()
    }
}
