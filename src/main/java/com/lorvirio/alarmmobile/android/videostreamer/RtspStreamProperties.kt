package com.lorvirio.alarmmobile.android.videostreamer

/**
 * An RTSP stream of a camera, reachable through the VPN proxy and, when the camera may be reached on
 * the local network, directly. [isDirect] tells which of the two this copy connects to; the
 * stream starts on the VPN copy and tries the direct one when a direct connection may work (after
 * the VPN's forced delay).
 */
class RtspStreamProperties(
    private val audioEnabled: Boolean,
    private val hasAudioFocus: Boolean,
    val playbackRate: Float,
    val login: String?,
    val password: String?,
    private val vpnEndpoint: EndPointUrl,
    private val wouldLikeFullDuplex: Boolean,
    private val directEndpoint: EndPointUrl?,
    private val directConnectionMayWork: Boolean,
    private val vpnForcedDelayMs: Int,
    private val streamIdentifier: Identifier<*>?,
    private val isDirect: Boolean,
    private val cameraSupportsFullDuplex: Boolean,
    private val useRtsps: Boolean
) : StreamProperties {

    /**
     * A video-only stream with both routes.
     */
    constructor(
        vpnEndpoint: EndPointUrl,
        directEndpoint: EndPointUrl?,
        directConnectionMayWork: Boolean,
        vpnForcedDelayMs: Int,
        streamIdentifier: Identifier<*>?,
        isDirect: Boolean
    ) : this(
        false, false, 1f, null, null, vpnEndpoint, false, directEndpoint, directConnectionMayWork,
        vpnForcedDelayMs, streamIdentifier, isDirect, false, false
    )

    /**
     * A stream of one address (through the VPN) at a playback speed, whose audio plays from the start
     * only for the first stream shown.
     */
    constructor(
        supportsDownstreamAudio: Boolean,
        playbackRate: Float,
        endPoint: EndPointUrl,
        streamIdentifier: Identifier<*>?,
        isFirstStream: Boolean
    ) : this(
        supportsDownstreamAudio, isFirstStream, playbackRate, null, null, endPoint, false, null, false,
        0, streamIdentifier, false, false, false
    )

    override fun getIdentifier(): Identifier<*>? = streamIdentifier

    override fun getVPNForcedDelay(): Int = vpnForcedDelayMs

    override fun endPointToUse(): EndPointUrl = if (isDirect && directEndpoint != null) directEndpoint else vpnEndpoint

    override fun toVideoStreamerStream(delegate: VideoStreamerStreamDelegate): VideoStreamerStream {
        val endPoint = endPointToUse()
        return VideoStreamerStream.createRtspStream(
            endPoint.url, endPoint.latency, login, password, playbackRate, audioEnabled,
            isDownstreamAudioMutedOnStart(), supportsUpstreamAudio(), supportsFullDuplex(), useRtsps, delegate, true
        )
    }

    override fun createDirectEndpoint(): StreamProperties = copy(isDirect = true)

    override fun createVPNEndpoint(): StreamProperties = copy(isDirect = false)

    override fun canDirectConnectionWork(): Boolean = directConnectionMayWork && !directEndpoint?.url.isNullOrEmpty()

    override fun isDownstreamAudioMutedOnStart(): Boolean = !hasAudioFocus

    override fun supportsDownstreamAudio(): Boolean = audioEnabled

    override fun supportsFullDuplex(): Boolean = wouldLikeFullDuplex && cameraSupportsFullDuplex

    override fun supportsUpstreamAudio(): Boolean = audioEnabled && wouldLikeFullDuplex

    private fun copy(isDirect: Boolean) = RtspStreamProperties(
        audioEnabled, hasAudioFocus, playbackRate, login, password, vpnEndpoint, wouldLikeFullDuplex, directEndpoint,
        directConnectionMayWork, vpnForcedDelayMs, streamIdentifier, isDirect, cameraSupportsFullDuplex, useRtsps
    )
}
