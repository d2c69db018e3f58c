/*
 * Stream properties for a local OESP camera that authenticates through a single proxy token
 * header. buildStreamProperties builds an OpenEyeStreamProperties with one endpoint URL per
 * connection type from buildOespUrl. It also derives the queue capacity from the playback speed
 * and the token lifetime from the proxy token expiry. The proxy token expiry also serves as
 * sessionTokenExpireTimeUtc, so the inherited token checks validate the proxy token.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import com.lorvirio.alarmmobile.android.feature.video.common.stream.getTokenDurationSeconds
import com.lorvirio.alarmmobile.android.videostreamer.EndPointUrl
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum
import com.lorvirio.alarmmobile.android.videostreamer.StreamProperties
import com.lorvirio.alarmmobile.android.videostreamer.openeye.OpenEyeStreamProperties
import java.util.Date

/**
 * Stream properties for a local OESP stream that authenticates with a proxy token header.
 */
class LocalOespStreamProperties(
    private val vpnEndpoint: String,
    private val directEndpoint: String,
    private val channel: String,
    private val streamName: String,
    private val proxyTokenKey: String,
    private val proxyTokenValue: String,
    private val proxyTokenExpirationTimeUtc: String
) : IStreamProperties
{
    // Defaults to construction time and is kept between builds. A call with a null start date
    // reuses the last date set.
    var selectedStartDate: Date = Date()

    // Queue capacity is the playback speed as a Long, or 1 when the speed is null. The proxy
    // header map holds exactly one entry, proxyTokenKey to proxyTokenValue.
    override fun buildStreamProperties(
        playbackSpeed: SupportedPlaybackSpeedV2?,
        streamIdentifier: Identifier<String>,
        startStreamDate: Date?,
        audioEnabled: Boolean,
        fullDuplex: Boolean
    ): StreamProperties {
        if (startStreamDate != null){
            selectedStartDate = startStreamDate
        }

        return OpenEyeStreamProperties(
            streamIdentifier = streamIdentifier,
            vpnStreamUrl = buildOespUrl(StreamEndpointEnum.VPN, playbackSpeed),
            directStreamUrl = buildOespUrl(StreamEndpointEnum.DIRECT, playbackSpeed),
            channel = channel,
            streamQueueCapacity = playbackSpeed?.speed?.toLong() ?: 1L,
            tokenExpirationTime = getTokenDurationSeconds(proxyTokenExpirationTimeUtc),
            streamStartTime = selectedStartDate,
            backEndCameraId = streamName, // DO NOT converted to uppercase this is an Id...NOT the camera name
            proxyHeaders = hashMapOf(proxyTokenKey to proxyTokenValue),
            false,
            0,
            false
        )
    }
    // Each endpoint type is validated on its own, so one URL can be empty while the other is set.
    // A failing token or speed empties both. areValidStreamProperties rejects a null speed, so in
    // the valid branch the let always yields the endpoint.
    fun buildOespUrl(streamEndpointEnum : StreamEndpointEnum, playbackSpeed:SupportedPlaybackSpeedV2?) : EndPointUrl {
        return if (areValidStreamProperties(streamEndpointEnum, playbackSpeed)) {
            EndPointUrl(
                streamType = streamEndpointEnum,
                url = playbackSpeed?.let {
                    getConnectionString(streamEndpointEnum, playbackSpeed)
                },
                latency = getLatency(streamEndpointEnum)
            )
        } else {
            EndPointUrl(
                streamType = streamEndpointEnum,
                url = "",
                latency = getLatency(streamEndpointEnum)
            )
        }
    }

    // Returns the plain VPN or direct endpoint. The URL does not change with playback speed.
    fun getConnectionString(streamEndpointEnum: StreamEndpointEnum, playbackSpeed: SupportedPlaybackSpeedV2):String {
        return getEndpoint(streamEndpointEnum)
    }

    // Latency is 0 for every endpoint type.
    fun getLatency(streamEndpointEnum: StreamEndpointEnum):Int =0
    override val vpnUrl: String get() = vpnEndpoint
    override val directUrl: String get() = directEndpoint
    override val sessionTokenExpireTimeUtc: String get() = proxyTokenExpirationTimeUtc
}
