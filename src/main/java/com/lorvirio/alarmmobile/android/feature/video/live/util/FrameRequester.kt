/*
 * Imitates a live stream by fetching single video frames one after another through the app's
 * request pipeline. playInternal registers the object as a model delegate and queues the first
 * request; each handled response decodes a frame and queues the next one, so at most one request
 * is outstanding. stopInternal only clears the wish to stream, and the chain then ends when the
 * pending response or failure arrives. A failed request removes the delegate and reports the
 * stream as ended if it was still wanted.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.util

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.businessobject.CameraRequestStatusEnum
import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveStreamResolutionEnum
import com.lorvirio.alarmmobile.android.feature.video.businessobject.QualityEnum
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.live.model.MjpegStream
import com.lorvirio.alarmmobile.android.feature.video.live.model.MjpegStreamListener
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.DirectStreamRequester
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.VideoFrameRequest
import com.lorvirio.alarmmobile.android.webservice.response.VideoFrameResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.api.ModelDelegate
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class FrameRequester(
        private val appInstance: AlarmApplication,
        listener: MjpegStreamListener,
        camera: CameraMemberModel,
        quality: Int
) : MjpegStream(listener, camera.toIdentifier(), appInstance), ModelDelegate {

    private val macAddress: String = camera.macAddress
    /**
     * One request object is reused for every frame, so its listener is attached only once here.
     */
    private val request = VideoFrameRequest(
            quality,
            macAddress,
            QualityEnum.MEDIUM.value,
            LiveStreamResolutionEnum.MEDIUM.value

    ).apply {
        this.listener = BaseModelRequestListener(this, appInstance)
    }

    /**
     * True while the caller wants frames; it drives isStreaming and decides whether a response
     * queues another request.
     */
    private var makeRequests = false

    /**
     * True while a request is queued or out, which keeps play from queuing a second one and keeps
     * the delegate registered until the answer arrives.
     */
    private var requestInFlight = false

    override fun isStreaming(): Boolean = makeRequests

    /**
     * Example: if play is called after stop but before the pending response returns, makeRequests
     * becomes true but nothing is queued, and that pending response continues the chain.
     */
    override fun playInternal() {
        if (!makeRequests) {
            makeRequests = true
            if (!requestInFlight) {
                requestInFlight = true
                appInstance.addModelDelegate(this)
                RequestProcessor().queueRequest(request)
            }
        }
    }

    /**
     * The delegate is removed at once only when nothing is outstanding; otherwise
     * handleVideoFrameResponse or endAfterFailedRequest removes it later.
     */
    override fun stopInternal() {
        makeRequests = false
        if (!requestInFlight) {
            appInstance.removeModelDelegate(this)
        }
    }

    /**
     * Filters updates by request class name, so only frame responses reach handleUpdate.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        return requestClass == VideoFrameRequest::class.java.canonicalName
    }

    override fun <T : BaseResponse?> handleUpdate(response: T, extraData: Bundle?) {
        if (response is VideoFrameResponse) {
            handleVideoFrameResponse(response)
        }
    }

    /**
     * Produces a frame when the camera was found and queues the next request while still streaming.
     * Otherwise reports the stream as ended.
     */
    private fun handleVideoFrameResponse(videoFrame: VideoFrameResponse) {
        // Cleared first because this response is the answer to the single outstanding request.
        requestInFlight = false
        if (makeRequests) {
            // Any other status produces no frame and no state change, but the next request is
            // still queued below.
            if (videoFrame.cameraRequestStatus == CameraRequestStatusEnum.CAMERA_FOUND.value) {
                onStateConnected("")

                val bitmap = DirectStreamRequester.VideoFrameDecoder.decode(videoFrame.rawBytes)
                // A frame that fails to decode is dropped silently.
                if (bitmap != null) {
                    onVideoFrameProduced(bitmap)
                }
            }

            request.setMacAddress(macAddress)
            requestInFlight = true
            // This is the only place a follow-up request is queued, which keeps the loop at one
            // request at a time.
            RequestProcessor().queueRequest(request)
        } else {
            // Stopped while the request was out: the chain ends quietly, as it did when stop
            // removed the delegate at once.
            appInstance.removeModelDelegate(this)
        }
    }

    /**
     * A failed frame request ends the stream, because only a handled response queues the next one.
     */
    override fun <T : BaseRequest<*>?> handleNoConnection(request: T) {
        endAfterFailedRequest(request)
    }

    /**
     * The polling, finish and retry callbacks take no part in the frame loop.
     */
    override fun <T : BaseResponse?> uberPollingSucceeded(result: T, extraData: Bundle) {}

    override fun <T : BaseResponse?> uberPollingTimedOut(result: T, extraData: Bundle) {}

    override fun <T : BaseRequest<*>?> onRequestFailed(request: T, exception: HttpException?) {
        endAfterFailedRequest(request)
    }

    private fun endAfterFailedRequest(failed: Any?) {
        // Identity comparison, so failures of other requests leave this stream alone.
        if (failed === request) {
            requestInFlight = false
            appInstance.removeModelDelegate(this)
            // If stop already ran, the failure ends the chain without reporting the stream as
            // ended.
            if (makeRequests) {
                makeRequests = false
                onStateStreamEnded()
            }
        }
    }

    override fun handlePollingStarted(extraData: Bundle) {}

    override fun doRequestFinished(extraData: Bundle) {}

    override fun onRetryDialogConfirmed(requestClass: String) {}
}
