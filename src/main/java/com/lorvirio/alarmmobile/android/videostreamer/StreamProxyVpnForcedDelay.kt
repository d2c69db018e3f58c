package com.lorvirio.alarmmobile.android.videostreamer

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * A [StreamProxy] that does not wait for the direct connection to fail: when the direct stream has
 * not started within the properties' VPN forced delay, it switches to the VPN endpoint.
 */
open class StreamProxyVpnForcedDelay protected constructor(
        directProperties: StreamProperties?,
        vpnProperties: StreamProperties,
        private val vpnForcedDelayMs: Int,
        analyticsListener: StreamAnalyticsListener?
) : StreamProxy(directProperties, vpnProperties, analyticsListener) {

    private var mainThreadHandler: MainThreadHandler? = null

    /**
     * Counts the plays, so a delayed switch scheduled for an earlier play does nothing.
     */
    private var playCount = 0

    override fun setMainThreadHandler(mainThreadHandler: MainThreadHandler) {
        super.setMainThreadHandler(mainThreadHandler)
        this.mainThreadHandler = mainThreadHandler
    }

    override fun play() {
        super.play()
        if (!isDirect) return
        val scheduledPlay = ++playCount
        val forceVpn = Runnable {
            if (scheduledPlay == playCount && isDirect && !isStreaming()) {
                log("direct stream did not start within $vpnForcedDelayMs ms, switching to VPN")
                switchToVpn()
            }
        }
        mainThreadHandler?.postDelayed(forceVpn, vpnForcedDelayMs)
                ?: Handler(Looper.getMainLooper()).postDelayed(forceVpn, vpnForcedDelayMs.toLong())
    }

    override fun stop() {
        playCount++
        super.stop()
    }

    companion object {
        @JvmStatic
        fun createDirectStreamVpnForcedDelay(context: Context, properties: StreamProperties, streamListener: StreamListener,
                                             streamAdapter: StreamAdapter, pushToTalkListener: PushToTalkListener?,
                                             analyticsListener: StreamAnalyticsListener?): Stream {
            val stream = StreamProxyVpnForcedDelay(directPropertiesOf(properties), properties.createVPNEndpoint(),
                    properties.getVPNForcedDelay(), analyticsListener)
            stream.setUp(context, streamListener, streamAdapter, pushToTalkListener)
            return stream
        }
    }
}
