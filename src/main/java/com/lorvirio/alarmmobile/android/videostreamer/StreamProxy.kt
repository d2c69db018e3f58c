package com.lorvirio.alarmmobile.android.videostreamer

import android.content.Context

/**
 * A [Stream] that connects directly to the camera on the local network when its properties say a
 * direct connection may work, and falls back to the VPN endpoint when the direct connection fails.
 * The listener hears of the switch through onStreamConnectionTypeChanged.
 */
open class StreamProxy protected constructor(
        private val directProperties: StreamProperties?,
        private val vpnProperties: StreamProperties,
        analyticsListener: StreamAnalyticsListener?
) : Stream(if (directProperties != null) StreamEndpointEnum.DIRECT else StreamEndpointEnum.VPN,
        directProperties ?: vpnProperties, analyticsListener) {

    private var currentStreamType = if (directProperties != null) StreamEndpointEnum.DIRECT else StreamEndpointEnum.VPN

    protected val isDirect: Boolean
        get() = currentStreamType == StreamEndpointEnum.DIRECT

    override fun getStreamType(): StreamEndpointEnum = currentStreamType

    override fun streamDidFailToConnect(stream: VideoStreamerStream) {
        if (isDirect) {
            log("direct connection failed, switching to VPN")
            switchToVpn()
        } else {
            super.streamDidFailToConnect(stream)
        }
    }

    /**
     * Replaces the direct native stream with one on the VPN endpoint and plays it. Does nothing
     * once the stream is on the VPN endpoint.
     */
    protected fun switchToVpn() {
        if (!isDirect) return
        stop()
        currentStreamType = StreamEndpointEnum.VPN
        createStream(vpnProperties)
        initMediaCodec(WIDTH, HEIGHT)
        getStreamListener()?.onStreamConnectionTypeChanged(this, StreamEndpointEnum.VPN)
        play()
    }

    /**
     * Binds the listeners and creates the native stream on the first endpoint to try.
     */
    internal fun setUp(context: Context, streamListener: StreamListener, streamAdapter: StreamAdapter, pushToTalkListener: PushToTalkListener?) {
        setStreamListener(streamListener)
        setStreamAdapter(streamAdapter)
        setPushToTalkListener(pushToTalkListener)
        initGStreamer(context)
        createStream(directProperties ?: vpnProperties)
        initMediaCodec(WIDTH, HEIGHT)
    }

    companion object {
        const val WIDTH = 1280
        const val HEIGHT = 720

        /**
         * The direct endpoint of [properties] when a direct connection may work, else null.
         */
        @JvmStatic
        fun directPropertiesOf(properties: StreamProperties): StreamProperties? =
                if (properties.canDirectConnectionWork()) properties.createDirectEndpoint() else null

        @JvmStatic
        fun createDirectStream(context: Context, properties: StreamProperties, streamListener: StreamListener,
                               streamAdapter: StreamAdapter, analyticsListener: StreamAnalyticsListener?): Stream {
            val stream = StreamProxy(directPropertiesOf(properties), properties.createVPNEndpoint(), analyticsListener)
            stream.setUp(context, streamListener, streamAdapter, null)
            return stream
        }
    }
}
