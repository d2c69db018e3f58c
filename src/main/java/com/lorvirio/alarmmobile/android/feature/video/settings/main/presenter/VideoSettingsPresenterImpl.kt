/*
 * Drives the video settings screen by deciding which settings rows appear and keeping the device
 * list in step with camera list responses. onCreate asks the client for the camera list, and
 * responses arrive through onUpdate, where they are mapped to Content or Empty. Both pieces of
 * state live on the presenter, so onViewCreated can repaint a newly attached view. Click handlers
 * only forward navigation to the view.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.autoplaysettings.AutoplayVideoHelper
import com.lorvirio.alarmmobile.android.feature.video.settings.main.client.VideoSettingsClient
import com.lorvirio.alarmmobile.android.feature.video.settings.main.client.VideoSettingsClientImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.main.model.VideoSettingsDevices
import com.lorvirio.alarmmobile.android.feature.video.settings.main.model.VideoSettingsOverview
import com.lorvirio.alarmmobile.android.feature.video.settings.main.permission.StreamVideoToPanelPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.video.settings.main.view.VideoSettingsView
import com.lorvirio.alarmmobile.android.feature.video.settings.main.webservice.GetVideoSettingsCameraListResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.permission.MultiVideoDebugPermissionsChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class VideoSettingsPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val autoplayVideoHelper: AutoplayVideoHelper,
    private val multiVideoDebugPermissionsChecker: MultiVideoDebugPermissionsChecker,
    private val streamVideoToPanelPermissionsChecker: StreamVideoToPanelPermissionsChecker
) : AlarmPresenterImpl
<VideoSettingsView, VideoSettingsClient>
    (application, msaManager, requestProcessor), VideoSettingsPresenter {

    // These defaults hide every row until onViewCreated computes the real flags.
    private var videoSettingsOverview = VideoSettingsOverview(
        showAutoplay = false,
        showRecordingRules = false,
        showStreamVideoToPanel = false,
        showCameraGroups = false
    )

    // The list starts as Loading, so a view attached before any response shows a loading state.
    private var videoSettingsDevices: VideoSettingsDevices = VideoSettingsDevices.Loading

    private fun setVideoSettingsOverview(videoSettingsOverview: VideoSettingsOverview) {
        this.videoSettingsOverview = videoSettingsOverview
        view?.showSettings(videoSettingsOverview)
    }

    // The state is stored before the view is notified, so onViewCreated can replay it to a view
    // attached later. With no view attached, the update is only stored.
    private fun setVideoSettingsDevices(videoSettingsDevices: VideoSettingsDevices) {
        this.videoSettingsDevices = videoSettingsDevices
        view?.showVideoDevices(videoSettingsDevices)
    }

    override fun onCreate() {
        super.onCreate()

        // The request is sent before any view exists. Its response is kept in videoSettingsDevices
        // until a view can show it.
        client?.doGetSimpleCameraListRequest()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        val showAutoplay = autoplayVideoHelper.shouldShowAutoplayVideoSettings(mMsaManager)
        val showStreamVideoToPanel = hasSufficientPermissions(streamVideoToPanelPermissionsChecker)
        val showCameraGroups = shouldShowCameraGroups()
        // The recording rules row is shown unconditionally.
        val showRecordingRules = true

        setVideoSettingsOverview(
            VideoSettingsOverview(
                showAutoplay = showAutoplay,
                showRecordingRules = showRecordingRules,
                showStreamVideoToPanel = showStreamVideoToPanel,
                showCameraGroups = showCameraGroups
            )
        )
        // This replays the stored device state, so a view recreated after the response arrived
        // shows Content or Empty instead of staying blank.
        view?.showVideoDevices(videoSettingsDevices)
    }

    // This presenter is passed as the client's listener.
    override fun createClient(): VideoSettingsClientImpl {
        return VideoSettingsClientImpl(
            application = mAlarmApplication,
            requestProcessor = mRequestProcessor,
            listener = this
        )
    }

    override fun onRecordingRulesClicked() {
        view?.navigateToRecordingRules()
    }

    override fun onStreamVideoToPanelClicked() {
        view?.navigateToStreamVideoToPanel()
    }

    override fun onAutoplayClicked() {
        view?.navigateToAutoplay()
    }

    override fun onCameraGroupsClicked() {
        view?.navigateToCameraGroups()
    }

    override fun onVideoDeviceClicked(videoDevice: VideoSettingsDevice) {
        view?.navigateToDeviceOverview(videoDevice)
    }

    override fun onAddDeviceClicked() {
        view?.navigateToAddDevice()
    }

    // This reuses the last cached camera list response instead of issuing a new request. If
    // nothing is cached, the device state is left unchanged.
    override fun onRefreshRequired() {
        mAlarmApplication.getCachedResponse(GetVideoSettingsCameraListResponse::class.java)?.let {
            handleGetVideoSettingsCameraListResponse(it)
        }
    }

    // Camera groups show only when the permission check passes and the cached camera list holds at
    // least one camera. For example, with permissions granted but an empty cameraList, the result
    // is false.
    private fun shouldShowCameraGroups(): Boolean {
        val hasMultiVideoPermissions = hasSufficientPermissions(multiVideoDebugPermissionsChecker)
        val cachedResponse = mAlarmApplication.getCachedResponse(GetCameraListResponse::class.java)
        // The comparison is true only when the list is non-null and non-empty. A missing cached
        // response or a null list makes the left side null, which is not equal to false.
        val listHasCameras = cachedResponse?.cameraList?.isNullOrEmpty() == false

        return hasMultiVideoPermissions && listHasCameras
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // The base handling runs first. Only video settings camera list responses update the
        // device list here.
        super.onUpdate(response, bundle)

        if (response is GetVideoSettingsCameraListResponse) {
            handleGetVideoSettingsCameraListResponse(response)
        }
    }

    // Each camera is mapped with toModel. An empty result becomes Empty rather than a Content with
    // no devices. For example, 3 cameras give Content with 3 devices, and 0 cameras give Empty.
    private fun handleGetVideoSettingsCameraListResponse(response: GetVideoSettingsCameraListResponse) {
        val newVideoSettingsDevices = response.cameras.map {
            it.toModel()
        }

        if (newVideoSettingsDevices.isNotEmpty()) {
            setVideoSettingsDevices(VideoSettingsDevices.Content(newVideoSettingsDevices))
        } else {
            setVideoSettingsDevices(VideoSettingsDevices.Empty)
        }
    }
}
