/*
 * Drives the screen where the user joins the device's own Wi-Fi access point before the connecting
 * step. When the view is created it fetches installation info, using a device request for a
 * DeviceModel and a camera request otherwise. It wraps that info with the shared installing
 * camera's model and name, builds a command queue manager from the wrapper, and then refreshes the
 * UI. The first refresh after view creation only fills in text; later refreshes make that Wi-Fi
 * network the default and ping the device. A successful ping (onPingComplete) or the Next button
 * stores the wrapper in the shared installing camera and opens the connecting screen.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CommandHelperWrapper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PrerequisiteInstallationInfoWrapper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.ApDeviceInstallationDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository.BaseInstallationInfoRepository
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.DeviceAccessPointView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.useAlternateSecurityProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.BaseInstallationInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceInstallationInfoResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.android.webservice.response.WifiProvisionItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import kotlinx.coroutines.launch

/**
 * Presenter used when connecting a device to the access point
 */
class DeviceAccessPointPresenterImpl(
    application: AlarmApplication,
    private val installationCommandManagerFactory: InstallationCommandManagerFactory,
    private val pointToStaging: Boolean = false,
    private val dependencyProvider: ApDeviceInstallationDependencyProvider = ApDeviceInstallationDependencyProvider()
) :
    AlarmPresenterImpl<DeviceAccessPointView, AlarmNoClient>(
        application,
        dependencyProvider.provideMultiSystemAccessManager(),
        dependencyProvider.provideRequestProcessor()
    ),
    DeviceAccessPointPresenter,
    BaseCommandManager.PingListener,
    BaseCommandManager.WifiProvisioner {

    /**
     * Built only after installation info arrives, so until then the ping and stopConnection calls
     * do nothing.
     */
    private var installationCommandQueueManager: InstallationCommandQueueManager? = null
    /**
     * Also serves as the loaded marker: onViewCreated skips the request when it is set, so a
     * recreated view reuses the earlier response.
     */
    private var prerequisiteInstallationInfo: PrerequisiteInstallationInfoWrapper? = null

    /**
     * Lazy, so the repository is made from mAlarmApplication only on first use, which is the
     * registerDelegate call in attachView.
     */
    private val repository: BaseInstallationInfoRepository by lazy { dependencyProvider.provideBaseInstallationInfoRepository(mAlarmApplication) }
    /**
     * Shared with the following screen, because launchNextScreen stores the wrapper here. It is
     * obtained once at construction for the customer selected at that time.
     */
    private val currentInstallingCamera: SharedInstallingCamera =
        dependencyProvider.provideCurrentInstallingCamera(mAlarmApplication.selectedCustomerId)

    // Used to determine if this is the first load of this screen
    private var isFirstTimeThrough = true

    override fun attachView(view: DeviceAccessPointView?, properties: ViewProperties?) {
        super.attachView(view, properties)
        // Paired with unRegisterDelegate in detachView.
        repository.registerDelegate()
    }

    override fun onCreate() {
        super.onCreate()
        // Drops any cached camera and device installation-info responses before this screen
        // requests its own.
        clearCachedResponse()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Reset on every view creation so the next updateUi with loaded info only shows text and
        // does not switch networks or ping.
        isFirstTimeThrough = true
        if (prerequisiteInstallationInfo != null) return

        // The order is required: the command manager is built from the wrapper, and updateUi
        // returns early while the wrapper is null.
        coroutineScope.launch {
            val response = getBaseInstallationInfoResponse()
            buildPrerequisiteInstallationInfoWrapper(response)
            createInstallationCommandQueueManager()
            updateUi()
        }
    }

    override fun onResume() {
        super.onResume()
        updateUi()
    }

    override fun onStop() {
        super.onStop()
        // Reverses setWifiAsDefaultNetwork and stops the manager's connection while the screen is
        // not visible.
        view?.removeWifiAsDefaultNetwork()
        installationCommandQueueManager?.stopConnection()
    }

    override fun detachView() {
        super.detachView()
        repository.unRegisterDelegate()
    }

    private fun updateUi() {
        // The wrapper is null until the coroutine in onViewCreated finishes, so an earlier
        // onResume does nothing.
        if (prerequisiteInstallationInfo == null) return

        view?.hideLoading()
        view?.setWifiName(prerequisiteInstallationInfo!!.wifiNameFormat)
        // The cast cannot fail because isCameraModel is checked first and && short-circuits.
        if (isCameraModel() && (prerequisiteInstallationInfo!!.installableModel as CameraModel).cameraType == CameraTypeEnum.SKYBELL) {
            view?.updateWifiStepDescForSkybell()
        }
        if (prerequisiteInstallationInfo!!.installableModel.modelName == "W115C" ) {
            view?.updateWifiStepDescForW115C()
        }

        // On the first load, don't set this network as the default or ping the device
        if (isFirstTimeThrough) {
            isFirstTimeThrough = false
        } else {
            // Reached on later refreshes, such as a resume after the user visits the Wi-Fi
            // settings.
            view?.setWifiAsDefaultNetwork()
            BaseLogger.d("checking connection with camera")
            // The result comes back through onPingComplete.
            installationCommandQueueManager?.pingCamera()
        }
    }

    override fun onWifiSettingsButtonClicked() {
        // Shows the in-app settings panel where the OS version supports it, and otherwise opens
        // the full device Wi-Fi settings screen.
        if (VersionUtils.versionSupportsSettingsPanel())
            view?.showWifiSettingsPanel()
        else
            view?.gotoDeviceWifiSettingsScreen()
    }

    override fun onNextButtonClicked() {
        launchNextScreen(true)
    }

    /**
     * Next passes true and a successful ping passes false. The wrapper carries this flag to the
     * connecting screen.
     */
    private fun launchNextScreen(checkCameraPing: Boolean) {
        prerequisiteInstallationInfo?.checkCameraPing = checkCameraPing
        // Overwrites the connection info only when the manager has one. Otherwise the first
        // potential connection info from the response is kept.
        installationCommandQueueManager?.connectionInfoToUse?.let {
            prerequisiteInstallationInfo?.connectionInfoToUse = it
        }
        currentInstallingCamera.installationInfo = prerequisiteInstallationInfo
        prerequisiteInstallationInfo?.let { view?.launchConnectingCameraScreen(it) }
    }

    private fun createInstallationCommandQueueManager() {
        // The presenter is passed in two slots, matching the PingListener and WifiProvisioner
        // interfaces it implements.
        val commandHelperWrapper = CommandHelperWrapper(this, null, this)
        // Falls back to false when the wrapper or its response is missing.
        val useAlternateSecurityProvider =
            prerequisiteInstallationInfo?.installationInfoResponse?.useAlternateSecurityProvider
                ?: false
        installationCommandQueueManager =
            installationCommandManagerFactory.makeInstallationCommandQueueManagerWithInstallableModel(
                prerequisiteInstallationInfo,
                commandHelperWrapper,
                null,
                useAlternateSecurityProvider
            )
    }

    private fun buildPrerequisiteInstallationInfoWrapper(response: BaseInstallationInfoResponse) {
        // The connection info is the first entry of potentialConnectionInfo, or null when that
        // list is empty.
        prerequisiteInstallationInfo = PrerequisiteInstallationInfoWrapper(
            response,
            currentInstallingCamera.installableModel,
            response.deviceWifiNameFormat,
            currentInstallingCamera.deviceName,
            false,
            if (response.potentialConnectionInfo.isEmpty()) null else response.potentialConnectionInfo[0]
        )
    }

    private suspend fun getBaseInstallationInfoResponse(): BaseInstallationInfoResponse {
        // Any model that is not a DeviceModel takes the camera path. There, the device information
        // may be built to point to staging.
        return if (currentInstallingCamera.installableModel is DeviceModel) {
            repository.doGetDeviceInstallationInfoRequest(
                currentInstallingCamera.deviceName,
                currentInstallingCamera.modelName
            )
        } else {
            val deviceInformation =
                dependencyProvider.provideDeviceInformation(currentInstallingCamera, pointToStaging)
            repository.doGetCameraInstallationInfoRequest(deviceInformation)
        }
    }

    private fun clearCachedResponse() {
        mAlarmApplication.clearCachedResponse(GetCameraInstallationInfoResponse::class.java)
        mAlarmApplication.clearCachedResponse(GetDeviceInstallationInfoResponse::class.java)
    }

    override fun onPingComplete(pingSuccessful: Boolean) {
        // The connection is stopped whether or not the ping succeeded. On failure the user stays
        // here and can press Next or trigger another ping on resume.
        installationCommandQueueManager?.stopConnection()
        if (pingSuccessful) {
            BaseLogger.d("Ping successful, going to next screen")
            launchNextScreen(false)
        }
    }

    override fun getWifiProvisionItem(): WifiProvisionItem {
        // Returns an empty WifiProvisionItem.
        return WifiProvisionItem()
    }

    private fun isCameraModel() = prerequisiteInstallationInfo?.installableModel is CameraModel

    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(
        mAlarmApplication, mRequestProcessor, this
    )
}
