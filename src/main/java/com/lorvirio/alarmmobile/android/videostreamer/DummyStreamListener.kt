/*
 * A do-nothing StreamListener: every callback has an empty body, and the class is open, so a
 * subclass can override just the events it needs while the rest are ignored.
 */
package com.lorvirio.alarmmobile.android.videostreamer

open class DummyStreamListener : StreamListener {
    override fun onStreamStartLoad(source: StreamSource?) {}
    override fun onStreamStart(stream: StreamSource) {}
    override fun onStreamStop(stream: StreamSource) {}
    override fun onStreamEnd(stream: StreamSource) {}
    override fun onStreamError(stream: StreamSource, error: GStreamerError) {}
    override fun onException(stream: StreamSource, e: Exception?) {}
    override fun onStreamFailedToConnect(stream: StreamSource) {}
    override fun onStreamProgress(stream: StreamSource, progressSeconds: Long) {}
    override fun onStreamConnectionTypeChanged(
        source: StreamSource?,
        connectionType: StreamEndpointEnum?
    ) {}

    override fun onStreamAspectRatioChanged(stream: StreamSource, videoAspectRatio: Float) {}
    override fun onStreamStabilityChanged(stream: StreamSource, shouldReconnect: Boolean) {}
    /**
     * Unlike the other callbacks, this one gets no StreamSource, only an integer reason, and it is
     * dropped here.
     */
    override fun onDidReceiveInvalidNalu(reason: Int) {}
}
