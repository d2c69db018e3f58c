/*
 * Turns one live stream reply into a playable stream source, using the first endpoint kind the
 * reply carries and ignoring any others. When the reply has none of the three kinds it returns
 * null, and DoorbellStreamManager then offers the user a retry. The factory is stateless apart
 * from the listener, adapter, handler and analytics listener passed to the constructor, so one
 * instance can build many streams.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetLiveVideoStreamResponse
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.android.videostreamer.MainThreadHandler
import com.lorvirio.alarmmobile.android.videostreamer.PushToTalkListener
import com.lorvirio.alarmmobile.android.videostreamer.SIPStreamDelegate
import com.lorvirio.alarmmobile.android.videostreamer.SipStreamProperties
import com.lorvirio.alarmmobile.android.videostreamer.Stream
import com.lorvirio.alarmmobile.android.videostreamer.StreamAdapter
import com.lorvirio.alarmmobile.android.videostreamer.StreamAnalyticsListener
import com.lorvirio.alarmmobile.android.videostreamer.StreamListener
import com.lorvirio.alarmmobile.android.videostreamer.StreamProxyVpnForcedDelay2wa
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource

/**
 * Picks the endpoint of a live stream reply in this order: SIP (an intercom call), SRTP (a
 * doorbell streaming over SRTP), then RTSP, played through the two-way audio stream that tries a
 * direct connection before the VPN one. Every stream reports to the same listener, adapter,
 * push-to-talk listener and main-thread handler.
 */
class StreamSourceFactoryImpl(
        private val streamListener: StreamListener,
        private val streamAdapter: StreamAdapter,
        private val pushToTalkListener: PushToTalkListener,
        private val mainThreadHandler: MainThreadHandler,
        private val analyticsListener: StreamAnalyticsListener
) : StreamSourceFactory {

    override fun createStreamSource(context: Context, response: GetLiveVideoStreamResponse, camera: CameraMemberModel?,
                                    sipStreamDelegate: SIPStreamDelegate?): StreamSource? {
        val endpoint = response.videoStreamEndpoint
        // DoorbellStreamManager passes its model through an as? CameraMemberModel cast, so the
        // intercom's panel model arrives here as null. Such a stream gets an identifier built from
        // the manager's class name and an empty second value instead of one from the camera.
        val identifier: Identifier<*> = camera?.toIdentifier() ?: Identifier(DoorbellStreamManager::class.java.simpleName, "")

        // SIP is checked first, so a reply that carries both SIP and RTSP properties plays over
        // SIP, and RTSP is used only when neither SIP nor SRTP is present.
        endpoint.sipProperties?.let { sip ->
            val properties = SipStreamProperties(identifier, sip.login, sip.password, sip.endpoint, false, sipStreamDelegate)
            return Stream.createSipStream(context, properties, streamListener, streamAdapter, pushToTalkListener)
        }

        endpoint.srtpProperties?.let { srtp ->
            val properties = srtp.toStreamProperties(1f, identifier, true, camera?.cameraDescription.orEmpty())
            return Stream.createSkybellStream(context, properties, streamListener, streamAdapter, pushToTalkListener)
        }

        endpoint.rtspProperties?.let { rtsp ->
            val properties = rtsp.toStreamProperties(1f, identifier, true)
            val stream = StreamProxyVpnForcedDelay2wa.createDirectStreamVpnForcedDelay2wa(context, properties, streamListener,
                    streamAdapter, pushToTalkListener, mainThreadHandler, analyticsListener)
            // The handler is set on the returned stream in addition to being passed to the create
            // call.
            stream.setMainThreadHandler(mainThreadHandler)
            return stream
        }

        // Reached only when all three endpoint properties are null.
        return null
    }
}
