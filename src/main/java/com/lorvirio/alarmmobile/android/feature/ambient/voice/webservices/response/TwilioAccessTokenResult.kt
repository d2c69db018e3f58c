package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * Reply of TwilioGenerateToken: the voice access token for this user's identity and the
 * conference it belongs to. Filled by TwilioAccessTokenResultJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class TwilioAccessTokenResult : BaseResponse() {
    var id: String = ""
    var accessToken: String = ""
    var conferenceName: String = ""
}
