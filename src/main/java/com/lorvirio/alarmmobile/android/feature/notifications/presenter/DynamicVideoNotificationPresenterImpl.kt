/*
 * Routes the user from a video notification to either a saved clip or live video. On start it asks
 * the server for the saved clip tied to the correlated event. The first response handled with a
 * view attached decides the route and sets a flag. After that, a later start just exits the view,
 * and later responses are only logged. If the correlated id or event type is -1, the view exits
 * with a network error message instead of sending anything.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.DynamicVideoNotificationView
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.client.DynamicVideoNotificationClient
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.client.DynamicVideoNotificationClientImpl
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response.GetSavedClipByOVReadyEventResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class DynamicVideoNotificationPresenterImpl(
    private val application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val correlatedId: Long,
    private val deviceTypeId: Int,
    private val deviceId: Int,
    private val eventTypeId: Int
) : AlarmPresenterImpl<DynamicVideoNotificationView, DynamicVideoNotificationClient>(application, msaManager, requestProcessor) {

    /**
     * Set once the first saved-clip response is handled, and never reset in this class. Once it is
     * set, returning to the screen closes it instead of fetching again.
     */
    private var routingComplete: Boolean = false

    override fun createClient(): DynamicVideoNotificationClient {
        return DynamicVideoNotificationClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        // Only these two ids are needed for the lookup. The device type and device id matter only
        // for the live-video fallback.
        if (correlatedId != -1L && eventTypeId != -1) {
            if (!routingComplete) {
                client?.sendGetSavedClipByOVReadyEventRequest(correlatedId, eventTypeId)
            } else {
                view?.exit()
            }
        } else {
            view?.exitWithErrorMessage(R.string.generic_dialog_network_error)
        }
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // The base presenter handles the response first. Responses of any other type are ignored
        // here.
        super.onUpdate(response, bundle)

        when (response) {
            is GetSavedClipByOVReadyEventResponse -> handleGetSavedClipByOVReadyEventResponse(response)
        }
    }

    private fun handleGetSavedClipByOVReadyEventResponse(response: GetSavedClipByOVReadyEventResponse) {
        view?.apply {
            // The flag is set before launching, so a second response is logged rather than
            // starting another screen.
            if (!routingComplete) {
                routingComplete = true

                // A clip item in the response takes priority. Only when it is null does the device
                // type pick a live stream, and device types other than the two listed launch
                // nothing.
                response.savedClipsHistoryItem?.let { savedClipItem ->
                    this.launchSavedClip(savedClipItem.eventIdString)
                } ?: run {
                    // 37: doorbell camera, 11: other camera
                    when (deviceTypeId) {
                        37 -> this.launchLiveDoorbellVideo(deviceId)
                        11 -> this.launchLiveNonDoorbellVideo(deviceId)
                    }
                }
            } else {
                BaseLogger.i("Received another GetSavedClipByOVReadyEventResponse after initial routing had completed")
            }
        }
    }
}
