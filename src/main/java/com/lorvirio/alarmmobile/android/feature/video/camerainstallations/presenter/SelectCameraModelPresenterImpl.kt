/*
 * Drives the camera model selection screen: it loads authorized camera and device models, may
 * offer ONVIF discovery, and turns taps into navigation or messages. On start it first decides
 * whether to fetch ONVIF info. It then either shows a passed-in error and replays cached
 * responses, or requests both model lists. Responses arrive through onUpdate and feed a
 * SelectCameraModelProcessor, whose lambda shows the models or a no-tutorials state. The ONVIF
 * response sets hasReachedMaximumCameraLimit, which later decides what a discovery click does.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.SelectCameraModelClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.SelectCameraModelClientImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SelectCameraModelProcessor
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SelectCameraView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetAuthorizedCameraModelsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetAuthorizedDeviceModelsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetONVIFInstallationInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.live.permission.OnvifCameraReadPermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class SelectCameraModelPresenterImpl(alarmApplication: AlarmApplication,
                                     multiSystemAccessManager: IMultiSystemAccessManager,
                                     requestProcessor: IRequestProcessor,
                                     private val arguments: Bundle?)
    : AlarmPresenterImpl<SelectCameraView, SelectCameraModelClient>(alarmApplication, multiSystemAccessManager, requestProcessor), SelectCameraModelPresenter {

    /**
     * If the arguments or the key are missing, this is an empty list. An empty list is still sent
     * as the camera-model filter, and it allows the ONVIF check.
     */
    private val videoDeviceTypes: List<Int> = arguments?.getIntegerArrayList("EXTRA_VIDEO_DEVICE_TYPES") ?: listOf()
    /**
     * Stays false until an ONVIF info response arrives, so without that fetch a discovery click
     * always navigates.
     */
    private var hasReachedMaximumCameraLimit = false

    /**
     * An empty list shows the no-tutorials state, and any other list is shown as models. Loading
     * is hidden in both cases.
     */
    private val modelProcessor = SelectCameraModelProcessor {
        if (it.isEmpty()) {
            view?.showNoInstallationTutorials()
        } else {
            view?.showCameraModels(it)
        }
        view?.hideLoading()
    }

    override fun createClient(): SelectCameraModelClientImpl {
        return SelectCameraModelClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        super.onStart()

        // A missing error string becomes "", which is treated as no error.
        val videoErrorMsg = arguments?.getString("EXTRA_VIDEO_ERROR") ?:""

        // Runs before the branch below, so the ONVIF info is fetched in the error path too.
        checkOnvifFlowSupported()

        if (videoErrorMsg.isNotEmpty()) {
            // In the error path, no model requests are sent; only cached responses feed the
            // processor.
            view?.showUiMessage(videoErrorMsg)
            getCachedData()
        } else {
            // The two requests are sent separately, and each response reaches onUpdate on its own.
            client?.run {
                sendGetAuthorizedCameraModelsRequest(videoDeviceTypes)
            }
            client?.run {
                sendGetAuthorizedDeviceModelsRequest()
            }
        }

    }

    private fun checkOnvifFlowSupported() {
        val hasReadPermission = mMsaManager.hasSufficientPermissions(OnvifCameraReadPermissionChecker())
        // Both conditions must hold. For example, device types [3] skip the fetch even when the
        // read permission is present.
        if (videoDeviceTypes.isEmpty() && hasReadPermission) {
            fetchONVIFInstallationInfo()
        }
    }

    private fun getCachedData() {
        // A response that was never cached gives an empty list, so the processor can still be fed
        // and loading still ends.
        val cameraModels = mAlarmApplication.getCachedResponse(GetAuthorizedCameraModelsResponse::class.java)?.cameraModelList ?: listOf()
        val deviceModels = mAlarmApplication.getCachedResponse(GetAuthorizedDeviceModelsResponse::class.java)?.deviceModelList ?: listOf()
        modelProcessor.run {
            onCameraModelFetched(cameraModels)
            onDeviceModelFetched(deviceModels)
        }
    }

    private fun fetchONVIFInstallationInfo() {
       client?.run {
           sendGetONVIFInstallationInfoRequest()
       }
    }

    override fun onDiscoverOnvifCameraClicked() {
        if (hasReachedMaximumCameraLimit) {
            view?.showMaximumCamerasReachedSnackbar()
        } else {
            view?.navigateToDiscoverOnvifCameras()
        }
    }

    override fun onOnvifBestPracticeClicked(bestPracticesUrl: String) {
        view?.navigateToOnvifBestPractices(bestPracticesUrl)
    }

    override fun onCameraClicked(installableModel: InstallableModel) {
        // The approach is tracked before the canInstall check, so blocked attempts are counted as
        // well.
        CameraInstallationsAnalyticsLogger.trackInstallationApproach("Tutorials")
        if (installableModel.canInstall) {
            view?.navigateToDeviceInstallation(installableModel)
        } else {
            // A null reason shows an empty message.
            view?.showUiMessage(installableModel.cantInstallReason ?: "")
        }
    }

    override fun onMacAddressBarcodeClicked() {
        view?.navigateToBarCodeScanner()
    }

    override fun onMacAddressInputted(macAddress: String, isEnteredFromBarcode: Boolean) {
        // Tracked even when the address is empty.
        CameraInstallationsAnalyticsLogger.trackInstallationApproach(if (isEnteredFromBarcode) "BarcodeScanComplete" else "MAC Search")

        if (macAddress.isEmpty()) {
            view?.showEmptyMacDialog()
        } else {
            view?.navigateToInstallationFlow(macAddress)
        }
    }

    override fun <T> onUpdate(response: T, input: Bundle?) where T : BaseResponse {
        // The base handling runs before the type-specific routing; other response types get only
        // the base handling.
        super.onUpdate(response, input)

        when (response) {
            is GetAuthorizedDeviceModelsResponse -> {
                modelProcessor.onDeviceModelFetched(response.deviceModelList)
            }
            is GetAuthorizedCameraModelsResponse -> {
                modelProcessor.onCameraModelFetched(response.cameraModelList)
            }
            is GetONVIFInstallationInfoResponse -> {
                handleOnvifInstallationInfoFetched(response)
            }
        }
    }

    private fun handleOnvifInstallationInfoFetched(response: GetONVIFInstallationInfoResponse) {
        // The flag is stored whether or not the discovery layout is shown.
        hasReachedMaximumCameraLimit = response.hasReachedMaximumCameraLimit

        // If SVR support is true and the limit is reached, the layout is shown and then disabled.
        // If SVR support is false, the layout is hidden whatever the limit.
        if (response.hasAtLeastOneSvrSupportingONVIF) {
            view?.run {
                showOnvifDiscoveryLayout(response.bestPracticesUrl)
                if(response.hasReachedMaximumCameraLimit) {
                    disableOnvifDiscoveryFlow()
                }
            }
        } else {
            view?.hideOnvifDiscoverLayout()
        }
    }
}
