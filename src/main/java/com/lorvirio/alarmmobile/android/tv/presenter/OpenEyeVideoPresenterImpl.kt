/*
 * Drives one camera's live OpenEye stream on a TV screen and maps stream events to UI states on
 * the given handler's thread. The view is set to CONNECTING at construction. When its surface is
 * created, the presenter requests stream properties through the client, which must already be set
 * with setClient. A successful response then builds and plays a stream that renders onto the
 * view's surface. Stream callbacks post UI updates to the handler. Losing the network cancels any
 * pending end or failure updates that have not run yet.
 */
package com.lorvirio.alarmmobile.android.tv.presenter

import android.os.Handler
import android.view.Surface
import android.view.View
import com.lorvirio.alarmmobile.android.businessobject.ConnectionTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamQualityRetrievalEnum
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistentStreamPlayer
import com.lorvirio.alarmmobile.android.feature.video.live.util.ForcedDelayStreamAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.GetOpenEyeStreamPropertiesResponse
import com.lorvirio.alarmmobile.android.tv.businessobject.LiveVideoFrameState
import com.lorvirio.alarmmobile.android.tv.client.OpenEyeVideoClientImpl
import com.lorvirio.alarmmobile.android.tv.view.CompositeVideoPlayerView
import com.lorvirio.alarmmobile.android.tv.view.LiveTvVideoView
import com.lorvirio.alarmmobile.android.videostreamer.GStreamerError
import com.lorvirio.alarmmobile.android.videostreamer.Stream
import com.lorvirio.alarmmobile.android.videostreamer.StreamAdapter
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum
import com.lorvirio.alarmmobile.android.videostreamer.StreamListener
import com.lorvirio.alarmmobile.android.videostreamer.StreamProxyVpnForcedDelay
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource
import com.lorvirio.alarmmobile.android.videostreamer.openeye.OpenEyeStreamProperties
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem

/**
 * It is passed as both the listener and the adapter when the stream is created. maxWidth and
 * maxHeight are forwarded unchanged to the properties request.
 */
