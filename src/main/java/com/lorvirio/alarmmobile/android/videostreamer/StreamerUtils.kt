package com.lorvirio.alarmmobile.android.videostreamer

/**
 * Builds the addresses of a camera's RTSP stream and of its upstream (phone to camera) audio for the
 * route a stream takes: straight to the camera on the local network, or through the VPN proxy. The
 * camera's session token is passed along as the "sid" query parameter.
 */
object StreamerUtils {

    @JvmStatic
    fun getRtspEndpointForCamera(
        rtspDirectEndpoint: String?,
        vpnRtspEndpoint: String?,
        cameraSessionToken: String?,
        streamEndpoint: StreamEndpointEnum
    ): String = buildEndpoint(rtspDirectEndpoint, vpnRtspEndpoint, cameraSessionToken, streamEndpoint)

    @JvmStatic
    fun getUpstreamAudioEndpoint(
        directUpstreamAudioEndpoint: String?,
        vpnUpstreamAudioEndpoint: String?,
        cameraSessionToken: String?,
        streamEndpoint: StreamEndpointEnum
    ): String = buildEndpoint(directUpstreamAudioEndpoint, vpnUpstreamAudioEndpoint, cameraSessionToken, streamEndpoint)

    /**
     * The direct address for the DIRECT route, the VPN address for any other; empty when the camera
     * has none for that route.
     */
    private fun buildEndpoint(
        directEndpoint: String?,
        vpnEndpoint: String?,
        cameraSessionToken: String?,
        streamEndpoint: StreamEndpointEnum
    ): String {
        val endpoint = (if (streamEndpoint == StreamEndpointEnum.DIRECT) directEndpoint else vpnEndpoint).orEmpty()
        if (endpoint.isEmpty() || cameraSessionToken.isNullOrEmpty()) {
            return endpoint
        }
        val separator = if (endpoint.contains('?')) "&" else "?"
        return "$endpoint${separator}sid=$cameraSessionToken"
    }
}
