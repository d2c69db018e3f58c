/*
 * Declares what the configure presenter asks of its page: diffed list updates, analytics events,
 * some tagged with the polling state, dialogs for a phone test, re-entering network credentials or
 * connecting to a network, image loading into views it passes in, and the ways out: exit, model
 * selection, Ethernet search, next steps for a camera, an error page or back to the network page.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.widget.ImageView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.ConfigureCameraViewData
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.ConfigureCameraPresenter
import com.lorvirio.alarmmobile.android.util.AlarmClientPoller

/**
 * The page listing the cameras being installed with their progress.
 */
interface ConfigureCameraView : CameraInstallationView<ConfigureCameraPresenter> {
    /**
     * The cameras or the footer changed: the list is diffed from oldInstallingCameras and
     * bottomItemOldViewData to the current ones.
     */
    fun notifyOfUpdate(
        bottomItemOldViewData: ConfigureCameraViewData,
        bottomItemNewViewData: ConfigureCameraViewData,
        oldInstallingCameras: List<@JvmSuppressWildcards SharedInstallingCamera>
    )

    fun clearPollingRefresh()

    fun trackTroubleshooting()

    /**
     * Both click events carry the poller's state at the time of the click.
     */
    fun trackConfigureScreenCloseClicked(pollingState: AlarmClientPoller.PollingState)

    fun trackInstallAnotherDeviceClicked(pollingState: AlarmClientPoller.PollingState)

    fun showPhoneTestDialogFragment(installingCamera: InstallingCamera)

    fun showReenterNetworkCredentialsDialogFragment()

    fun showConnectToNetworkDialogFragment()

    fun isConnectedToNetwork(): Boolean

    /**
     * clearImage and loadUrl let the presenter empty or fill an ImageView it was given, such as a
     * list row's.
     */
    fun clearImage(imageView: ImageView)

    fun loadUrl(imageView: ImageView, url: String)

    fun showExitInstallationMessage()

    fun exitInstallation()

    fun goToSelectModel()

    fun goToSearchEthernet()

    fun launchNextSteps(sharedCamera: SharedInstallingCamera)

    fun launchErrorPage(cameraPosition: Int)

    fun returnToConnectToNetworkPage(sharedInstallingCamera: SharedInstallingCamera)
}
