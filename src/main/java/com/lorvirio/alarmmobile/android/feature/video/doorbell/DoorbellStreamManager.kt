package com.lorvirio.alarmmobile.android.feature.video.doorbell

import android.Manifest
import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.live.model.ICameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetLiveVideoStreamResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource
import java.util.AbstractMap

/**
 * Sets up the live call of a doorbell or an intercom panel for its screen (the delegate):
 *
 * - a doorbell: reads the doorbell camera list to find the doorbell, then asks for its live stream
 *   (a Nest doorbell streams over WebRTC, which the screen negotiates itself once signed in to
 *   Google);
 * - an intercom panel: asks for the live stream of the call at once, once the microphone may be
 *   used.
 *
 * A stream is played once both its reply and the screen's video surface are there. Replies of an
 * earlier attempt (told apart by the request timestamp) are ignored. Ending the call ends the live
 * stream session.
 */
class DoorbellStreamManager(
        private val application: AlarmApplication,
        private val properties: DoorbellStreamProperties,
        private val delegates: DoorbellStreamDelegates,
        dependencyProvider: DoorbellStreamManagerDependencyProvider
) : AlarmClient.AlarmClientListener {

    private val delegate: DoorbellStreamManagerDelegate
        get() = delegates.delegate

    private val client: DoorbellStreamManagerClient = dependencyProvider.provideDoorbellStreamManagerClient(application, this)
    private val msaManager = dependencyProvider.provideMultiSystemAccessManager()
    private val liveVideoPermissionChecker = dependencyProvider.provideLiveVideoWritePermissionChecker()
    private val intercomPermissionChecker = dependencyProvider.provideButterflyMXIntegrationPermissionChecker()
    private val timestampBundleProvider: () -> Bundle = dependencyProvider::provideTimestampBundle

    private val isIntercom: Boolean
        get() = properties.liveVideoDevice == LiveVideoDeviceEnum.BUTTERFLY_MX_PANEL

    private var cameraModel: ICameraMemberModel? = null
    private var streamResponse: GetLiveVideoStreamResponse? = null
    private var currentRequestTimestamp = 0L
    private var isSurfaceCreated = false
    private var isPlaying = false
    private var hasEnded = false

    init {
        client.registerAsDelegate()
    }

    /**
     * Starts the call. A [streamSource] still streaming (handed over from another screen) is taken
     * over with its [targetDoorbell]; otherwise the stream is set up from the start.
     * [permissionsRequested] is true once the microphone permission was asked for, so it is not
     * asked again.
     */
    fun attemptStream(streamSource: StreamSource?,
                      targetDoorbell: AbstractMap.SimpleEntry<ICameraMemberModel, GetLiveVideoStreamResponse>?,
                      permissionsRequested: Boolean) {
        hasEnded = false
        if (!hasStreamPermission()) {
            delegate.showErrorMessage(if (isIntercom) R.string.doorbell_stream_no_intercom_permission else R.string.doorbell_stream_no_permission)
            return
        }

        if (isIntercom && !delegate.hasPermission(Manifest.permission.RECORD_AUDIO) && !permissionsRequested) {
            // The screen calls attemptStream again with permissionsRequested set once answered.
            delegate.requestAndroidPermissions(REQUEST_CODE_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO)
            return
        }

        if (streamSource != null && streamSource.isStreaming() && targetDoorbell != null) {
            takeOverStream(streamSource, targetDoorbell)
            return
        }

        refreshStream()
    }

    /**
     * Sets the stream up again from the start: the doorbell list (or, for an intercom, the live
     * stream at once).
     */
    fun refreshStream() {
        hasEnded = false
        isPlaying = false
        streamResponse = null
        delegate.setConnecting()
        if (isIntercom) {
            val model = cameraModel ?: IntercomPanelModel().also { cameraModel = it }
            delegate.setDoorbell(AbstractMap.SimpleEntry(model, null))
            requestLiveStream(null)
        } else {
            currentRequestTimestamp = System.currentTimeMillis()
            client.sendGetDoorbellCameraListRequest(currentRequestTimestamp, FIRST_PAGE, PAGE_SIZE)
        }
    }

    fun surfaceCreated() {
        isSurfaceCreated = true
        playIfReady()
    }

    /**
     * The stream stops with its surface; it is played again on the next surface.
     */
    fun surfaceDestroyed() {
        isSurfaceCreated = false
        isPlaying = false
    }

    /**
     * Ends the call: the live stream session is ended and the screen told to close.
     */
    fun onEndCall() {
        if (hasEnded) return
        hasEnded = true
        isPlaying = false
        client.sendEndLiveStreamRequest(properties.deviceId, properties.liveVideoDevice)
        client.unregisterFromDelegates()
        if (isIntercom) {
            delegate.onIntercomEndCall()
        } else {
            delegate.onDoorbellStreamStopped()
        }
    }

    private fun hasStreamPermission(): Boolean =
            if (isIntercom) msaManager.hasSufficientPermissions(intercomPermissionChecker)
            else msaManager.hasSufficientPermissions(liveVideoPermissionChecker)

    private fun takeOverStream(streamSource: StreamSource,
                               targetDoorbell: AbstractMap.SimpleEntry<ICameraMemberModel, GetLiveVideoStreamResponse>) {
        cameraModel = targetDoorbell.key
        delegate.setDoorbell(targetDoorbell)
        delegate.onCameraLoaded()
        val camera = targetDoorbell.key as? CameraMemberModel
        // A Nest stream is taken over by the screen once its WebRTC surface is there.
        if (camera == null || !camera.isNestCamera) {
            streamResponse = targetDoorbell.value
            isPlaying = true
            delegate.play(streamSource)
        }
    }

    private fun requestLiveStream(camera: CameraMemberModel?) {
        val bundle = timestampBundleProvider()
        currentRequestTimestamp = System.currentTimeMillis()
        bundle.putLong(DoorbellStreamManagerClientImpl.ARG_STREAM_REQUEST_TIME_STAMP, currentRequestTimestamp)
        client.sendGetLiveVideoStreamRequest(bundle, properties.deviceId, properties.liveVideoDevice, camera?.macAddress)
    }

    private fun isCurrent(extraData: Bundle?): Boolean =
            extraData?.getLong(DoorbellStreamManagerClientImpl.ARG_STREAM_REQUEST_TIME_STAMP) == currentRequestTimestamp

    override fun <T : BaseResponse> onUpdate(response: T?, extraData: Bundle?) {
        if (hasEnded || !isCurrent(extraData)) return
        when (response) {
            is GetDoorbellCameraListResponse -> onDoorbellCameraList(response)
            is GetLiveVideoStreamResponse -> onLiveVideoStream(response)
        }
    }

    private fun onDoorbellCameraList(response: GetDoorbellCameraListResponse) {
        val item = response.doorbellCameraList.firstOrNull { it.deviceId == properties.deviceId }
        if (item == null) {
            BaseLogger.e("DoorbellStreamManager: doorbell ${properties.deviceId} is not in the doorbell list")
            delegate.showErrorMessage(R.string.doorbell_stream_doorbell_not_found)
            return
        }
        val camera = CameraMemberModel(item)
        cameraModel = camera
        delegate.setDoorbell(AbstractMap.SimpleEntry(camera, null))
        delegate.onCameraLoaded()
        delegate.updateDoorbellAssociatedItems()

        if (camera.isNestCamera) {
            if (GoogleSignInManager.isSignedIntoGoogleAccount()) {
                delegate.createWebRTCSurface()
            } else {
                delegate.attemptGoogleSignIn()
            }
        } else {
            requestLiveStream(camera)
        }
    }

    private fun onLiveVideoStream(response: GetLiveVideoStreamResponse) {
        streamResponse = response
        cameraModel?.let { delegate.setDoorbell(AbstractMap.SimpleEntry(it, response)) }
        playIfReady()
    }

    private fun playIfReady() {
        val response = streamResponse ?: return
        if (!isSurfaceCreated || isPlaying || hasEnded) return

        val source = delegates.streamSourceFactory.createStreamSource(delegate.getContext(), response,
                cameraModel as? CameraMemberModel, delegates.sipStreamDelegate)
        if (source == null) {
            BaseLogger.e("DoorbellStreamManager: the live stream reply holds no playable endpoint")
            delegate.showRetryStream(true, true)
            return
        }
        isPlaying = true
        delegate.play(source)
    }

    override fun onPollingStarted(extraData: Bundle?) {}

    override fun <T : BaseResponse> onUberPollingSucceeded(response: T?, extraData: Bundle?) {}

    override fun <T : BaseResponse> onUberPollingTimeout(response: T?, extraData: Bundle?) {}

    override fun onRequestFinished(extraData: Bundle?) {}

    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException?) {
        if (hasEnded) return
        BaseLogger.w("DoorbellStreamManager: ${request.javaClass.simpleName} failed")
        delegate.showRetryStream(true, true)
    }

    override fun onRetryDialogConfirmed(requestId: String?) {
        refreshStream()
    }

    override fun <T : BaseRequest<*>> onNoConnection(request: T?) {
        if (hasEnded) return
        delegate.showRetryStream(true, true)
    }

    /**
     * The panel of an intercom call: always a two-way call.
     */
    private class IntercomPanelModel : ICameraMemberModel {
        override fun getStreamConnectionType(): Int = 0

        override fun supportsFullDuplex(): Boolean = true
    }

    companion object {
        const val REQUEST_CODE_RECORD_AUDIO = 109
        private const val FIRST_PAGE = 0
        private const val PAGE_SIZE = 50
    }
}
