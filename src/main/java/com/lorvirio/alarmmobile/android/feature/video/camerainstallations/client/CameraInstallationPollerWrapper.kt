/*
 * Supplies the behavior of an AlarmClientPoller. Each poll reads the installing cameras from the
 * shared helper, asks the client for their progress, and turns each progress answer into a polling
 * state. attachClientAndHandler must run first, because without a client performBehavior sends
 * nothing; that call also gives the poller its Handler. The helper is read on every poll, so
 * cameras added to it later join the next request.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import android.os.Handler
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamerasHelper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationProgressResponse
import com.lorvirio.alarmmobile.android.util.AlarmClientPoller
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Polls the installation progress of the installing cameras (every installing model but the
 * non-camera devices, which [DeviceInstallationPollerWrapper] follows).
 */
class CameraInstallationPollerWrapper(
    private val camerasHelper: SharedInstallingCamerasHelper
) : AlarmClientPoller.ClientPollerBehavior {

    /**
     * The poller is built with this object as its behavior, so it calls back into the methods
     * below.
     */
    val poller: AlarmClientPoller = AlarmClientPoller(this)

    private var client: ConfigureCameraClient? = null

    fun attachClientAndHandler(client: ConfigureCameraClient, handler: Handler) {
        this.client = client
        poller.setHandler(handler)
    }

    /**
     * Asks for the progress of the installing cameras; with none installing, nothing is sent.
     */
    override fun performBehavior() {
        // Device models are filtered out; for example, two cameras and one DeviceModel give two
        // identifiers.
        val identifiers = camerasHelper.getInstallingCameras()
            .filter { it.installableModel !is DeviceModel }
            .map { it.identifier }
        if (identifiers.isNotEmpty()) {
            client?.sendGetCameraInstallationProgressRequest(identifiers)
        }
    }

    /**
     * Only camera progress answers change the state; any other answer keeps it.
     */
    override fun <T : BaseResponse?> getPollingStateFromResponse(response: T): AlarmClientPoller.PollingState {
        if (response !is GetCameraInstallationProgressResponse) {
            return poller.currentState
        }
        val cameras = response.installingCameras.values
        // An error is a camera that finished without success.
        val hasErrors = cameras.any { it.isInstallFinished && !it.isInstallSuccess }
        return when {
            // An answer with no cameras gives NO_ITEMS before any other check.
            cameras.isEmpty() -> AlarmClientPoller.PollingState.NO_ITEMS
            // Ongoing wins over finished. One camera still installing plus one failed gives
            // ONGOING_WITH_ERRORS, while all finished with one failed gives FINISHED_WITH_ERRORS.
            cameras.any { !it.isInstallFinished } ->
                if (hasErrors) AlarmClientPoller.PollingState.ONGOING_WITH_ERRORS else AlarmClientPoller.PollingState.ONGOING
            hasErrors -> AlarmClientPoller.PollingState.FINISHED_WITH_ERRORS
            else -> AlarmClientPoller.PollingState.FINISHED
        }
    }

    /**
     * Only logs; no state is changed here.
     */
    override fun <T : BaseRequest<*>?> onMaxRetriesReached(originalRequest: T) {
        BaseLogger.e("Camera installation progress: no connection after the last retry")
    }
}
