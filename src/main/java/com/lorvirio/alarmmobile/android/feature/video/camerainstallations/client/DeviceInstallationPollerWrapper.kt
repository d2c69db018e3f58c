/*
 * Polls installation progress of devices whose installable model is a DeviceModel, acting as the
 * behavior of the AlarmClientPoller it creates for itself. attachClientAndHandler must run before
 * polls send anything: until then client is null and performBehavior sends nothing. Each poll
 * reads the installing list from the shared helper, turns matching entries into progress inputs
 * and sends them through the client. The answer is then mapped to a polling state from the devices
 * it reports.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import android.os.Handler
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamerasHelper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.DeviceProgressInput
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.DeviceProgressInputsList
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceInstallationProgressResponse
import com.lorvirio.alarmmobile.android.util.AlarmClientPoller
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Polls the installation progress of the installing non-camera devices ([DeviceModel]); a device
 * that has not made progress yet is asked to start installing.
 */
class DeviceInstallationPollerWrapper(
    private val camerasHelper: SharedInstallingCamerasHelper
) : AlarmClientPoller.ClientPollerBehavior {

    /**
     * Built with this wrapper as its behavior, so the poller calls back into performBehavior and
     * getPollingStateFromResponse.
     */
    val poller: AlarmClientPoller = AlarmClientPoller(this)

    /**
     * Stays null until attachClientAndHandler; the safe call in performBehavior turns polls before
     * that into no-ops.
     */
    private var client: ConfigureCameraClient? = null

    fun attachClientAndHandler(client: ConfigureCameraClient, handler: Handler) {
        this.client = client
        poller.setHandler(handler)
    }

    /**
     * Asks for the progress of the installing devices; with none installing, nothing is sent.
     */
    override fun performBehavior() {
        // Entries whose installableModel is anything other than a DeviceModel are dropped before
        // any input is built.
        val inputs = camerasHelper.getInstallingCameras()
            .filter { it.installableModel is DeviceModel }
            .map {
                // startInstall is set only for a device with progress 0 whose camera is not
                // finished: progress 0 and unfinished gives true, progress 40 gives false, and
                // progress 0 with install finished gives false.
                DeviceProgressInput(
                    deviceName = it.deviceName,
                    identifier = it.identifier,
                    modelName = it.modelName,
                    startInstall = it.progress == 0 && !it.camera.isInstallFinished
                )
            }
        // With no matching devices no request is queued, so no device answer comes back.
        if (inputs.isNotEmpty()) {
            client?.sendGetDeviceInstallationProgressRequest(DeviceProgressInputsList(inputs))
        }
    }

    /**
     * Only device progress answers change the state; any other answer keeps it.
     */
    override fun <T : BaseResponse?> getPollingStateFromResponse(response: T): AlarmClientPoller.PollingState {
        // Answers of other request types on a shared listener keep the current state rather than
        // resetting it.
        if (response !is GetDeviceInstallationProgressResponse) {
            return poller.currentState
        }
        val devices = response.devices
        val hasErrors = devices.any { it.isErrorState() }
        // Branch order matters: an empty list gives NO_ITEMS first; any unfinished device makes
        // the state ongoing even if others finished, e.g. one finished plus one unfinished with an
        // error gives ONGOING_WITH_ERRORS; only when all are finished do errors choose between
        // FINISHED_WITH_ERRORS and FINISHED.
        return when {
            devices.isEmpty() -> AlarmClientPoller.PollingState.NO_ITEMS
            devices.any { !it.isInstallFinished } ->
                if (hasErrors) AlarmClientPoller.PollingState.ONGOING_WITH_ERRORS else AlarmClientPoller.PollingState.ONGOING
            hasErrors -> AlarmClientPoller.PollingState.FINISHED_WITH_ERRORS
            else -> AlarmClientPoller.PollingState.FINISHED
        }
    }

    /**
     * Only logs; the polling state is left as it was.
     */
    override fun <T : BaseRequest<*>?> onMaxRetriesReached(originalRequest: T) {
        BaseLogger.e("Device installation progress: no connection after the last retry")
    }
}
