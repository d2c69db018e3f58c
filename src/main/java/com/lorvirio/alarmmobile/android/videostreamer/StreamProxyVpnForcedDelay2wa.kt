package com.lorvirio.alarmmobile.android.videostreamer

import android.content.Context

/**
 * The two-way audio variant of [StreamProxyVpnForcedDelay]: the stream reports its microphone and
 * speaker to a push-to-talk listener, and its delayed switch to the VPN endpoint is posted on the
 * given main-thread handler.
 */
class StreamProxyVpnForcedDelay2wa private constructor(
        directProperties: StreamProperties?,
        vpnProperties: StreamProperties,
        vpnForcedDelayMs: Int,
        analyticsListener: StreamAnalyticsListener?
) : StreamProxyVpnForcedDelay(directProperties, vpnProperties, vpnForcedDelayMs, analyticsListener) {

    companion object {
        @JvmStatic
        fun createDirectStreamVpnForcedDelay2wa(context: Context, properties: StreamProperties, streamListener: StreamListener,
                                                streamAdapter: StreamAdapter, pushToTalkListener: PushToTalkListener,
                                                mainThreadHandler: MainThreadHandler,
                                                analyticsListener: StreamAnalyticsListener?): Stream {
            val stream = StreamProxyVpnForcedDelay2wa(directPropertiesOf(properties), properties.createVPNEndpoint(),
                    properties.getVPNForcedDelay(), analyticsListener)
            stream.setMainThreadHandler(mainThreadHandler)
            stream.setUp(context, streamListener, streamAdapter, pushToTalkListener)
            return stream
        }
    }
}
