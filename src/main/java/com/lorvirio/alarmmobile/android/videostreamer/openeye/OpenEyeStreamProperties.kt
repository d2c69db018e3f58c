package com.lorvirio.alarmmobile.android.videostreamer.openeye

import com.lorvirio.alarmmobile.android.videostreamer.EndPointUrl
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.android.videostreamer.StreamProperties
import com.lorvirio.alarmmobile.android.videostreamer.VideoStreamerStream
import com.lorvirio.alarmmobile.android.videostreamer.VideoStreamerStreamDelegate
import java.util.Date

// Stand-in for the OpenEye (OESP) stream of the native video streamer: it carries the stream's
// properties and routes, but the OESP pipeline is not part of this build, so no native stream is
// produced (Stream then leaves playback and audio commands as no-ops).
class OpenEyeStreamProperties(
    private val streamIdentifier: Identifier<*>?,
    val vpnStreamUrl: EndPointUrl,
    val directStreamUrl: EndPointUrl,
    val channel: String,
    val streamQueueCapacity: Long,
    val tokenExpirationTime: Long,
    val streamStartTime: Date,
    val backEndCameraId: String,
    val proxyHeaders: HashMap<String, String>,
    private val directConnectionMayWork: Boolean,
    private val vpnForcedDelayMs: Int,
    private val isDirect: Boolean
) : StreamProperties {

    override fun getIdentifier(): Identifier<*>? = streamIdentifier

    override fun getVPNForcedDelay(): Int = vpnForcedDelayMs

    override fun toVideoStreamerStream(delegate: VideoStreamerStreamDelegate): VideoStreamerStream? = null

    override fun endPointToUse(): EndPointUrl = if (isDirect) directStreamUrl else vpnStreamUrl

    override fun createDirectEndpoint(): StreamProperties = copy(isDirect = true)

    override fun createVPNEndpoint(): StreamProperties = copy(isDirect = false)

    override fun canDirectConnectionWork(): Boolean = directConnectionMayWork && !directStreamUrl.url.isNullOrEmpty()

    override fun isDownstreamAudioMutedOnStart(): Boolean = true

    override fun supportsDownstreamAudio(): Boolean = false

    override fun supportsFullDuplex(): Boolean = false

    override fun supportsUpstreamAudio(): Boolean = false

    private fun copy(isDirect: Boolean) = OpenEyeStreamProperties(
        streamIdentifier, vpnStreamUrl, directStreamUrl, channel, streamQueueCapacity, tokenExpirationTime,
        streamStartTime, backEndCameraId, proxyHeaders, directConnectionMayWork, vpnForcedDelayMs, isDirect
    )
}
