package com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamQualityRetrievalEnum

/**
 * Where and how to reach one camera's OpenEye (OESP) stream. Read by [OespStreamEndpointJsonAdapter]: only the
 * retrieval result is a constructor argument, the other fields are set after construction and stay empty when the
 * reply lacks them.
 */
data class OespStreamEndpoint(
    val streamQualityRetrievalResult: StreamQualityRetrievalEnum = StreamQualityRetrievalEnum.SUCCESS
) {
    var vpnEndpoint: String = ""
    var directEndpoint: String = ""
    var channel: String = ""
    var streamName: String = ""
    var proxyTokenKey: String = ""
    var proxyTokenValue: String = ""
    var proxyTokenExpirationTimeUtc: String = ""
}
