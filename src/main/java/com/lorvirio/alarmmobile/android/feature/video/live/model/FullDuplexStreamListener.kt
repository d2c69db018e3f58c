/*
 * Ends a handed-over full-duplex session on the server when its stream stops, ends or cannot
 * connect, by queueing the end request on a new RequestProcessor. Those three callbacks share one
 * flag, so whichever comes first sends the request and the others do nothing. Every other callback
 * is ignored or only logged.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.model

import com.lorvirio.alarmmobile.android.feature.video.webservice.request.EndFullDuplexRequest
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.videostreamer.GStreamerError
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum
import com.lorvirio.alarmmobile.android.videostreamer.StreamListener
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * Listens to a handed-over full-duplex stream while no screen owns it: when the stream stops, ends
 * or fails, the full-duplex session is ended on the server with [endFullDuplexRequest], once.
 */
class FullDuplexStreamListener(
        private val application: AlarmApplication,
        private val endFullDuplexRequest: EndFullDuplexRequest
) : StreamListener {

    /**
     * Set before the request is queued, so a stop followed by an end still queues the request just
     * once.
     */
    private var sent = false

    private fun endFullDuplex() {
        if (sent) return
        sent = true
        RequestProcessor().queueRequest(endFullDuplexRequest)
    }

    override fun onStreamStartLoad(source: StreamSource) {}

    override fun onStreamStart(stream: StreamSource) {}

    override fun onStreamStop(stream: StreamSource) = endFullDuplex()

    override fun onStreamEnd(stream: StreamSource) = endFullDuplex()

    /**
     * Errors and exceptions are only logged; the session is ended here only when a stop, end or
     * connect failure callback follows.
     */
    override fun onStreamError(stream: StreamSource, error: GStreamerError) {
        BaseLogger.w("Handed-over full duplex stream error: $error")
    }

    override fun onException(stream: StreamSource, e: Exception) {
        BaseLogger.w(e, "Handed-over full duplex stream exception")
    }

    override fun onStreamFailedToConnect(stream: StreamSource) = endFullDuplex()

    override fun onStreamProgress(stream: StreamSource, progressSeconds: Long) {}

    override fun onStreamConnectionTypeChanged(source: StreamSource, connectionType: StreamEndpointEnum) {}

    override fun onStreamAspectRatioChanged(stream: StreamSource, videoAspectRatio: Float) {}

    override fun onStreamStabilityChanged(stream: StreamSource, shouldReconnect: Boolean) {}

    override fun onDidReceiveInvalidNalu(reason: Int) {}
}
