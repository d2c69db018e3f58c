/*
 * Chooses the first screen of the camera installation flow the first time it is asked, and leaves
 * the flow on every later call. Pending cameras come first unless skipPendingCameras is set. Next
 * come cameras installed from the web, then a lookup of the given model name. Otherwise it asks
 * the server for uninstalled devices on the current network. The server replies come back through
 * onUpdate, which picks the next screen. View and client calls go through safe calls, so nothing
 * happens while either one is null.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraInstalledFromWeb
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamerasHelper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.CameraInstallationsLaunchClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.CameraInstallationsLaunchClientImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.CameraInstallationsLaunchView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetAllUninstalledDevicesInCurrentNetworkResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetAuthorizedCameraModelsResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CameraInstallationsLaunchPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val videoDeviceTypes: ArrayList<Int>,
    private val skipPendingCameras: Boolean,
    private val modelName: String,
    private val camerasInstalledFromWeb: ArrayList<CameraInstalledFromWeb>
) : AlarmPresenterImpl<CameraInstallationsLaunchView, CameraInstallationsLaunchClient>(application, msaManager, requestProcessor), CameraInstallationsLaunchPresenter {

    /**
     * A one-shot flag: true until the first launchOrLeaveInstallations call, false afterwards.
     */
    private var launchCameraInstallation: Boolean = true

    override fun launchOrLeaveInstallations(cameraInstallationHelper: SharedInstallingCamerasHelper) {
        if (launchCameraInstallation) {
            // The flag is cleared before launching, so even the second call leaves the flow
            // instead of launching it again.
            launchCameraInstallation = false
            launchCameraInstallationsFeature(cameraInstallationHelper)
        } else {
            getView()?.leaveCameraInstallations()
        }
    }

    private fun launchCameraInstallationsFeature(helper: SharedInstallingCamerasHelper) {
        // The branches are checked in order, and the first one that matches wins. For example, 2
        // pending cameras with skipPendingCameras true, no web cameras and a non-empty modelName
        // sends the authorized-models request.
        when {
            helper.size() > 0 && !skipPendingCameras -> {
                getView()?.launchPollingPage()
            }

            camerasInstalledFromWeb.size > 0 -> {
                getView()?.launchPollingPageWithInstalledCameras(camerasInstalledFromWeb)
            }

            modelName.isNotEmpty() -> {
                getClient()?.sendGetAuthorizedCameraModelsRequest(modelName)
            }

            else -> {
                getClient()?.sendGetAllUninstalledDevicesRequest(videoDeviceTypes)
            }
        }
    }

    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        // The base presenter gets every response first. Only the two types below trigger
        // navigation here.
        super.onUpdate(response, bundle)
        when (response) {
            is GetAllUninstalledDevicesInCurrentNetworkResponse -> {
                handleGetAllUninstalledDevicesInCurrentNetworkResponse(response)
            }
            is GetAuthorizedCameraModelsResponse -> {
                handleGetAuthorizedCameraModelsResponse(response)
            }
        }
    }
    /**
     * Only the first model in the list is checked, cast to CameraModel. An empty list shows the
     * no-cameras selection screen. If that model can be installed, installation starts. Otherwise
     * the selection screen shows cantInstallReason, or an empty string when the reason is null.
     */
    private fun handleGetAuthorizedCameraModelsResponse(response: GetAuthorizedCameraModelsResponse) {
        getView()?.run {
            when {
                response.cameraModelList.isEmpty() -> {
                    launchSelectCameraModelFragmentNoCameras()
                }

                (response.cameraModelList[0] as CameraModel).canInstall() -> {
                    launchCameraInstallationFragmentWithOrWithoutPreInstallation(response.cameraModelList[0] as CameraModel)
                }

                else -> {
                    launchSelectCameraModelFragment((response.cameraModelList[0] as CameraModel).cantInstallReason ?: "")
                }
            }
        }
    }

    /**
     * Any uninstalled device at all leads to the connected-devices page. An empty list leads to
     * model selection. Both pages receive videoDeviceTypes.
     */
    private fun handleGetAllUninstalledDevicesInCurrentNetworkResponse(response: GetAllUninstalledDevicesInCurrentNetworkResponse) {
        if (response.cameraList.isNotEmpty()) {
            getView()?.launchConnectedDevicesPage(videoDeviceTypes)
        } else {
            getView()?.launchSelectModelPage(videoDeviceTypes)
        }
    }

    /**
     * Builds the client with the base presenter's application and request processor and this as
     * listener, so its replies reach onUpdate.
     */
    override fun createClient(): CameraInstallationsLaunchClientImpl {
        return CameraInstallationsLaunchClientImpl(mAlarmApplication, mRequestProcessor, this)
    }
}
