package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.NetworkDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SendInstallationCommandsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the screen that sends the installation commands to a camera, one page at a time.
 */
interface SendInstallationCommandsPresenter : AlarmPresenter<SendInstallationCommandsView?, AlarmNoClient?> {
    /**
     * The toolbar's button (Next, Connect) was tapped.
     */
    fun navButtonClicked()

    /**
     * Shows the toolbar's button with this text; null or empty hides it.
     */
    fun setupNavButton(buttonString: String?)

    fun addNetworkButtonClicked()

    fun onWifiListItemClicked(index: Int)

    fun onStoredWifiItemClicked(index: Int, deviceType: NetworkDeviceTypeEnum?)

    fun scanNetworksButtonClicked()

    fun restartButtonClicked()

    fun exitButtonClicked()

    fun shouldShowActionBarShadow(): Boolean

    fun advancedDialogOkButtonClicked()

    /**
     * The value of the page shown (CameraInstallPageEnum).
     */
    fun getCurrentView(): Int

    /**
     * The page shown before the screen was recreated, so it can be shown again.
     */
    fun setPreviousView(previousPageTypeId: Int)

    /**
     * True when the back press was handled.
     */
    fun onBackPressed(): Boolean

    // What each command action asks for once the camera has answered

    /**
     * The camera answered with its site survey; the networks go to the selection page.
     */
    fun takeParseResponseAction(resultString: String)

    fun takeParseSystemSerialNumberAction(resultString: String)

    fun takeParseSystemFirmwareVersionAction(resultString: String)

    fun takeDisplayWirelessNetworksAction()

    fun takeDisplayWirelessNetworksWithPendingCommandAction(resultString: String)

    fun takeCompletedAllCommandsAction()
}
