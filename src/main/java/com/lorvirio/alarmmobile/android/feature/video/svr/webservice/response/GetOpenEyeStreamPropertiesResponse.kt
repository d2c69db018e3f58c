package com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.common.stream.getTokenDurationSeconds
import com.lorvirio.alarmmobile.android.videostreamer.EndPointUrl
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum
import com.lorvirio.alarmmobile.android.videostreamer.openeye.OpenEyeStreamProperties
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json

import java.util.Date

/**
 * The OpenEye stream endpoint of one camera, for live video. The token status and error message come with
 * [BaseResponse].
 */
class GetOpenEyeStreamPropertiesResponse(
    @Json(name = "OespStreamEndpoint") val oespStreamEndpoint: OespStreamEndpoint = OespStreamEndpoint()
) : BaseResponse() {

    /**
     * The live stream of [camera] from this endpoint: it starts now, through the VPN first, and authenticates with the
     * proxy token header.
     */
    fun toOpenEyeStreamProperties(camera: CameraListItem): OpenEyeStreamProperties {
        return with(oespStreamEndpoint) {
            OpenEyeStreamProperties(
                streamIdentifier = Identifier(camera.macAddress, camera.cameraDescription),
                vpnStreamUrl = EndPointUrl(StreamEndpointEnum.VPN, vpnEndpoint, 0),
                directStreamUrl = EndPointUrl(StreamEndpointEnum.DIRECT, directEndpoint, 0),
                channel = channel,
                streamQueueCapacity = 1L,
                tokenExpirationTime = getTokenDurationSeconds(proxyTokenExpirationTimeUtc),
                streamStartTime = Date(),
                backEndCameraId = streamName,
                proxyHeaders = hashMapOf(proxyTokenKey to proxyTokenValue),
                directConnectionMayWork = directEndpoint.isNotEmpty(),
                vpnForcedDelayMs = camera.vpnForcedDelayMs,
                isDirect = false
            )
        }
    }
}