class OpenEyeVideoPresenterImpl
/**
 * Constructor
 *
 * @param view Associated view.
 */(private val handler: Handler, private val camera: CameraListItem, private val view: LiveTvVideoView, private val maxWidth: Int, private val maxHeight: Int) :
    CompositeVideoPlayerView.LivePlayerViewEventListener,
    OpenEyeVideoPresenter,
    StreamListener,
    StreamAdapter {

    private val mOespStream = PersistentStreamPlayer()
    // If setClient has not been called before onOespSurfaceCreated, reading this throws
    // UninitializedPropertyAccessException.
    private lateinit var client: OpenEyeVideoClientImpl

    // Kept as single instances so that they can be removed from the handler again
    private val streamEndRunnable = Runnable { onStreamEndHelper() }
    private val streamFailedToConnectRunnable = Runnable { onStreamFailedToConnectHelper() }

    // The view shows CONNECTING before any request is sent.
    init {
        view.updateUiElements(LiveVideoFrameState.CONNECTING)
    }

    fun setClient(openEyeClient: OpenEyeVideoClientImpl) {
        client = openEyeClient
    }

    // The on-screen display is set up only when the camera has a description. The properties
    // request is sent either way, and its answer arrives later.
    override fun onOespSurfaceCreated() {
        if (camera.cameraDescription != null) {
            view.initOnScreenDisplay(camera.cameraDescription!!)
        }
        client.doGetOpenEyeStreamPropertiesRequest(
            camera.deviceId,
            maxWidth,
            maxHeight
        )
    }

    override fun onOespSurfaceDestroyed() {
        stopStreaming()
    }

    // Runs on surface destruction and again, through the handler, when the stream ends.
    fun stopStreaming() {
        mOespStream.stop()
        view.removeSurfaceListener()
    }

    // An incompatible device resolution stops here, so no stream is created and the player is not
    // initialised.
    override fun startStreamFromOpenEyeStreamPropertiesResponse(response: GetOpenEyeStreamPropertiesResponse) {
        if (response.oespStreamEndpoint.streamQualityRetrievalResult == StreamQualityRetrievalEnum.ERROR_INCOMPATIBLE_DEVICE_RESOLUTION) {
            // Set the error message received from the backend
            view.frame.setErrorMessage(response.errorMessage)
            view.updateUiElements(LiveVideoFrameState.CANT_RETRIEVE_STREAM_QUALITY)
            return
        }

        val oespStreamProperties: OpenEyeStreamProperties = response.toOpenEyeStreamProperties(camera)
        val stream: Stream = StreamProxyVpnForcedDelay.createDirectStreamVpnForcedDelay(view.frame.context, oespStreamProperties, this, this, null, ForcedDelayStreamAnalyticsLogger())
        // The player is initialised with the new stream before play is called.
        mOespStream.init(stream)
        mOespStream.play()
    }

    override fun onStreamConnectionTypeChanged(source: StreamSource?, endpoint: StreamEndpointEnum?) {}

    override fun onDidReceiveInvalidNalu(nalu: Int) {}

    // This may be called off the handler's thread, so the UI change is posted.
    override fun onRequestError() {
        handler.post {
            view.updateUiElements(LiveVideoFrameState.CANT_CONNECT)
        }
    }

    // Only the VPN and DIRECT types update lastStreamingType, and any other type leaves the
    // previous value in place.
    override fun onStreamStart(source: StreamSource?) {
        handler.post {
            if (mOespStream.streamType === StreamEndpointEnum.VPN) {
                camera.lastStreamingType = ConnectionTypeEnum.TYPE_VPN
            } else if (mOespStream.streamType === StreamEndpointEnum.DIRECT) {
                camera.lastStreamingType = ConnectionTypeEnum.TYPE_DIRECT
            }
            view.updateUiElements(LiveVideoFrameState.CONNECTED)
        }
    }

    override fun onStreamStartLoad(source: StreamSource?) {}

    override fun onStreamStop(source: StreamSource?) {}

    // Posting the stored runnable instead of a new lambda lets onNetworkConnectionLost remove it
    // before it runs.
    override fun onStreamFailedToConnect(source: StreamSource?) {
        handler.post(streamFailedToConnectRunnable)
    }

    // When the frame's current state is 5 the view is left alone. Any other state, including
    // CONNECTED, becomes CANT_CONNECT.
    private fun onStreamFailedToConnectHelper() {
        // Prevent overriding existing error.
        if (view.frame.currentState != 5) {
            view.updateUiElements(LiveVideoFrameState.CANT_CONNECT)
        }
    }

    // The handler runs both posts in order, so the player stops before the ended state is shown.
    // onNetworkConnectionLost can cancel only the second post.
    override fun onStreamEnd(source: StreamSource?) {
        handler.post(this::stopStreaming)
        handler.post(streamEndRunnable)
    }

    private fun onStreamEndHelper() {
        // Prevent overriding existing error.
        if (view.frame.currentState != 5) {
            view.updateUiElements(LiveVideoFrameState.STREAM_ENDED)
        }
    }

    // Each progress timestamp updates the on-screen clock on the handler's thread.
    override fun onStreamProgress(source: StreamSource?, dateTime: Long) {
        handler.post { view.updateOnScreenDateTime(dateTime) }
    }

    // The ratio value is ignored, and any change just makes the on-screen display visible.
    override fun onStreamAspectRatioChanged(source: StreamSource?, aspectRatio: Float) {
        handler.post { view.setOnScreenDisplayVisibility(View.VISIBLE) }
    }

    // Stream errors and exceptions change nothing here. The UI reaches error states only through
    // request errors, failed connections and stream end.
    override fun onStreamError(source: StreamSource?, e: GStreamerError?) {}

    override fun onException(source: StreamSource?, e: Exception?) {}

    override fun getSurfaceForVideoStream(): Surface? {
        return view.surfaceView.getSurface()
    }

    // Only the two stored runnables are removed. Lambdas posted by other callbacks and the posted
    // stopStreaming still run, and the stream itself is not stopped.
    fun onNetworkConnectionLost() {
        // get rid of runnables that show this error
        handler.removeCallbacks(streamEndRunnable)
        handler.removeCallbacks(streamFailedToConnectRunnable)
    }

    override fun onStreamStabilityChanged(source: StreamSource?, stable: Boolean) {}
}
